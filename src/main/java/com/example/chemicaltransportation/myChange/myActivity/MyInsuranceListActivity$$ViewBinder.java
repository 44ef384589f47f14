/*
 * Connects MyInsuranceListActivity's view fields to views in its layout by id, and wires a click
 * on the header to the activity's onViewClicked. bind fills headTitle, lvInsurance and progressBar
 * through the Finder, which fails if a view is missing or has the wrong type. It returns an
 * unbinder that keeps the header view so the listener can be removed later.
 */
package com.example.chemicaltransportation.myChange.myActivity;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.widget.HeadTitle;

public class MyInsuranceListActivity$$ViewBinder<T extends MyInsuranceListActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.headTitle, "field 'headTitle' and method 'onViewClicked'");
    target.headTitle = finder.castView(view, R.id.headTitle, "field 'headTitle'");
    // Kept so unbind can detach the click listener from this same view.
    unbinder.headTitleView = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.lvInsurance = finder.castView(finder.findRequiredView(source, R.id.lvInsurance, "field 'lvInsurance'"), R.id.lvInsurance, "field 'lvInsurance'");
    target.progressBar = finder.castView(finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'"), R.id.progressBar, "field 'progressBar'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MyInsuranceListActivity> implements Unbinder {
    private T target;

    View headTitleView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind call fails here because target is set to null after the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      headTitleView.setOnClickListener(null);
      target.headTitle = null;
      target.lvInsurance = null;
      target.progressBar = null;
    }
  }
}
