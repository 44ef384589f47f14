/*
 * Wires WaybillActivity's views to its fields: each id is looked up in source, cast to the field's
 * type and stored on target. The five rows llLoading, llDischarge, llSettlement, llEvaluate and
 * llAll also get a debounced click listener that calls target.onViewClicked. bind returns an
 * InnerUnbinder that remembers those five row views; calling its unbind once removes the listeners
 * and sets every bound field back to null.
 */
package com.example.chemicaltransportation.myChange.myActivity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.widget.HeadTitle;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class WaybillActivity$$ViewBinder<T extends com.example.chemicaltransportation.myChange.myActivity.WaybillActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made first so that each clickable row can be recorded on it as soon as it is
    // bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails with the given description when the layout has no view with this id,
    // and castView fails the same way when the view is not of the field's type.
    target.headTitle = finder.castView(finder.findRequiredView(source, R.id.headTitle, "field 'headTitle'"), R.id.headTitle, "field 'headTitle'");
    target.viewLoading = finder.findRequiredView(source, R.id.viewLoading, "field 'viewLoading'");
    View view;
    // One lookup serves both the field and the listener, so this same view is the one that unbind
    // later detaches.
    view = finder.findRequiredView(source, R.id.llLoading, "field 'llLoading' and method 'onViewClicked'");
    target.llLoading = finder.castView(view, R.id.llLoading, "field 'llLoading'");
    unbinder.llLoadingView = view;
    // The debouncing listener ignores repeat clicks until the main thread has processed the
    // previous one, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five rows share onViewClicked, which must tell them apart by the clicked view, for
        // example by p0.getId().
        target.onViewClicked(p0);
      }
    });
    target.viewDischarge = finder.findRequiredView(source, R.id.viewDischarge, "field 'viewDischarge'");
    view = finder.findRequiredView(source, R.id.llDischarge, "field 'llDischarge' and method 'onViewClicked'");
    target.llDischarge = finder.castView(view, R.id.llDischarge, "field 'llDischarge'");
    unbinder.llDischargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewSettlement = finder.findRequiredView(source, R.id.viewSettlement, "field 'viewSettlement'");
    view = finder.findRequiredView(source, R.id.llSettlement, "field 'llSettlement' and method 'onViewClicked'");
    target.llSettlement = finder.castView(view, R.id.llSettlement, "field 'llSettlement'");
    unbinder.llSettlementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewEvaluate = finder.findRequiredView(source, R.id.viewEvaluate, "field 'viewEvaluate'");
    view = finder.findRequiredView(source, R.id.llEvaluate, "field 'llEvaluate' and method 'onViewClicked'");
    target.llEvaluate = finder.castView(view, R.id.llEvaluate, "field 'llEvaluate'");
    unbinder.llEvaluateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list views and the progress bar are bound as fields only; they get no listener here.
    target.lvAll = finder.castView(finder.findRequiredView(source, R.id.lvAll, "field 'lvAll'"), R.id.lvAll, "field 'lvAll'");
    target.lvLoading = finder.castView(finder.findRequiredView(source, R.id.lvLoading, "field 'lvLoading'"), R.id.lvLoading, "field 'lvLoading'");
    target.lvDischarge = finder.castView(finder.findRequiredView(source, R.id.lvDischarge, "field 'lvDischarge'"), R.id.lvDischarge, "field 'lvDischarge'");
    target.lvSettlement = finder.castView(finder.findRequiredView(source, R.id.lvSettlement, "field 'lvSettlement'"), R.id.lvSettlement, "field 'lvSettlement'");
    target.lvEvaluate = finder.castView(finder.findRequiredView(source, R.id.lvEvaluate, "field 'lvEvaluate'"), R.id.lvEvaluate, "field 'lvEvaluate'");
    target.loadProcess = finder.castView(finder.findRequiredView(source, R.id.loadProcess, "field 'loadProcess'"), R.id.loadProcess, "field 'loadProcess'");
    target.viewAll = finder.findRequiredView(source, R.id.viewAll, "field 'viewAll'");
    view = finder.findRequiredView(source, R.id.llAll, "field 'llAll' and method 'onViewClicked'");
    target.llAll = finder.castView(view, R.id.llAll, "field 'llAll'");
    unbinder.llAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The caller must keep this object to release the bindings later.
    return unbinder;
  }

  /**
   * Overridable so that a subclass binder can return its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.example.chemicaltransportation.myChange.myActivity.WaybillActivity> implements Unbinder {
    /**
     * Stays non-null until unbind runs; null marks the bindings as cleared.
     */
    private T target;

    /**
     * Row views are kept here, apart from target's fields, so that unbind can still detach their
     * listeners while it nulls those fields.
     */
    View llLoadingView;

    View llDischargeView;

    View llSettlementView;

    View llEvaluateView;

    View llAllView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws instead of clearing fields that are already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Removing each row's listener drops that listener's hold on target, so a cleared activity is
     * not kept reachable through its views.
     */
    protected void unbind(T target) {
      target.headTitle = null;
      target.viewLoading = null;
      llLoadingView.setOnClickListener(null);
      target.llLoading = null;
      target.viewDischarge = null;
      llDischargeView.setOnClickListener(null);
      target.llDischarge = null;
      target.viewSettlement = null;
      llSettlementView.setOnClickListener(null);
      target.llSettlement = null;
      target.viewEvaluate = null;
      llEvaluateView.setOnClickListener(null);
      target.llEvaluate = null;
      target.lvAll = null;
      target.lvLoading = null;
      target.lvDischarge = null;
      target.lvSettlement = null;
      target.lvEvaluate = null;
      target.loadProcess = null;
      target.viewAll = null;
      llAllView.setOnClickListener(null);
      target.llAll = null;
    }
  }
}
