/*
 * Inflates a code field with a button beside it into a horizontal row and copies android:hint from
 * the layout onto the field. Both views are handed out so the page can read the code and attach
 * the button's click handling.
 */
package com.example.chemicaltransportation.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.example.chemicaltransportation.controller.R;

/**
 * 验证码输入框，右边带“获取验证码”按钮（id 为 R.id.getCode，点击事件由页面设置）。
 * 提示取自布局里的 android:hint。
 */
public class SmsEditText extends LinearLayout {
    private EditText editText;
    private Button getCode;

    public SmsEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.widget_sms_edit_text, this, true);
        editText = (EditText) findViewById(R.id.smsEditTextEdit);
        getCode = (Button) findViewById(R.id.getCode);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.hint});
        editText.setHint(a.getText(0));
        a.recycle();
    }

    /**
     * Returns the button itself and sends nothing; the caller decides what a click does.
     */
    public Button GetSmsCode() {
        return getCode;
    }

    public EditText getEditText() {
        return editText;
    }
}
