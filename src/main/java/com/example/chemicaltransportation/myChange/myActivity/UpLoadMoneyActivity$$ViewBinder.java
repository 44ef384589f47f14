/*
 * Binds the activity's layout views to its fields and connects the submit button's click to
 * onViewClicked. It returns an InnerUnbinder that later nulls those fields and detaches the click
 * listener. bind needs the layout already set on the source, because every lookup requires its
 * view to exist; a binding can be unbound only once.
 */
package com.example.chemicaltransportation.myChange.myActivity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.widget.HeadTitle;

public class UpLoadMoneyActivity$$ViewBinder<T extends UpLoadMoneyActivity> implements ViewBinder<T> {
  /**
   * Each findRequiredView call fails with the given description if its id is absent from source.
   * castView checks the view against the field's type. So a layout that lacks one of these eight
   * ids, or holds the wrong widget type, stops binding at that field.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    target.headTitle = (HeadTitle) finder.castView((View) finder.findRequiredView(source, R.id.headTitle, "field 'headTitle'"), R.id.headTitle, "field 'headTitle'");
    target.etMoney = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.etMoney, "field 'etMoney'"), R.id.etMoney, "field 'etMoney'");
    view = (View) finder.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = (Button) finder.castView(view, R.id.submit, "field 'submit'");
    // The unbinder keeps the raw submit view so it can still remove the listener after
    // target.submit has been cleared.
    unbinder.submitView = view;
    // DebouncingOnClickListener suppresses repeat clicks that arrive before the main thread has
    // handled the first one, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv, "field 'tv'"), R.id.tv, "field 'tv'");
    target.tvTS = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvTS, "field 'tvTS'"), R.id.tvTS, "field 'tvTS'");
    target.llShow = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llShow, "field 'llShow'"), R.id.llShow, "field 'llShow'");
    target.tvEX = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvEX, "field 'tvEX'"), R.id.tvEX, "field 'tvEX'");
    target.progressBar = (ProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'"), R.id.progressBar, "field 'progressBar'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends UpLoadMoneyActivity> implements Unbinder {
    private T target;

    View submitView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Nulling target after the first call makes any second unbind throw instead of touching the
      // views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.headTitle = null;
      target.etMoney = null;
      // The listener is removed through submitView because target.submit is set to null on the
      // next line.
      submitView.setOnClickListener(null);
      target.submit = null;
      target.tv = null;
      target.tvTS = null;
      target.llShow = null;
      target.tvEX = null;
      target.progressBar = null;
    }
  }
}
