/*
 * A GridView that, after setHaveScrollbar(false), reports the full height of all its rows so an
 * enclosing ScrollView does the scrolling; with the default true it measures as a plain GridView.
 */
package com.example.chemicaltransportation.myview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 可放在 ScrollView 里的 GridView：setHaveScrollbar(false) 后测量时展开全部行，自身不再滚动。
 */
public class GridViewForScrollView extends GridView {
    private boolean haveScrollbar = true;

    public GridViewForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHaveScrollbar(boolean haveScrollbar) {
        this.haveScrollbar = haveScrollbar;
        // Forces a new measure pass so the switch takes effect on the next layout.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (haveScrollbar) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            // MeasureSpec keeps the size in its low 30 bits, so MAX_VALUE >> 2 is the largest size
            // that fits, and AT_MOST with it lets GridView grow to the height of every row.
            int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
            super.onMeasure(widthMeasureSpec, expandSpec);
        }
    }
}
