/*
 * Inflates an edit field and an eye icon into a horizontal row, and switches the field between
 * masked and plain text. The public constructor fixes a numeric password input type, and the
 * protected one lets subclasses pass their own. Both copy android:hint from the layout attributes
 * and then call ChangeShow once, so a new widget starts masked with the closed-eye icon. Callers
 * flip the flag with setVisible and must then call ChangeShow, because setVisible alone changes
 * neither the text nor the icon.
 */
package com.example.chemicaltransportation.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputType;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.example.chemicaltransportation.controller.R;

/**
 * 数字密码输入框（邀请码），右边的眼睛图标由页面设置点击事件：页面改 setVisible() 后调用
 * ChangeShow() 切换明文/密文。提示取自布局里的 android:hint。
 */
public class NumberPasswordEditTextR extends LinearLayout {
    private EditText editText;
    private ImageView imageView;
    /**
     * False means masked. Only ChangeShow reads this flag, so a change made through setVisible
     * shows up on its next call.
     */
    private boolean visible = false;

    public NumberPasswordEditTextR(Context context, AttributeSet attrs) {
        this(context, attrs, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
    }

    protected NumberPasswordEditTextR(Context context, AttributeSet attrs, int inputType) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.widget_number_password_edit_text_r, this, true);
        editText = (EditText) findViewById(R.id.numberPasswordEditTextREdit);
        imageView = (ImageView) findViewById(R.id.numberPasswordEditTextREye);
        editText.setInputType(inputType);
        // Reads only android:hint. A layout without one yields null, which leaves the field with
        // no hint.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.hint});
        editText.setHint(a.getText(0));
        a.recycle();
        ChangeShow();
    }

    public ImageView getImageView() {
        return imageView;
    }

    public EditText getEditText() {
        return editText;
    }

    /** 是否明文显示 */
    public boolean getVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /** 按 getVisible() 切换明文/密文与眼睛图标 */
    public void ChangeShow() {
        if (visible) {
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            imageView.setImageResource(R.drawable.widget_password_eye_open);
        } else {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            imageView.setImageResource(R.drawable.widget_password_eye_closed);
        }
        // Puts the cursor after the last character once the display mode changes; with empty text
        // the position is 0.
        editText.setSelection(editText.getText().length());
    }

    public String GetValue() {
        return editText.getText().toString();
    }

    public void SetValue(String value) {
        editText.setText(value);
    }
}
