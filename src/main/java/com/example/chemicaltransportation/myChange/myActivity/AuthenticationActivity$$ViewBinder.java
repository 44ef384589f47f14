/*
 * Wires AuthenticationActivity to its layout: bind finds the header and two option rows by id,
 * stores them in the activity, and gives each row a click listener that calls onViewClicked with
 * the clicked view. It returns an InnerUnbinder that keeps both row views so unbind can clear
 * their listeners and null the fields, and unbind may run only once.
 */
package com.example.chemicaltransportation.myChange.myActivity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.widget.HeadTitle;

public class AuthenticationActivity$$ViewBinder<T extends AuthenticationActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView throws when the id is absent from the inflated layout, so layout and binder
    // ids must stay in step.
    target.headTitle = finder.castView(finder.findRequiredView(source, R.id.headTitle, "field 'headTitle'"), R.id.headTitle, "field 'headTitle'");
    View view;
    view = finder.findRequiredView(source, R.id.llEnterpriseAuth, "field 'llEnterpriseAuth' and method 'onViewClicked'");
    target.llEnterpriseAuth = finder.castView(view, R.id.llEnterpriseAuth, "field 'llEnterpriseAuth'");
    // The unbinder keeps its own reference to the row because unbind nulls the activity field
    // before it clears the listener.
    unbinder.enterpriseAuthView = view;
    // Debouncing drops repeat clicks that arrive before the main thread re-enables clicks, so a
    // fast double tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llJoinEnterpris, "field 'llJoinEnterpris' and method 'onViewClicked'");
    target.llJoinEnterpris = finder.castView(view, R.id.llJoinEnterpris, "field 'llJoinEnterpris'");
    unbinder.joinEnterprisView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends AuthenticationActivity> implements Unbinder {
    private T target;

    View enterpriseAuthView;

    View joinEnterprisView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws instead of touching released views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(final T target) {
      target.headTitle = null;
      target.llEnterpriseAuth = null;
      enterpriseAuthView.setOnClickListener(null);
      target.llJoinEnterpris = null;
      joinEnterprisView.setOnClickListener(null);
    }
  }
}
