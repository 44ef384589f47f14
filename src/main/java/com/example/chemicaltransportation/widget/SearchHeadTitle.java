/*
 * Builds a search header by inflating a back label, a search field and a right-hand text view into
 * a row. It applies a fixed background color only when the layout gave none. A click on the back
 * label walks up the context wrappers to find the hosting Activity and finishes it. The field and
 * the right text view are exposed so the page can read the query and attach its own search
 * handling.
 */
package com.example.chemicaltransportation.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.chemicaltransportation.controller.R;

/**
 * 带搜索框的标题栏：左边返回（关闭所在的 Activity），中间输入框，右边“搜索”文字按钮。
 * 输入框提示取自布局里的 android:hint（没有时用 android:text）。
 */
public class SearchHeadTitle extends LinearLayout {
    private EditText editText;
    private TextView rightTextView;

    public SearchHeadTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.widget_search_head_title, this, true);
        if (getBackground() == null) {
            setBackgroundColor(Color.parseColor("#1E6FD9"));
        }
        editText = (EditText) findViewById(R.id.searchHeadTitleEdit);
        rightTextView = (TextView) findViewById(R.id.searchHeadTitleRightText);

        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text, android.R.attr.hint});
        // Index 1 is android:hint and index 0 is android:text, matching the order of the attribute
        // array; with neither set, the hint is null.
        CharSequence hint = a.getText(1) != null ? a.getText(1) : a.getText(0);
        a.recycle();
        editText.setHint(hint);

        findViewById(R.id.searchHeadTitleBackText).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Context c = getContext();
                // Unwraps wrappers such as a themed context until an Activity appears; if none
                // does, the click does nothing.
                while (c instanceof ContextWrapper && !(c instanceof Activity)) {
                    c = ((ContextWrapper) c).getBaseContext();
                }
                if (c instanceof Activity) {
                    ((Activity) c).finish();
                }
            }
        });
    }

    public EditText getEditText() {
        return editText;
    }

    public TextView getRightTextView() {
        return rightTextView;
    }
}
