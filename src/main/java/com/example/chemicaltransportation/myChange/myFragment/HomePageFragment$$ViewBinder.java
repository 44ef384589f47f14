/*
 * Connects the home-page fragment's fields to views in its inflated layout, routes their clicks,
 * and undoes both on unbind. bind looks up each id in source through the Finder and casts it into
 * the matching field of target. For the thirteen clickable views it also attaches a debounced
 * listener that passes the clicked view to target.onViewClicked, which switches on the id. Those
 * clickable views are kept in the InnerUnbinder that bind returns, so its unbind can later detach
 * their listeners and null every bound field of the same target. bind must run before any bound
 * field is read, and unbind may run only once.
 */
package com.example.chemicaltransportation.myChange.myFragment;

import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.myview.ListViewForScrollView;
import com.youth.banner.Banner;

public class HomePageFragment$$ViewBinder<T extends HomePageFragment>
        implements ViewBinder<T> {
    @Override
    @CallSuper
    @NonNull
    public Unbinder bind(@NonNull final Finder finder, @NonNull final T target, Object source) {
        // The unbinder is created first so each clickable view can be recorded in it as soon as it
        // is bound; createUnbinder is protected so a subclass binder can return its own
        // InnerUnbinder subclass.
        InnerUnbinder<T> unbinder = createUnbinder(target);

        View view;
        // In ButterKnife, findRequiredView throws if the id is absent from source, and the
        // description string names the field in that error; castView likewise fails if the view is
        // not of the field's type.
        view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
        target.banner = finder.castView(view, R.id.banner, "field 'banner'");
        view = finder.findRequiredView(source, R.id.tvMore1, "field 'tvMore1' and method 'onViewClicked'");
        target.tvMore1 = finder.castView(view, R.id.tvMore1, "field 'tvMore1'");
        // Stored on the unbinder so unbind can reach the view to remove its listener without
        // reading it back from the fragment field.
        unbinder.tvMore1View = view;
        // Every listener forwards to the same target.onViewClicked with the clicked view, so the
        // fragment tells them apart only by view id; DebouncingOnClickListener drops a repeat
        // click that arrives before the previous one has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.llCBJY, "field 'llCBJY' and method 'onViewClicked'");
        target.llCBJY = finder.castView(view, R.id.llCBJY, "field 'llCBJY'");
        unbinder.llCBJYView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.llCBWX, "field 'llCBWX' and method 'onViewClicked'");
        target.llCBWX = finder.castView(view, R.id.llCBWX, "field 'llCBWX'");
        unbinder.llCBWXView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.llCBXC, "field 'llCBXC' and method 'onViewClicked'");
        target.llCBXC = finder.castView(view, R.id.llCBXC, "field 'llCBXC'");
        unbinder.llCBXCView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.llGKDL, "field 'llGKDL' and method 'onViewClicked'");
        target.llGKDL = finder.castView(view, R.id.llGKDL, "field 'llGKDL'");
        unbinder.llGKDLView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tvMore2, "field 'tvMore2' and method 'onViewClicked'");
        target.tvMore2 = finder.castView(view, R.id.tvMore2, "field 'tvMore2'");
        unbinder.tvMore2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.llCBDW, "field 'llCBDW' and method 'onViewClicked'");
        target.llCBDW = finder.castView(view, R.id.llCBDW, "field 'llCBDW'");
        unbinder.llCBDWView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.llHDTG, "field 'llHDTG' and method 'onViewClicked'");
        target.llHDTG = finder.castView(view, R.id.llHDTG, "field 'llHDTG'");
        unbinder.llHDTGView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.llCJSW, "field 'llCJSW' and method 'onViewClicked'");
        target.llCJSW = finder.castView(view, R.id.llCJSW, "field 'llCJSW'");
        unbinder.llCJSWView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.llCYZX, "field 'llCYZX' and method 'onViewClicked'");
        target.llCYZX = finder.castView(view, R.id.llCYZX, "field 'llCYZX'");
        unbinder.llCYZXView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tvMore3, "field 'tvMore3' and method 'onViewClicked'");
        target.tvMore3 = finder.castView(view, R.id.tvMore3, "field 'tvMore3'");
        unbinder.tvMore3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // lv, like banner and tvWhichMsg, gets no listener, so no unbinder field is kept for it
        // and unbind only nulls it.
        view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
        target.lv = finder.castView(view, R.id.lv, "field 'lv'");
        view = finder.findRequiredView(source, R.id.rlRZZX, "field 'rlRZZX' and method 'onViewClicked'");
        target.rlRZZX = finder.castView(view, R.id.rlRZZX, "field 'rlRZZX'");
        unbinder.rlRZZXView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tvWhichMsg, "field 'tvWhichMsg'");
        target.tvWhichMsg = finder.castView(view, R.id.tvWhichMsg, "field 'tvWhichMsg'");
        view = finder.findRequiredView(source, R.id.rlWhichMsg, "field 'rlWhichMsg' and method 'onViewClicked'");
        target.rlWhichMsg = finder.castView(view, R.id.rlWhichMsg, "field 'rlWhichMsg'");
        unbinder.rlWhichMsgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // The returned unbinder keeps a reference to target until unbind is called; the fragment
        // stores it and calls unbind from onDestroyView.
        return unbinder;
    }

    @NonNull
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    /**
     * Holds the clickable views captured during bind together with the target they were bound for,
     * so that a single unbind call can detach the listeners and clear the fields.
     */
    protected static class InnerUnbinder<T extends HomePageFragment> implements Unbinder {
        View tvMore1View;
        View llCBJYView;
        View llCBWXView;
        View llCBXCView;
        View llGKDLView;
        View tvMore2View;
        View llCBDWView;
        View llHDTGView;
        View llCJSWView;
        View llCYZXView;
        View tvMore3View;
        View rlRZZXView;
        View rlWhichMsgView;
        /**
         * Becomes null after the first unbind; the final unbind uses that to reject a second call.
         */
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @CallSuper
        @Override
        public final void unbind() {
            // A second call throws instead of touching views whose listeners were already removed
            // and fields already cleared.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            // The protected overload does the clearing; target is set to null only after it
            // returns, which drops the binder's reference to the fragment.
            unbind(target);
            target = null;
        }

        @CallSuper
        protected void unbind(T target) {
            // Each listener is removed before the matching field is nulled; the three views bound
            // without a listener (banner, lv, tvWhichMsg) are only nulled. After this, every bound
            // field of the fragment reads as null.
            target.banner = null;
            tvMore1View.setOnClickListener(null);
            target.tvMore1 = null;
            llCBJYView.setOnClickListener(null);
            target.llCBJY = null;
            llCBWXView.setOnClickListener(null);
            target.llCBWX = null;
            llCBXCView.setOnClickListener(null);
            target.llCBXC = null;
            llGKDLView.setOnClickListener(null);
            target.llGKDL = null;
            tvMore2View.setOnClickListener(null);
            target.tvMore2 = null;
            llCBDWView.setOnClickListener(null);
            target.llCBDW = null;
            llHDTGView.setOnClickListener(null);
            target.llHDTG = null;
            llCJSWView.setOnClickListener(null);
            target.llCJSW = null;
            llCYZXView.setOnClickListener(null);
            target.llCYZX = null;
            tvMore3View.setOnClickListener(null);
            target.tvMore3 = null;
            target.lv = null;
            rlRZZXView.setOnClickListener(null);
            target.rlRZZX = null;
            target.tvWhichMsg = null;
            rlWhichMsgView.setOnClickListener(null);
            target.rlWhichMsg = null;
        }
    }
}
