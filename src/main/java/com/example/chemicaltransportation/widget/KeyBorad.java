/*
 * Detects the soft keyboard from layout changes. The constructor registers this object on the
 * root's view tree. On each global layout, the full root height is compared with the visible
 * window frame. Every listener is notified only when the open or closed state flips, and an
 * opening passes the height difference in pixels.
 */
package com.example.chemicaltransportation.widget;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.LinkedList;
import java.util.List;

/**
 * 软键盘开关监听：在根布局的全局布局回调里比较窗口可见区域与根视图高度，
 * 差值超过 100dp 视为键盘打开，回到以下视为关闭。
 */
public class KeyBorad implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface SoftKeyboardStateListener {
        void onSoftKeyboardOpened(int keyboardHeightInPx);

        void onSoftKeyboardClosed();
    }

    /**
     * Listeners are notified in the order they were added, and there is no way to remove one.
     */
    private final List<SoftKeyboardStateListener> listeners = new LinkedList<SoftKeyboardStateListener>();
    private final View rootView;
    private boolean isSoftKeyboardOpened = false;

    public KeyBorad(View rootView) {
        this.rootView = rootView;
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        int heightDiff = rootView.getRootView().getHeight() - (r.bottom - r.top);
        int threshold = (int) (100 * rootView.getResources().getDisplayMetrics().density);
        // A difference exactly equal to the threshold changes nothing in either direction. At
        // density 2, for example, the threshold is 200px, and a 200px gap keeps the current state.
        if (!isSoftKeyboardOpened && heightDiff > threshold) {
            isSoftKeyboardOpened = true;
            for (SoftKeyboardStateListener listener : listeners) {
                listener.onSoftKeyboardOpened(heightDiff);
            }
        } else if (isSoftKeyboardOpened && heightDiff < threshold) {
            isSoftKeyboardOpened = false;
            for (SoftKeyboardStateListener listener : listeners) {
                listener.onSoftKeyboardClosed();
            }
        }
    }

    public void addSoftKeyboardStateListener(SoftKeyboardStateListener listener) {
        listeners.add(listener);
    }
}
