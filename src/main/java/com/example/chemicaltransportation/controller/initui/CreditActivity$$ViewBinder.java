/*
 * Binds the CreditActivity target's views by looking each required id up in the source and casting
 * it into the matching field, and sends clicks on tvSearch and btnFb to the target's onViewClicked
 * through debouncing listeners. bind returns an InnerUnbinder that keeps those two clickable
 * views, so unbind can detach their listeners before it nulls every field that bind set. unbind
 * may run only once for each binding.
 */
package com.example.chemicaltransportation.controller.initui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.widget.HeadTitle;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class CreditActivity$$ViewBinder<T extends CreditActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that each clickable view can be stored on it as soon as
    // that view is bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if the id is absent from the inflated layout, and the quoted text
    // names the field in the error, so every view bound here must exist in that layout.
    view = finder.findRequiredView(source, R.id.headTitle, "field 'headTitle'");
    target.headTitle = finder.castView(view, R.id.headTitle, "field 'headTitle'");
    view = finder.findRequiredView(source, R.id.iv, "field 'iv'");
    target.iv = finder.castView(view, R.id.iv, "field 'iv'");
    view = finder.findRequiredView(source, R.id.etSearch, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.etSearch, "field 'etSearch'");
    // The description names both the field and the click method, so a failure shows which binding
    // needed the view; this same view then receives the click listener.
    view = finder.findRequiredView(source, R.id.tvSearch, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = finder.castView(view, R.id.tvSearch, "field 'tvSearch'");
    // Stored so that unbind can still reach the view to remove its listener after the target's
    // field has been set to null.
    unbinder.tvSearchView = view;
    // Butter Knife's debouncing listener ignores a click that arrives while an earlier one is
    // still being dispatched, so a fast double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl, "field 'rl'");
    target.rl = finder.castView(view, R.id.rl, "field 'rl'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.tvbtn, "field 'tvbtn'");
    target.tvbtn = finder.castView(view, R.id.tvbtn, "field 'tvbtn'");
    view = finder.findRequiredView(source, R.id.btnFb, "field 'btnFb' and method 'onViewClicked'");
    target.btnFb = finder.castView(view, R.id.btnFb, "field 'btnFb'");
    unbinder.btnFbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected factory, so a subclass binder can supply its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends CreditActivity> implements Unbinder {
    private T target;

    View tvSearchView;

    View btnFbView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // The first unbind sets target to null, so any second call fails here instead of clearing
      // the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.headTitle = null;
      target.iv = null;
      target.etSearch = null;
      // The listener is removed through the stored view because the matching field is cleared on
      // the next line.
      tvSearchView.setOnClickListener(null);
      target.tvSearch = null;
      target.rl = null;
      target.listView = null;
      target.tvbtn = null;
      btnFbView.setOnClickListener(null);
      target.btnFb = null;
    }
  }
}
