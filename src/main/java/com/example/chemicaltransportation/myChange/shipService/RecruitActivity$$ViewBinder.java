/*
 * Binds a RecruitActivity's header and web view by id and returns an unbinder that nulls both.
 * There are no click bindings, so the unbinder holds only the target. bind throws if either id is
 * missing from the layout.
 */
package com.example.chemicaltransportation.myChange.shipService;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.widget.HeadTitle;

public class RecruitActivity$$ViewBinder<T extends com.example.chemicaltransportation.myChange.shipService.RecruitActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.headTitle = (HeadTitle) finder.castView(finder.findRequiredView(source, R.id.headTitle, "field 'headTitle'"), R.id.headTitle, "field 'headTitle'");
    target.webview = (WebView) finder.castView(finder.findRequiredView(source, R.id.webview, "field 'webview'"), R.id.webview, "field 'webview'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.example.chemicaltransportation.myChange.shipService.RecruitActivity> implements Unbinder {
    /**
     * Cleared after the first unbind, so a second call sees null and throws.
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
     * Only drops the references. It does not stop or destroy the WebView.
     */
    protected void unbind(T target) {
      target.headTitle = null;
      target.webview = null;
    }
  }
}
