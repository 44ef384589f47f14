/*
 * Inflates an icon-and-field row and copies android:hint from the layout attributes onto the inner
 * EditText. It then exposes that field's text, the field itself, and a way to attach text
 * watchers.
 */
package com.example.chemicaltransportation.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.example.chemicaltransportation.controller.R;

/**
 * 前面带图标的输入行（登录页的手机号输入）。提示取自布局里的 android:hint。
 */
public class PictureEditText extends LinearLayout {
    private EditText editText;

    public PictureEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.widget_picture_edit_text, this, true);
        editText = (EditText) findViewById(R.id.pictureEditTextEdit);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.hint});
        editText.setHint(a.getText(0));
        a.recycle();
    }

    /**
     * Adds rather than replaces, so calling it twice makes both watchers run on every change.
     */
    public void setTextChangedListener(TextWatcher watcher) {
        editText.addTextChangedListener(watcher);
    }

    /**
     * Returns an empty string, not null, when nothing has been typed.
     */
    public String GetValue() {
        return editText.getText().toString();
    }

    public EditText getEditText() {
        return editText;
    }
}
