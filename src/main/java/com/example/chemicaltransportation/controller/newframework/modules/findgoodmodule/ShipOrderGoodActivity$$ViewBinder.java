/*
 * Connects a ShipOrderGoodActivity instance to its inflated layout. bind looks up each required
 * view by resource id, casts it to the field's declared type and stores it on the target. It also
 * wires five buttons so their clicks reach target.onViewClicked. bind returns an InnerUnbinder
 * that remembers those five button views; its unbind later detaches their listeners and nulls
 * every bound field. bind must run after the layout is set on the source, and unbind may be called
 * once per bind.
 */
package com.example.chemicaltransportation.controller.newframework.modules.findgoodmodule;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.myview.GridViewForScrollView;

/**
 * The type parameter lets a subclass of the activity reuse these bindings. Every field written
 * here is assigned directly as target.field, so the activity must declare them as non-private.
 */
public class ShipOrderGoodActivity$$ViewBinder<T extends ShipOrderGoodActivity> implements ViewBinder<T> {
  /**
   * Each lookup goes through finder against source, and findRequiredView throws when the id is
   * absent. A layout missing any one of these ids therefore fails the whole bind at that point,
   * leaving the fields before it already assigned. The quoted description strings only feed those
   * error messages.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each button view can be recorded on it as soon as it is
    // found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Reused holder for the five button views, each of which needs a field assignment, a record on
    // the unbinder and a listener.
    View view;
    // castView converts the found view to the declared type of txtOrderStatu. A layout element of
    // a different class makes it throw instead of assigning.
    target.txtOrderStatu = finder.castView(finder.findRequiredView(source, R.id.txtOrderStatu, "field 'txtOrderStatu'"), R.id.txtOrderStatu, "field 'txtOrderStatu'");
    target.txtOrderId = finder.castView(finder.findRequiredView(source, R.id.txtOrderId, "field 'txtOrderId'"), R.id.txtOrderId, "field 'txtOrderId'");
    target.txtTransPrice = finder.castView(finder.findRequiredView(source, R.id.txtTransPrice, "field 'txtTransPrice'"), R.id.txtTransPrice, "field 'txtTransPrice'");
    target.txtUnit = finder.castView(finder.findRequiredView(source, R.id.txtUnit, "field 'txtUnit'"), R.id.txtUnit, "field 'txtUnit'");
    target.orderInfoLinearlayout = finder.castView(finder.findRequiredView(source, R.id.orderInfoLinearlayout, "field 'orderInfoLinearlayout'"), R.id.orderInfoLinearlayout, "field 'orderInfoLinearlayout'");
    target.txtGoodName = finder.castView(finder.findRequiredView(source, R.id.txtGoodName, "field 'txtGoodName'"), R.id.txtGoodName, "field 'txtGoodName'");
    target.txtGoodDeadWeight = finder.castView(finder.findRequiredView(source, R.id.txtGoodDeadWeight, "field 'txtGoodDeadWeight'"), R.id.txtGoodDeadWeight, "field 'txtGoodDeadWeight'");
    target.txtStartPlace = finder.castView(finder.findRequiredView(source, R.id.txtStartPlace, "field 'txtStartPlace'"), R.id.txtStartPlace, "field 'txtStartPlace'");
    target.txtEndPlace = finder.castView(finder.findRequiredView(source, R.id.txtEndPlace, "field 'txtEndPlace'"), R.id.txtEndPlace, "field 'txtEndPlace'");
    target.txtBeginDate = finder.castView(finder.findRequiredView(source, R.id.txtBeginDate, "field 'txtBeginDate'"), R.id.txtBeginDate, "field 'txtBeginDate'");
    target.tvLoss = finder.castView(finder.findRequiredView(source, R.id.tvLoss, "field 'tvLoss'"), R.id.tvLoss, "field 'tvLoss'");
    target.zxData = finder.castView(finder.findRequiredView(source, R.id.zxData, "field 'zxData'"), R.id.zxData, "field 'zxData'");
    target.tvZqMoney = finder.castView(finder.findRequiredView(source, R.id.tvZqMoney, "field 'tvZqMoney'"), R.id.tvZqMoney, "field 'tvZqMoney'");
    target.tvBond = finder.castView(finder.findRequiredView(source, R.id.tvBond, "field 'tvBond'"), R.id.tvBond, "field 'tvBond'");
    target.tvJSType = finder.castView(finder.findRequiredView(source, R.id.tvJSType, "field 'tvJSType'"), R.id.tvJSType, "field 'tvJSType'");
    target.tvPayType = finder.castView(finder.findRequiredView(source, R.id.tvPayType, "field 'tvPayType'"), R.id.tvPayType, "field 'tvPayType'");
    target.tvIncloud = finder.castView(finder.findRequiredView(source, R.id.tvIncloud, "field 'tvIncloud'"), R.id.tvIncloud, "field 'tvIncloud'");
    target.txtShipName = finder.castView(finder.findRequiredView(source, R.id.txtShipName, "field 'txtShipName'"), R.id.txtShipName, "field 'txtShipName'");
    target.txtShipType = finder.castView(finder.findRequiredView(source, R.id.txtShipType, "field 'txtShipType'"), R.id.txtShipType, "field 'txtShipType'");
    target.txtShipBefore = finder.castView(finder.findRequiredView(source, R.id.txtShipBefore, "field 'txtShipBefore'"), R.id.txtShipBefore, "field 'txtShipBefore'");
    target.txtShipDeadWeight = finder.castView(finder.findRequiredView(source, R.id.txtShipDeadWeight, "field 'txtShipDeadWeight'"), R.id.txtShipDeadWeight, "field 'txtShipDeadWeight'");
    target.tvCKG = finder.castView(finder.findRequiredView(source, R.id.tvCKG, "field 'tvCKG'"), R.id.tvCKG, "field 'tvCKG'");
    target.txtShipBuild = finder.castView(finder.findRequiredView(source, R.id.txtShipBuild, "field 'txtShipBuild'"), R.id.txtShipBuild, "field 'txtShipBuild'");
    target.dealsscrollView = finder.castView(finder.findRequiredView(source, R.id.dealsscrollView, "field 'dealsscrollView'"), R.id.dealsscrollView, "field 'dealsscrollView'");
    // lines is declared as a plain View, so the found view is stored without a cast.
    target.lines = finder.findRequiredView(source, R.id.lines, "field 'lines'");
    // The description names both the field and the click handler, so a missing id reports both
    // uses.
    view = finder.findRequiredView(source, R.id.storegeGoodButton, "field 'storegeGoodButton' and method 'onViewClicked'");
    target.storegeGoodButton = finder.castView(view, R.id.storegeGoodButton, "field 'storegeGoodButton'");
    // Recorded on the unbinder; unbind removes the click listener through this reference, not
    // through the target field.
    unbinder.storegeGoodButtonView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before doClick runs. All five
    // buttons share onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // target is captured here, so the view keeps the activity reachable through this listener
        // until unbind removes it.
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.haveLoadedButton, "field 'haveLoadedButton' and method 'onViewClicked'");
    target.haveLoadedButton = finder.castView(view, R.id.haveLoadedButton, "field 'haveLoadedButton'");
    unbinder.haveLoadedButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.haveUnLoadedButton, "field 'haveUnLoadedButton' and method 'onViewClicked'");
    target.haveUnLoadedButton = finder.castView(view, R.id.haveUnLoadedButton, "field 'haveUnLoadedButton'");
    unbinder.haveUnLoadedButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rateGooderButton, "field 'rateGooderButton' and method 'onViewClicked'");
    target.rateGooderButton = finder.castView(view, R.id.rateGooderButton, "field 'rateGooderButton'");
    unbinder.rateGooderButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ContactGoodUserButton, "field 'ContactGoodUserButton' and method 'onViewClicked'");
    target.ContactGoodUserButton = finder.castView(view, R.id.ContactGoodUserButton, "field 'ContactGoodUserButton'");
    unbinder.contactGoodUserButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.showActionLinearlayout = finder.castView(finder.findRequiredView(source, R.id.showActionLinearlayout, "field 'showActionLinearlayout'"), R.id.showActionLinearlayout, "field 'showActionLinearlayout'");
    target.showProcess = finder.castView(finder.findRequiredView(source, R.id.showProcess, "field 'showProcess'"), R.id.showProcess, "field 'showProcess'");
    target.txtStorage = finder.castView(finder.findRequiredView(source, R.id.txtStorage, "field 'txtStorage'"), R.id.txtStorage, "field 'txtStorage'");
    target.tvQYJJ = finder.castView(finder.findRequiredView(source, R.id.tvQYJJ, "field 'tvQYJJ'"), R.id.tvQYJJ, "field 'tvQYJJ'");
    target.tvMDJJ = finder.castView(finder.findRequiredView(source, R.id.tvMDJJ, "field 'tvMDJJ'"), R.id.tvMDJJ, "field 'tvMDJJ'");
    target.tvDW = finder.castView(finder.findRequiredView(source, R.id.tvDW, "field 'tvDW'"), R.id.tvDW, "field 'tvDW'");
    // ivCDHT and ivHZHT are cast to GridViewForScrollView, so those layout ids must hold that
    // class rather than a plain ImageView.
    target.ivCDHT = finder.castView(finder.findRequiredView(source, R.id.ivCDHT, "field 'ivCDHT'"), R.id.ivCDHT, "field 'ivCDHT'");
    target.ivHZHT = finder.castView(finder.findRequiredView(source, R.id.ivHZHT, "field 'ivHZHT'"), R.id.ivHZHT, "field 'ivHZHT'");
    target.ivFHD = finder.castView(finder.findRequiredView(source, R.id.ivFHD, "field 'ivFHD'"), R.id.ivFHD, "field 'ivFHD'");
    target.ivSHD = finder.castView(finder.findRequiredView(source, R.id.ivSHD, "field 'ivSHD'"), R.id.ivSHD, "field 'ivSHD'");
    target.iv_cFHD = finder.castView(finder.findRequiredView(source, R.id.iv_cFHD, "field 'iv_cFHD'"), R.id.iv_cFHD, "field 'iv_cFHD'");
    target.iv_cSHD = finder.castView(finder.findRequiredView(source, R.id.iv_cSHD, "field 'iv_cSHD'"), R.id.iv_cSHD, "field 'iv_cSHD'");
    target.tvCDPJ = finder.castView(finder.findRequiredView(source, R.id.tvCDPJ, "field 'tvCDPJ'"), R.id.tvCDPJ, "field 'tvCDPJ'");
    target.ratingBar = finder.castView(finder.findRequiredView(source, R.id.ratingBar, "field 'ratingBar'"), R.id.ratingBar, "field 'ratingBar'");
    target.tvHZPJ = finder.castView(finder.findRequiredView(source, R.id.tvHZPJ, "field 'tvHZPJ'"), R.id.tvHZPJ, "field 'tvHZPJ'");
    target.ratingBar2 = finder.castView(finder.findRequiredView(source, R.id.ratingBar2, "field 'ratingBar2'"), R.id.ratingBar2, "field 'ratingBar2'");
    // The returned unbinder holds the target until its unbind is called.
    return unbinder;
  }

  /**
   * Factory hook: a subclass binder can override this to return an InnerUnbinder subclass whose
   * unbind(T) clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound target plus the five clickable views, so it can undo exactly what bind set up.
   */
  protected static class InnerUnbinder<T extends ShipOrderGoodActivity> implements Unbinder {
    /**
     * Non-null from construction until the first unbind; null afterwards marks the bindings as
     * cleared.
     */
    private T target;

