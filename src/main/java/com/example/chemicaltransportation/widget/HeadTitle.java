/*
 * Title bar built from an inflated layout. The constructor inflates the children and uses a blue
 * background when the XML sets none. It reads the title from android:text and attaches one shared
 * listener to both back views, which finishes the hosting Activity. Screens then use the setters
 * and getters to change the title, drop the back behaviour, or reach each child to set its text,
 * icon and clicks.
 */
package com.example.chemicaltransportation.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.chemicaltransportation.controller.R;

/**
 * 页面标题栏：左边返回区（默认点击关闭所在的 Activity，clearBackEvent() 可去掉），中间标题，
 * 右边一个文字按钮（默认无文字），以及一个 文字+图标 的右侧控件（showRightControl() 后才显示）。
 * 标题取自布局里的 android:text。
 */
public class HeadTitle extends RelativeLayout {
    private LinearLayout backLinearLayout;
    private TextView backTextView;
    private TextView titleTextView;
    private TextView rightTextView;
    private LinearLayout rightLinearlayout;
    private TextView linearRightText;
    private ImageView rightImage;

    /**
     * One listener instance serves both back views; clearBackEvent detaches it from both.
     */
    private final OnClickListener backListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // The context is unwrapped until an Activity is found. If none is found, the click
            // does nothing.
            Activity activity = findActivity(getContext());
            if (activity != null) {
                activity.finish();
            }
        }
    };

    public HeadTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.widget_head_title, this, true);
        // The default colour is applied only when no background came from the XML or a style, so a
        // layout's own background wins.
        if (getBackground() == null) {
            setBackgroundColor(Color.parseColor("#1E6FD9"));
        }
        backLinearLayout = (LinearLayout) findViewById(R.id.headTitleBackLinear);
        backTextView = (TextView) findViewById(R.id.headTitleBackText);
        titleTextView = (TextView) findViewById(R.id.headTitleTitle);
        rightTextView = (TextView) findViewById(R.id.headTitleRightText);
        rightLinearlayout = (LinearLayout) findViewById(R.id.headTitleRightLinear);
        linearRightText = (TextView) findViewById(R.id.headTitleRightLinearText);
        rightImage = (ImageView) findViewById(R.id.headTitleRightImage);

        // Reads the standard android:text attribute from this tag. The array is recycled straight
        // after reading, as TypedArray requires.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        CharSequence title = a.getText(0);
        a.recycle();
        // Without android:text, the title keeps whatever text the inflated layout holds.
        if (title != null) {
            titleTextView.setText(title);
        }

        backLinearLayout.setOnClickListener(backListener);
        backTextView.setOnClickListener(backListener);
    }

    private static Activity findActivity(Context context) {
        // Follows getBaseContext links until it reaches an Activity. It returns null once the
        // chain reaches a context that is not a wrapper.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** 设置标题 */
    public void setText(String title) {
        titleTextView.setText(title);
    }

    /** 去掉返回区默认的关闭页面事件 */
    public void clearBackEvent() {
        backLinearLayout.setOnClickListener(null);
        backTextView.setOnClickListener(null);
    }

    /** 显示右侧 文字+图标 控件 */
    public void showRightControl() {
        // Nothing here hides the control again; use getRightLinearlayout for that.
        rightLinearlayout.setVisibility(View.VISIBLE);
    }

    public TextView getBackTextView() {
        return backTextView;
    }

    public LinearLayout getBackLinearLayout() {
        return backLinearLayout;
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    public TextView getRightTextView() {
        return rightTextView;
    }

    public LinearLayout getRightLinearlayout() {
        return rightLinearlayout;
    }

    public TextView getLinearRightText() {
        return linearRightText;
    }

    public ImageView getRightImage() {
        return rightImage;
    }
}
