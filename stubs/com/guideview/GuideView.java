// Stand-in for the GuideView library's GuideView (not served by any registry here): a dimming overlay on the
// decor view with holes around the highlighted views and their tips placed by their LayoutStyles. A tap hands
// control back to the GuideViewHelper (next step or dismiss).
package com.guideview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class GuideView extends FrameLayout {
    public interface OnDismissListener {
        void dismiss();
    }

    private final Paint dimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<RectF> holes = new ArrayList<RectF>();
    private final Runnable onTap;
    private LightType type = LightType.Rectangle;

    GuideView(Context context, int alpha, LightType type, Runnable onTap) {
        super(context);
        setWillNotDraw(false);
        this.type = type == null ? LightType.Rectangle : type;
        this.onTap = onTap;
        dimPaint.setColor(Color.argb(alpha, 0, 0, 0));
    }

    /** Shows the given views highlighted, each with its tip. */
    void showItems(List<View> views, List<LayoutStyle> styles) {
        removeAllViews();
        holes.clear();
        int[] me = new int[2];
        getLocationInWindow(me);
        for (int i = 0; i < views.size(); i++) {
            View v = views.get(i);
            int[] loc = new int[2];
            v.getLocationInWindow(loc);
            RectF rect = new RectF(loc[0] - me[0], loc[1] - me[1], loc[0] - me[0] + v.getWidth(),
                    loc[1] - me[1] + v.getHeight());
            holes.add(rect);
            if (styles.get(i) != null) {
                styles.get(i).showDecorationOnScreen(rect, this);
            }
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Path path = new Path();
        for (RectF r : holes) {
            switch (type) {
                case Circle:
                    path.addCircle(r.centerX(), r.centerY(), Math.max(r.width(), r.height()) / 2f, Path.Direction.CW);
                    break;
                case Oval:
                    path.addOval(r, Path.Direction.CW);
                    break;
                default:
                    path.addRect(r, Path.Direction.CW);
                    break;
            }
        }
        path.setFillType(Path.FillType.INVERSE_WINDING);
        canvas.drawPath(path, dimPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            onTap.run();
        }
        return true;
    }
}
