// Stand-in for the GuideView library's RightBottomStyle (not served by any registry here): the tip goes below
// the highlight, reaching right from its centre, offset pixels down.
package com.guideview.style;

import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;

import com.guideview.LayoutStyle;

public class RightBottomStyle extends LayoutStyle {
    public RightBottomStyle(View decoView, int offset) {
        super(decoView, offset);
    }

    @Override
    public void showDecorationOnScreen(RectF highlight, ViewGroup parent) {
        place(parent, highlight.centerX(), highlight.bottom + offset);
    }
}
