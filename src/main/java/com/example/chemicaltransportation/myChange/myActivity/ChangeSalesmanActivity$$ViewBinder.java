/*
 * Connects ChangeSalesmanActivity to its layout: bind finds the old-value text, the selectable
 * number field, the header, a container and the progress bar by id and writes them into the
 * activity. Only the number field gets a click listener, which calls the activity's no-argument
 * onViewClicked. The returned InnerUnbinder nulls those fields and clears that listener, and may
 * run once.
 */
package com.example.chemicaltransportation.myChange.myActivity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.widget.HeadTitle;

public class ChangeSalesmanActivity$$ViewBinder<T extends ChangeSalesmanActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Every lookup uses findRequiredView, so a layout lacking any of these ids fails at bind time
    // instead of leaving a null field.
    target.tvOld = finder.castView(finder.findRequiredView(source, R.id.tvOld, "field 'tvOld'"), R.id.tvOld, "field 'tvOld'");
    View view;
    view = finder.findRequiredView(source, R.id.etNewNumber, "field 'etNewNumber' and method 'onViewClicked'");
    target.etNewNumber = finder.castView(view, R.id.etNewNumber, "field 'etNewNumber'");
    unbinder.etNewNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The activity method takes no view argument, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
    target.head = finder.castView(finder.findRequiredView(source, R.id.head, "field 'head'"), R.id.head, "field 'head'");
    target.ll = finder.castView(finder.findRequiredView(source, R.id.ll, "field 'll'"), R.id.ll, "field 'll'");
    target.progressBar = finder.castView(finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'"), R.id.progressBar, "field 'progressBar'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ChangeSalesmanActivity> implements Unbinder {
    private T target;

    /**
     * Held separately because unbind nulls target.etNewNumber before it needs the view to remove
     * the listener.
     */
    View etNewNumberView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(final T target) {
      target.tvOld = null;
      target.etNewNumber = null;
      etNewNumberView.setOnClickListener(null);
      target.head = null;
      target.ll = null;
      target.progressBar = null;
    }
  }
}
