/*
 * Connects OfferActivity's fields to the views in its inflated layout and wires its two click
 * handlers. bind looks up each view by id through the Finder, casts it to the field's type and
 * stores it on the target. For tvShip and tvCommit it also installs a click listener that forwards
 * to target.onViewClicked. The returned InnerUnbinder keeps those two views so it can detach their
 * listeners later, then clears every field. unbind may run only once per bind; a second call
 * throws.
 */
package com.example.chemicaltransportation.myChange.myActivity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.example.chemicaltransportation.controller.R;

public class OfferActivity$$ViewBinder<T extends OfferActivity> implements ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookups so that the two clickable views can be recorded
    // on it as they are bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.ll1 = finder.castView(finder.findRequiredView(source, R.id.ll_1, "field 'll1'"), R.id.ll_1, "field 'll1'");
    target.tvGoodsName = finder.castView(finder.findRequiredView(source, R.id.tvGoodsName, "field 'tvGoodsName'"), R.id.tvGoodsName, "field 'tvGoodsName'");
    View view;
    // The description string names both the field and the click method. It is what the Finder
    // reports if the view id is missing from the layout.
    view = finder.findRequiredView(source, R.id.tvShip, "field 'tvShip' and method 'onViewClicked'");
    target.tvShip = finder.castView(view, R.id.tvShip, "field 'tvShip'");
    // Kept so unbind can remove the listener from this exact view, independent of the target's
    // field.
    unbinder.tvShipView = view;
    // The debouncing listener drops rapid repeat clicks before calling doClick, so a double tap
    // does not open the picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llShip = finder.castView(finder.findRequiredView(source, R.id.llShip, "field 'llShip'"), R.id.llShip, "field 'llShip'");
    target.etMoney = finder.castView(finder.findRequiredView(source, R.id.etMoney, "field 'etMoney'"), R.id.etMoney, "field 'etMoney'");
    target.ll2 = finder.castView(finder.findRequiredView(source, R.id.ll_2, "field 'll2'"), R.id.ll_2, "field 'll2'");
    // The field is a plain View, so no cast is needed.
    target.view = finder.findRequiredView(source, R.id.view, "field 'view'");
    target.tvExplain = finder.castView(finder.findRequiredView(source, R.id.tvExplain, "field 'tvExplain'"), R.id.tvExplain, "field 'tvExplain'");
    target.ll3 = finder.castView(finder.findRequiredView(source, R.id.ll_3, "field 'll3'"), R.id.ll_3, "field 'll3'");
    view = finder.findRequiredView(source, R.id.tvCommit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = finder.castView(view, R.id.tvCommit, "field 'tvCommit'");
    unbinder.tvCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field names differ from their ids here: mtvStart is bound to R.id.tvStart and mtvEnd to
    // R.id.tvEnd.
    target.mtvStart = finder.castView(finder.findRequiredView(source, R.id.tvStart, "field 'mtvStart'"), R.id.tvStart, "field 'mtvStart'");
    target.mtvEnd = finder.castView(finder.findRequiredView(source, R.id.tvEnd, "field 'mtvEnd'"), R.id.tvEnd, "field 'mtvEnd'");
    target.progressBar = finder.castView(finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'"), R.id.progressBar, "field 'progressBar'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends OfferActivity> implements Unbinder {
    private T target;

    View tvShipView;

    View tvCommitView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A null target means unbind already ran. The exception makes a second call fail loudly
      // instead of touching cleared fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // The target is cleared only after the field reset, so the guard above trips on any later
      // call.
      this.target = null;
    }

    /**
     * Listeners are removed through the stored views, then each bound field is set to null.
     */
    protected void unbind(T target) {
      target.ll1 = null;
      target.tvGoodsName = null;
      tvShipView.setOnClickListener(null);
      target.tvShip = null;
      target.llShip = null;
      target.etMoney = null;
      target.ll2 = null;
      target.view = null;
      target.tvExplain = null;
      target.ll3 = null;
      tvCommitView.setOnClickListener(null);
      target.tvCommit = null;
      target.mtvStart = null;
      target.mtvEnd = null;
      target.progressBar = null;
    }
  }
}
