// Stand-in for the GuideView library's LayoutStyle (not served by any registry here): places a decoration view
// (the tip) on the guide overlay next to the highlighted area.
package com.guideview;

import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public abstract class LayoutStyle {
    protected final View decoView;
    protected final int offset;

    protected LayoutStyle(View decoView, int offset) {
        this.decoView = decoView;
        this.offset = offset;
    }

    /** Adds the decoration to parent, placed relative to the highlighted area (in parent coordinates). */
    public abstract void showDecorationOnScreen(RectF highlight, ViewGroup parent);

    protected int decoWidth() {
        measure();
        return decoView.getMeasuredWidth();
    }

    protected int decoHeight() {
        measure();
        return decoView.getMeasuredHeight();
    }

    private void measure() {
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        decoView.measure(spec, spec);
    }

    protected void place(ViewGroup parent, float left, float top) {
        if (decoView.getParent() instanceof ViewGroup) {
            ((ViewGroup) decoView.getParent()).removeView(decoView);
        }
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = Math.max(0, (int) left);
        lp.topMargin = Math.max(0, (int) top);
        parent.addView(decoView, lp);
    }
}
