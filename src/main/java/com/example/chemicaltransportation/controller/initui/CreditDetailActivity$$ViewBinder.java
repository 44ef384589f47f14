/*
 * Binds eleven views of a CreditDetailActivity target by id and casts each into its field; it sets
 * no click listeners. bind returns an InnerUnbinder that holds the target, and its unbind nulls
 * each of those fields. unbind can run only once: a second call throws IllegalStateException.
 */
package com.example.chemicaltransportation.controller.initui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.widget.HeadTitle;

public class CreditDetailActivity$$ViewBinder<T extends CreditDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Every view here is required, so a layout missing any of these ids makes binding fail right
    // away, with the quoted field name in the error.
    view = finder.findRequiredView(source, R.id.headTitle, "field 'headTitle'");
    // castView converts the view to the field's declared type, so a view of the wrong class fails
    // here rather than at first use.
    target.headTitle = finder.castView(view, R.id.headTitle, "field 'headTitle'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvSex, "field 'tvSex'");
    target.tvSex = finder.castView(view, R.id.tvSex, "field 'tvSex'");
    view = finder.findRequiredView(source, R.id.ivSex, "field 'ivSex'");
    target.ivSex = finder.castView(view, R.id.ivSex, "field 'ivSex'");
    view = finder.findRequiredView(source, R.id.tvNum, "field 'tvNum'");
    target.tvNum = finder.castView(view, R.id.tvNum, "field 'tvNum'");
    view = finder.findRequiredView(source, R.id.tvJob, "field 'tvJob'");
    target.tvJob = finder.castView(view, R.id.tvJob, "field 'tvJob'");
    view = finder.findRequiredView(source, R.id.ll, "field 'll'");
    target.ll = finder.castView(view, R.id.ll, "field 'll'");
    view = finder.findRequiredView(source, R.id.tvReason, "field 'tvReason'");
    target.tvReason = finder.castView(view, R.id.tvReason, "field 'tvReason'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tvFBR, "field 'tvFBR'");
    target.tvFBR = finder.castView(view, R.id.tvFBR, "field 'tvFBR'");
    view = finder.findRequiredView(source, R.id.tvbtn, "field 'tvbtn'");
    target.tvbtn = finder.castView(view, R.id.tvbtn, "field 'tvbtn'");
    return unbinder;
  }

  /**
   * Overridable factory, so a subclass can supply its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends CreditDetailActivity> implements Unbinder {
    /**
     * Set to null after the first unbind, which marks the binding as cleared.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * No listeners were attached during bind, so clearing the fields is all that unbind has to do.
     */
    protected void unbind(T target) {
      target.headTitle = null;
      target.tvName = null;
      target.tvSex = null;
      target.ivSex = null;
      target.tvNum = null;
      target.tvJob = null;
      target.ll = null;
      target.tvReason = null;
      target.tvTime = null;
      target.tvFBR = null;
      target.tvbtn = null;
    }
  }
}
