/*
 * Binds the activity's annotated view fields to views found in its layout and wires a debounced
 * click on llShow to onViewClicked. bind looks up each required view by id, casts it to the
 * field's type and assigns it to target. It returns an InnerUnbinder that keeps llShowView, so
 * unbind can detach that listener and then null every bound field. An unbinder works once; a
 * second unbind throws.
 */
package com.example.chemicaltransportation.controller.newframework.modules.findgoodmodule;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.example.chemicaltransportation.controller.R;

/** Generated class from Butter Knife. Do not modify! */
public class ShippingDetailActivity$$ViewBinder<T extends ShippingDetailActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    target.txtShipName = finder.castView(finder.findRequiredView(source, R.id.txtShipName, "field 'txtShipName'"), R.id.txtShipName, "field 'txtShipName'");
    target.txtShipWeight = finder.castView(finder.findRequiredView(source, R.id.txtShipWeight, "field 'txtShipWeight'"), R.id.txtShipWeight, "field 'txtShipWeight'");
    target.txtShipType = finder.castView(finder.findRequiredView(source, R.id.txtShipType, "field 'txtShipType'"), R.id.txtShipType, "field 'txtShipType'");
    target.txtPosition = finder.castView(finder.findRequiredView(source, R.id.txtPosition, "field 'txtPosition'"), R.id.txtPosition, "field 'txtPosition'");
    target.txtShipDate = finder.castView(finder.findRequiredView(source, R.id.txtShipDate, "field 'txtShipDate'"), R.id.txtShipDate, "field 'txtShipDate'");
    target.txtShipDateRange = finder.castView(finder.findRequiredView(source, R.id.txtShipDateRange, "field 'txtShipDateRange'"), R.id.txtShipDateRange, "field 'txtShipDateRange'");
    target.tvWeightWant = finder.castView(finder.findRequiredView(source, R.id.tvWeightWant, "field 'tvWeightWant'"), R.id.tvWeightWant, "field 'tvWeightWant'");
    target.tvPC = finder.castView(finder.findRequiredView(source, R.id.tvPC, "field 'tvPC'"), R.id.tvPC, "field 'tvPC'");
    target.tvGoogs = finder.castView(finder.findRequiredView(source, R.id.tvGoogs, "field 'tvGoogs'"), R.id.tvGoogs, "field 'tvGoogs'");
    target.tvBZ = finder.castView(finder.findRequiredView(source, R.id.tvBZ, "field 'tvBZ'"), R.id.tvBZ, "field 'tvBZ'");
    target.llMore = finder.castView(finder.findRequiredView(source, R.id.llMore, "field 'llMore'"), R.id.llMore, "field 'llMore'");
    target.ivJT = finder.castView(finder.findRequiredView(source, R.id.ivJT, "field 'ivJT'"), R.id.ivJT, "field 'ivJT'");
    // llShow is kept in a local because the same View is both a bound field and the click source.
    // It is also stored on the unbinder, so unbind can reach it after target's field has been
    // nulled.
    view = finder.findRequiredView(source, R.id.llShow, "field 'llShow' and method 'onViewClicked'");
    target.llShow = finder.castView(view, R.id.llShow, "field 'llShow'");
    unbinder.llShowView = view;
    // DebouncingOnClickListener ignores a click that arrives right after an earlier one, so a
    // quick double tap on llShow calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.txtChange = finder.castView(finder.findRequiredView(source, R.id.txtChange, "field 'txtChange'"), R.id.txtChange, "field 'txtChange'");
    return unbinder;
  }

  /** Creates the unbinder represented by this ViewBinder. */
  protected InnerUnbinder<T>  createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound target only until unbind runs; nulling target afterwards makes the unbinder
   * single-use.
   */
  protected static class InnerUnbinder<T extends ShippingDetailActivity> implements Unbinder {
    private T target;

    View llShowView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A repeated unbind finds target already null and fails loudly instead of clearing the
      // fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.txtShipName = null;
      target.txtShipWeight = null;
      target.txtShipType = null;
      target.txtPosition = null;
      target.txtShipDate = null;
      target.txtShipDateRange = null;
      target.tvWeightWant = null;
      target.tvPC = null;
      target.tvGoogs = null;
      target.tvBZ = null;
      target.llMore = null;
      target.ivJT = null;
      // The listener is cleared through the unbinder's own reference. The anonymous listener
      // captures target, so leaving it on the view would keep the activity reachable from that
      // view.
      llShowView.setOnClickListener(null);
      target.llShow = null;
      target.txtChange = null;
    }
  }
}
