// Stand-in for the GuideView library's LeftTopStyle (not served by any registry here): the tip goes above the
// highlight, reaching left from its centre.
package com.guideview.style;

import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;

import com.guideview.LayoutStyle;

public class LeftTopStyle extends LayoutStyle {
    public LeftTopStyle(View decoView) {
        super(decoView, 0);
    }

    @Override
    public void showDecorationOnScreen(RectF highlight, ViewGroup parent) {
        place(parent, highlight.centerX() - decoWidth(), highlight.top - decoHeight());
    }
}
