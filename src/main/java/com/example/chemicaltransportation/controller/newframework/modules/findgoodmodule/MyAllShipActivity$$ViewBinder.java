/*
 * Binds the activity's filter tabs and list container for ButterKnife. bind() looks up each view
 * by id, casts it into the matching field on the activity, and gives each of the five tabs a
 * debounced click listener that calls onViewClicked. The returned InnerUnbinder keeps the tab
 * views so that unbind() can later detach those listeners and null the fields. The activity
 * triggers all of this with ButterKnife.bind(this), which must run before any bound field is read.
 */
package com.example.chemicaltransportation.controller.newframework.modules.findgoodmodule;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.example.chemicaltransportation.controller.R;

public class MyAllShipActivity$$ViewBinder<T extends MyAllShipActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is made before any lookup so that each tab view can be recorded on it as soon
    // as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the given description if the layout lacks the id, so a renamed
    // or removed tab stops binding at once.
    view = finder.findRequiredView(source, R.id.tvAll, "field 'tvAll' and method 'onViewClicked'");
    target.tvAll = finder.castView(view, R.id.tvAll, "field 'tvAll'");
    unbinder.tvAllView = view;
    // Each of the five tabs routes to the same onViewClicked, which switches on the view id to
    // tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tvFBZ, "field 'tvFBZ' and method 'onViewClicked'");
    target.tvFBZ = finder.castView(view, R.id.tvFBZ, "field 'tvFBZ'");
    unbinder.tvFbzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tvYSZ, "field 'tvYSZ' and method 'onViewClicked'");
    target.tvYSZ = finder.castView(view, R.id.tvYSZ, "field 'tvYSZ'");
    unbinder.tvYszView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tvYWC, "field 'tvYWC' and method 'onViewClicked'");
    target.tvYWC = finder.castView(view, R.id.tvYWC, "field 'tvYWC'");
    unbinder.tvYwcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tvYGQ, "field 'tvYGQ' and method 'onViewClicked'");
    target.tvYGQ = finder.castView(view, R.id.tvYGQ, "field 'tvYGQ'");
    unbinder.tvYgqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // llList is only bound and gets no listener, so the unbinder does not keep its view.
    view = finder.findRequiredView(source, R.id.llList, "field 'llList'");
    target.llList = finder.castView(view, R.id.llList, "field 'llList'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and the five clickable views, since unbind() needs them to remove listeners
   * after the fields are cleared.
   */
  protected static class InnerUnbinder<T extends MyAllShipActivity> implements Unbinder {
    private T target;

    View tvAllView;

    View tvFbzView;

    View tvYszView;

    View tvYwcView;

    View tvYgqView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second unbind() call throws here, because the first one sets target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing the target makes this unbinder single-use and drops its reference to the
      // activity.
      this.target = null;
    }

    /**
     * Each tab's listener is removed through the stored view rather than the field, so the order
     * of the nulling below does not matter.
     */
    protected void unbind(T target) {
      tvAllView.setOnClickListener(null);
      target.tvAll = null;
      tvFbzView.setOnClickListener(null);
      target.tvFBZ = null;
      tvYszView.setOnClickListener(null);
      target.tvYSZ = null;
      tvYwcView.setOnClickListener(null);
      target.tvYWC = null;
      tvYgqView.setOnClickListener(null);
      target.tvYGQ = null;
      target.llList = null;
    }
  }
}
