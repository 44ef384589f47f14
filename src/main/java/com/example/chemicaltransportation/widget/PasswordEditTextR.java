/*
 * Keeps all behavior of the numeric password widget and only passes a text password input type to
 * its protected constructor.
 */
package com.example.chemicaltransportation.widget;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;

/**
 * 密码输入框（注册第二步），与 NumberPasswordEditTextR 相同，只是可输入任意字符。
 */
public class PasswordEditTextR extends NumberPasswordEditTextR {

    public PasswordEditTextR(Context context, AttributeSet attrs) {
        super(context, attrs, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }
}
