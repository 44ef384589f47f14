// Stand-in for the in-house framework's BaseDialogManager (a private library; nothing serves it): hands out a
// new BaseDialog on each call.
package com.mobile.develop.framework.dialog;

import android.content.Context;

public class BaseDialogManager {
    public static BaseDialog getInstance(Context context) {
        return new BaseDialog(context);
    }
}
