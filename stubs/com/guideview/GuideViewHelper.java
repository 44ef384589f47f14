// Stand-in for the GuideView library's GuideViewHelper (not served by any registry here): builds the guide and
// shows it on the activity's decor view. With autoNext the highlighted views come one at a time and each tap goes
// on to the next; without it they all show at once. The tap after the last one removes the overlay and calls the
// OnDismissListener.
package com.guideview;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GuideViewHelper {
    private final Activity activity;
    private final List<View> views = new ArrayList<View>();
    private final List<LayoutStyle> styles = new ArrayList<LayoutStyle>();
    private LightType type = LightType.Rectangle;
    private boolean autoNext;
    private int alpha = 200;
    private GuideView.OnDismissListener dismissListener;
    private GuideView guideView;
    private int index;

    public GuideViewHelper(Activity activity) {
        this.activity = activity;
    }

    public GuideViewHelper addView(View view, LayoutStyle style) {
        views.add(view);
        styles.add(style);
        return this;
    }

    public GuideViewHelper type(LightType type) {
        this.type = type;
        return this;
    }

    public GuideViewHelper autoNext() {
        this.autoNext = true;
        return this;
    }

    public GuideViewHelper alpha(int alpha) {
        this.alpha = alpha;
        return this;
    }

    public GuideViewHelper onDismiss(GuideView.OnDismissListener listener) {
        this.dismissListener = listener;
        return this;
    }

    /** Shows the guide once the decor view has been laid out. */
    public void postShow() {
        activity.getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                show();
            }
        });
    }

    private void show() {
        if (views.isEmpty() || guideView != null) {
            return;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        guideView = new GuideView(activity, alpha, type, new Runnable() {
            @Override
            public void run() {
                next();
            }
        });
        decor.addView(guideView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        index = 0;
        showStep();
    }

    private void showStep() {
        if (autoNext) {
            guideView.showItems(Collections.singletonList(views.get(index)),
                    Collections.singletonList(styles.get(index)));
        } else {
            guideView.showItems(views, styles);
        }
    }

    private void next() {
        if (autoNext && index + 1 < views.size()) {
            index++;
            showStep();
        } else {
            dismiss();
        }
    }

    private void dismiss() {
        if (guideView == null) {
            return;
        }
        ViewGroup parent = (ViewGroup) guideView.getParent();
        if (parent != null) {
            parent.removeView(guideView);
        }
        guideView = null;
        if (dismissListener != null) {
            dismissListener.dismiss();
        }
    }
}
