/*
 * Turns off the scrollbar of the GridViewForScrollView it extends when the view is built; all
 * other measuring and layout comes from that parent.
 */
package com.example.chemicaltransportation.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.example.chemicaltransportation.myview.GridViewForScrollView;

/**
 * 放在 ScrollView 里、展开全部行的 GridView（船闸列表）。
 */
public class MyGridView extends GridViewForScrollView {

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHaveScrollbar(false);
    }
}
