/*
 * Binds GoodsDetailActivity's layout views into its fields, wires its two clickable views, and
 * returns an unbinder that undoes the work. bind looks up each id in source through the Finder,
 * casts it to the field's type and stores it on the target. phoneButton and btnOffer also get a
 * debouncing click listener that forwards to the target's onViewClicked. The returned
 * InnerUnbinder holds the target and those two views. Its unbind may run once; afterwards every
 * field bind set on the target is null and both listeners are removed.
 */
package com.example.chemicaltransportation.controller.newframework.modules.change;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.example.chemicaltransportation.controller.R;

public class GoodsDetailActivity$$ViewBinder<T extends GoodsDetailActivity> implements ViewBinder<T> {

  /**
   * Every lookup is required, so bind throws partway through if the layout lacks one of these ids
   * or holds a view of an incompatible type, and the fields after it stay unset. The quoted
   * description is what ButterKnife puts into that error message.
   */
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded on it as soon as its
    // listener is attached.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.first_name = (TextView) finder.castView(finder.findRequiredView(source, R.id.first_name, "field 'first_name'"), R.id.first_name, "field 'first_name'");
    target.txtGoodUserName = (TextView) finder.castView(finder.findRequiredView(source, R.id.txtGoodUserName, "field 'txtGoodUserName'"), R.id.txtGoodUserName, "field 'txtGoodUserName'");
    target.identityDetail = (TextView) finder.castView(finder.findRequiredView(source, R.id.identityDetail, "field 'identityDetail'"), R.id.identityDetail, "field 'identityDetail'");
    View view;
    // The clickable view is kept in a local so the same instance gets the cast, the listener and
    // the unbinder record. The description also names the method, so a lookup failure says why the
    // view is needed.
    view = finder.findRequiredView(source, R.id.phoneButton, "field 'phoneButton' and method 'onViewClicked'");
    target.phoneButton = (ImageView) finder.castView(view, R.id.phoneButton, "field 'phoneButton'");
    // Kept on the unbinder rather than read back from the target field, so unbind can still reach
    // the view to remove its listener.
    unbinder.phoneButtonView = view;
    // Both listeners call the same onViewClicked with the tapped view, which tells them apart by
    // id. DebouncingOnClickListener drops further taps until the main thread runs the re-enable it
    // posts after a handled tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvPriceType = (TextView) finder.castView(finder.findRequiredView(source, R.id.tvPriceType, "field 'tvPriceType'"), R.id.tvPriceType, "field 'tvPriceType'");
    target.txtGoodName = (TextView) finder.castView(finder.findRequiredView(source, R.id.txtGoodName, "field 'txtGoodName'"), R.id.txtGoodName, "field 'txtGoodName'");
    target.txtWeight = (TextView) finder.castView(finder.findRequiredView(source, R.id.txtWeight, "field 'txtWeight'"), R.id.txtWeight, "field 'txtWeight'");
    target.txtBeginPlace = (TextView) finder.castView(finder.findRequiredView(source, R.id.txtBeginPlace, "field 'txtBeginPlace'"), R.id.txtBeginPlace, "field 'txtBeginPlace'");
    target.txtBeginDetailsPlace = (TextView) finder.castView(finder.findRequiredView(source, R.id.txtBeginDetailsPlace, "field 'txtBeginDetailsPlace'"), R.id.txtBeginDetailsPlace, "field 'txtBeginDetailsPlace'");
    target.txtEndPlace = (TextView) finder.castView(finder.findRequiredView(source, R.id.txtEndPlace, "field 'txtEndPlace'"), R.id.txtEndPlace, "field 'txtEndPlace'");
    target.txtEndDetailsPlace = (TextView) finder.castView(finder.findRequiredView(source, R.id.txtEndDetailsPlace, "field 'txtEndDetailsPlace'"), R.id.txtEndDetailsPlace, "field 'txtEndDetailsPlace'");
    target.tvZHDataStart = (TextView) finder.castView(finder.findRequiredView(source, R.id.tvZHDataStart, "field 'tvZHDataStart'"), R.id.tvZHDataStart, "field 'tvZHDataStart'");
    target.tvZHDataEnd = (TextView) finder.castView(finder.findRequiredView(source, R.id.tvZHDataEnd, "field 'tvZHDataEnd'"), R.id.tvZHDataEnd, "field 'tvZHDataEnd'");
    target.tvLoss = (TextView) finder.castView(finder.findRequiredView(source, R.id.tvLoss, "field 'tvLoss'"), R.id.tvLoss, "field 'tvLoss'");
    target.tvZhDays = (TextView) finder.castView(finder.findRequiredView(source, R.id.tvZhDays, "field 'tvZhDays'"), R.id.tvZhDays, "field 'tvZhDays'");
    target.tvLateMoney = (TextView) finder.castView(finder.findRequiredView(source, R.id.tvLateMoney, "field 'tvLateMoney'"), R.id.tvLateMoney, "field 'tvLateMoney'");
    target.tvBond = (TextView) finder.castView(finder.findRequiredView(source, R.id.tvBond, "field 'tvBond'"), R.id.tvBond, "field 'tvBond'");
    target.tvJSType = (TextView) finder.castView(finder.findRequiredView(source, R.id.tvJSType, "field 'tvJSType'"), R.id.tvJSType, "field 'tvJSType'");
    target.tvPayType = (TextView) finder.castView(finder.findRequiredView(source, R.id.tvPayType, "field 'tvPayType'"), R.id.tvPayType, "field 'tvPayType'");
    target.tvIncloud = (TextView) finder.castView(finder.findRequiredView(source, R.id.tvIncloud, "field 'tvIncloud'"), R.id.tvIncloud, "field 'tvIncloud'");
    target.tvCKPrice = (TextView) finder.castView(finder.findRequiredView(source, R.id.tvCKPrice, "field 'tvCKPrice'"), R.id.tvCKPrice, "field 'tvCKPrice'");
    target.txtRemark = (TextView) finder.castView(finder.findRequiredView(source, R.id.txtRemark, "field 'txtRemark'"), R.id.txtRemark, "field 'txtRemark'");
    target.showRemark = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.showRemark, "field 'showRemark'"), R.id.showRemark, "field 'showRemark'");
    view = finder.findRequiredView(source, R.id.btnOffer, "field 'btnOffer' and method 'onViewClicked'");
    target.btnOffer = (Button) finder.castView(view, R.id.btnOffer, "field 'btnOffer'");
    unbinder.btnOfferView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.operationLinearlayout = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.operationLinearlayout, "field 'operationLinearlayout'"), R.id.operationLinearlayout, "field 'operationLinearlayout'");
    target.tvXRZ = (TextView) finder.castView(finder.findRequiredView(source, R.id.tvXRZ, "field 'tvXRZ'"), R.id.tvXRZ, "field 'tvXRZ'");
    target.tvKBTime = (TextView) finder.castView(finder.findRequiredView(source, R.id.tvKBTime, "field 'tvKBTime'"), R.id.tvKBTime, "field 'tvKBTime'");
    target.tvGQTime = (TextView) finder.castView(finder.findRequiredView(source, R.id.tvGQTime, "field 'tvGQTime'"), R.id.tvGQTime, "field 'tvGQTime'");
    target.tvQYJJ = (TextView) finder.castView(finder.findRequiredView(source, R.id.tvQYJJ, "field 'tvQYJJ'"), R.id.tvQYJJ, "field 'tvQYJJ'");
    target.tvMDJJ = (TextView) finder.castView(finder.findRequiredView(source, R.id.tvMDJJ, "field 'tvMDJJ'"), R.id.tvMDJJ, "field 'tvMDJJ'");
    target.tvDW = (TextView) finder.castView(finder.findRequiredView(source, R.id.tvDW, "field 'tvDW'"), R.id.tvDW, "field 'tvDW'");
    target.llGQ = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.llGQ, "field 'llGQ'"), R.id.llGQ, "field 'llGQ'");
    target.progressBar = (ProgressBar) finder.castView(finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'"), R.id.progressBar, "field 'progressBar'");
    return unbinder;
  }

  /**
   * Protected factory, so a subclass binder can supply its own InnerUnbinder, for example one
   * whose unbind(T) override clears more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound target until unbinding, plus the two views whose click listeners must be
   * detached.
   */
  protected static class InnerUnbinder<T extends GoodsDetailActivity> implements Unbinder {
    private T target;

    View phoneButtonView;

    View btnOfferView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a second call fails here instead of touching
      // views that were already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing the reference after the per-field work releases the activity from this unbinder
      // and arms the check above.
      target = null;
    }

    /**
     * Nulls each field bind set and detaches both listeners. An override that does not call this
     * method leaves these fields set.
     */
    protected void unbind(T target) {
      target.first_name = null;
      target.txtGoodUserName = null;
      target.identityDetail = null;
      // The listener is removed through the recorded view, so it comes off whatever the target's
      // field holds at this point.
      phoneButtonView.setOnClickListener(null);
      target.phoneButton = null;
      target.tvPriceType = null;
      target.txtGoodName = null;
      target.txtWeight = null;
      target.txtBeginPlace = null;
      target.txtBeginDetailsPlace = null;
      target.txtEndPlace = null;
      target.txtEndDetailsPlace = null;
      target.tvZHDataStart = null;
      target.tvZHDataEnd = null;
      target.tvLoss = null;
      target.tvZhDays = null;
      target.tvLateMoney = null;
      target.tvBond = null;
      target.tvJSType = null;
      target.tvPayType = null;
      target.tvIncloud = null;
      target.tvCKPrice = null;
      target.txtRemark = null;
      target.showRemark = null;
      btnOfferView.setOnClickListener(null);
      target.btnOffer = null;
      target.operationLinearlayout = null;
      target.tvXRZ = null;
      target.tvKBTime = null;
      target.tvGQTime = null;
      target.tvQYJJ = null;
      target.tvMDJJ = null;
      target.tvDW = null;
      target.llGQ = null;
      target.progressBar = null;
    }
  }
}
