/*
 * A ProgressDialog whose message is set once at construction; style and progress are left to the
 * caller.
 */
package com.example.chemicaltransportation.myview;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 新版本安装包下载进度框。
 */
public class MyProgressDialog extends ProgressDialog {

    public MyProgressDialog(Context context) {
        super(context);
        setMessage("正在下载新版本…");
    }
}
