package com.example.chemicaltransportation.myChange.mythirdUtil;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 单选标签组（筛选条件：吨位、保证金、结算方式等）。用法：setColumn(每行个数)、setValues(文字)、
 * setView(context) 生成标签，setInitChecked(i) 选中第 i 个，getCurrentValue() 取选中项的文字。
 */
public class ChoiceGroup extends LinearLayout {
    private static final int COLOR_CHECKED_BG = Color.parseColor("#1E6FD9");
    private static final int COLOR_CHECKED_TEXT = Color.WHITE;
    private static final int COLOR_NORMAL_BG = Color.parseColor("#F0F0F0");
    private static final int COLOR_NORMAL_TEXT = Color.parseColor("#333333");

    private int column = 3;
    private List<String> values = new ArrayList<String>();
    private final List<TextView> items = new ArrayList<TextView>();
    private int checked = -1;

    public ChoiceGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** 每行的标签个数 */
    public void setColumn(int column) {
        this.column = column;
    }

    public void setValues(List<String> values) {
        this.values = values;
    }

    /** 按 values 和 column 重新生成标签 */
    public void setView(Context context) {
        removeAllViews();
        items.clear();
        checked = -1;
        int margin = dp(context, 4);
        LinearLayout row = null;
        for (int i = 0; i < values.size(); i++) {
            if (i % column == 0) {
                row = new LinearLayout(context);
                row.setOrientation(HORIZONTAL);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            final int index = i;
            TextView item = new TextView(context);
            item.setText(values.get(i));
            item.setTag(values.get(i));   // a tap names the label by its text
            item.setGravity(Gravity.CENTER);
            item.setSingleLine(true);
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            item.setPadding(0, dp(context, 8), 0, dp(context, 8));
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setInitChecked(index);
                }
            });
            LayoutParams lp = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
            lp.setMargins(margin, margin, margin, margin);
            row.addView(item, lp);
            items.add(item);
            paint(item, false);
        }
        // 最后一行不满时补空位，使各行标签等宽
        if (row != null) {
            for (int i = values.size() % column; i > 0 && i < column; i++) {
                View blank = new View(context);
                LayoutParams lp = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
                lp.setMargins(margin, margin, margin, margin);
                row.addView(blank, lp);
            }
        }
    }

    /** 选中第 index 个（单选，其余取消） */
    public void setInitChecked(int index) {
        for (int i = 0; i < items.size(); i++) {
            paint(items.get(i), i == index);
        }
        checked = index;
    }

    /** 选中项的文字，没有选中时为 "" */
    public String getCurrentValue() {
        if (checked < 0 || checked >= items.size()) {
            return "";
        }
        return items.get(checked).getText().toString();
    }

    /** 取消前 count 个标签的选中 */
    public void clearSelected(int count) {
        for (int i = 0; i < count && i < items.size(); i++) {
            paint(items.get(i), false);
            if (i == checked) {
                checked = -1;
            }
        }
    }

    private void paint(TextView item, boolean isChecked) {
        item.setSelected(isChecked);
        item.setBackgroundColor(isChecked ? COLOR_CHECKED_BG : COLOR_NORMAL_BG);
        item.setTextColor(isChecked ? COLOR_CHECKED_TEXT : COLOR_NORMAL_TEXT);
    }

    private static int dp(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
