/*
 * Binds a RepairActivity's header and web view by id. The returned unbinder clears both fields. No
 * listeners are attached, so the unbinder keeps nothing but the target. A missing id makes bind
 * throw.
 */
package com.example.chemicaltransportation.myChange.shipService;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.widget.HeadTitle;

public class RepairActivity$$ViewBinder<T extends com.example.chemicaltransportation.myChange.shipService.RepairActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.headTitle = (HeadTitle) finder.castView(finder.findRequiredView(source, R.id.headTitle, "field 'headTitle'"), R.id.headTitle, "field 'headTitle'");
    target.webview = (WebView) finder.castView(finder.findRequiredView(source, R.id.webview, "field 'webview'"), R.id.webview, "field 'webview'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.example.chemicaltransportation.myChange.shipService.RepairActivity> implements Unbinder {
    /**
     * Set to null by the first unbind, so a repeat call throws.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Only nulls the two references. The WebView keeps its page and state.
     */
    protected void unbind(T target) {
      target.headTitle = null;
      target.webview = null;
    }
  }
}
