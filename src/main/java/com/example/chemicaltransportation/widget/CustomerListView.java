/*
 * Adds no behaviour to ListViewForScrollView. It only supplies the constructor that layouts use
 * when inflating from XML.
 */
package com.example.chemicaltransportation.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.example.chemicaltransportation.myview.ListViewForScrollView;

/**
 * 嵌在列表行里的 ListView，展开全部行；与 ListViewForScrollView 相同。
 */
public class CustomerListView extends ListViewForScrollView {

    public CustomerListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
