/*
 * Shows a default dialog whose only content is a new DatePicker built from the same context, with
 * no listener or starting date set.
 */
package com.example.chemicaltransportation.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.DatePicker;

/**
 * 选择日期的对话框（内容为一个 DatePicker）。唯一的使用处 MyGoodBoartActivity 只声明了字段，
 * 从未创建或调用，所以这里没有其他成员。
 */
public class SelectDateViewDialog extends Dialog {

    public SelectDateViewDialog(Context context) {
        super(context);
        setContentView(new DatePicker(context));
    }
}