    View storegeGoodButtonView;

    View haveLoadedButtonView;

    View haveUnLoadedButtonView;

    View rateGooderButtonView;

    View contactGoodUserButtonView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds target already null and throws IllegalStateException instead of
      // touching the views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropped after clearing so the unbinder no longer keeps the activity reachable.
      target = null;
    }

    /**
     * Reverses bind field by field. It requires that bind completed, since the five stored button
     * views are dereferenced without null checks.
     */
    protected void unbind(T target) {
      target.txtOrderStatu = null;
      target.txtOrderId = null;
      target.txtTransPrice = null;
      target.txtUnit = null;
      target.orderInfoLinearlayout = null;
      target.txtGoodName = null;
      target.txtGoodDeadWeight = null;
      target.txtStartPlace = null;
      target.txtEndPlace = null;
      target.txtBeginDate = null;
      target.tvLoss = null;
      target.zxData = null;
      target.tvZqMoney = null;
      target.tvBond = null;
      target.tvJSType = null;
      target.tvPayType = null;
      target.tvIncloud = null;
      target.txtShipName = null;
      target.txtShipType = null;
      target.txtShipBefore = null;
      target.txtShipDeadWeight = null;
      target.tvCKG = null;
      target.txtShipBuild = null;
      target.dealsscrollView = null;
      target.lines = null;
      // Each listener is removed before the matching field is nulled, which breaks the view's path
      // back to the activity through the captured target.
      storegeGoodButtonView.setOnClickListener(null);
      target.storegeGoodButton = null;
      haveLoadedButtonView.setOnClickListener(null);
      target.haveLoadedButton = null;
      haveUnLoadedButtonView.setOnClickListener(null);
      target.haveUnLoadedButton = null;
      rateGooderButtonView.setOnClickListener(null);
      target.rateGooderButton = null;
      contactGoodUserButtonView.setOnClickListener(null);
      target.ContactGoodUserButton = null;
      target.showActionLinearlayout = null;
      target.showProcess = null;
      target.txtStorage = null;
      target.tvQYJJ = null;
      target.tvMDJJ = null;
      target.tvDW = null;
      target.ivCDHT = null;
      target.ivHZHT = null;
      target.ivFHD = null;
      target.ivSHD = null;
      target.iv_cFHD = null;
      target.iv_cSHD = null;
      target.tvCDPJ = null;
      target.ratingBar = null;
      target.tvHZPJ = null;
      target.ratingBar2 = null;
    }
  }
}
