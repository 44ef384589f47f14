/*
 * Looks up the PDF preview's title bar and PDF view by id and assigns them to the activity,
 * returning an unbinder that nulls both fields again. Both lookups are required, so the layout
 * must be set and hold both ids before bind runs.
 */
package com.example.chemicaltransportation.controller.newframework.modules.change;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.example.chemicaltransportation.controller.R;

public class PreviewPDFActivity$$ViewBinder<T extends PreviewPDFActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.headTitle, "field 'headTitle'");
    target.headTitle = finder.castView(view, R.id.headTitle, "field 'headTitle'");
    view = finder.findRequiredView(source, R.id.pdfView, "field 'pdfView'");
    target.pdfView = finder.castView(view, R.id.pdfView, "field 'pdfView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends PreviewPDFActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // The first call drops its target reference, so a repeated unbind finds null and throws;
      // release works once per bind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Only fields are cleared, because bind attached no listeners.
     */
    protected void unbind(T target) {
      target.headTitle = null;
      target.pdfView = null;
    }
  }
}
