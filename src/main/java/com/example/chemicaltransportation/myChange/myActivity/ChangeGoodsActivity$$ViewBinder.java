/*
 * Connects the views of a ChangeGoodsActivity layout to that activity's fields, and sends clicks
 * on sixteen of them to onViewClicked. bind looks up each id through the Finder, casts the view to
 * the field's type and assigns it. For each clickable view, bind also records the view in an
 * InnerUnbinder and attaches a debouncing listener. The returned InnerUnbinder keeps those sixteen
 * views so that unbind can detach their listeners and null every bound field on the target. One
 * bind allows exactly one unbind.
 */
package com.example.chemicaltransportation.myChange.myActivity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.widget.HeadTitle;

/**
 * T may be ChangeGoodsActivity or any subclass of it, because every field this binder writes is
 * declared on ChangeGoodsActivity and is reached through the target.
 */
public class ChangeGoodsActivity$$ViewBinder<T extends ChangeGoodsActivity>
        implements ViewBinder<T> {
  /**
   * Each findRequiredView call carries a description naming the field and, for clickable views,
   * the click method. ButterKnife puts that text into the error it raises when a required id is
   * missing from source, so a renamed layout id fails here at bind time rather than later.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that each clickable view can be stored in it as
    // soon as it is found. Because createUnbinder is protected, a subclass binder can return its
    // own InnerUnbinder.
    ChangeGoodsActivity$$ViewBinder.InnerUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tvPriceType, "field 'tvPriceType' and method 'onViewClicked'");
    target.tvPriceType = finder.castView(view, R.id.tvPriceType, "field 'tvPriceType'");
    // The raw view is kept in the unbinder, separate from the target field, so that unbind can
    // still clear this view's listener after the target's fields have been nulled.
    viewBinding.tvPriceTypeView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still being handled, so a fast double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards the clicked view itself, and onViewClicked chooses its action by
        // switching on that view's id. A new clickable id needs both a listener here and a case
        // there.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvGoodType, "field 'tvGoodType' and method 'onViewClicked'");
    target.tvGoodType = finder.castView(view, R.id.tvGoodType, "field 'tvGoodType'");
    viewBinding.tvGoodTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are found and cast in one expression and are not recorded in the
    // unbinder, because there is no listener to detach later. unbind only nulls their fields.
    target.editGoodNumber = finder.castView(finder.findRequiredView(source, R.id.editGoodNumber, "field 'editGoodNumber'"), R.id.editGoodNumber, "field 'editGoodNumber'");
    target.etWeightNum = finder.castView(finder.findRequiredView(source, R.id.etWeightNum, "field 'etWeightNum'"), R.id.etWeightNum, "field 'etWeightNum'");
    target.bai = finder.castView(finder.findRequiredView(source, R.id.bai, "field 'bai'"), R.id.bai, "field 'bai'");
    view = finder.findRequiredView(source, R.id.txtBeginPlace, "field 'txtBeginPlace' and method 'onViewClicked'");
    target.txtBeginPlace = finder.castView(view, R.id.txtBeginPlace, "field 'txtBeginPlace'");
    viewBinding.txtBeginPlaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txtEndPlace, "field 'txtEndPlace' and method 'onViewClicked'");
    target.txtEndPlace = finder.castView(view, R.id.txtEndPlace, "field 'txtEndPlace'");
    viewBinding.txtEndPlaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txtTransDate, "field 'txtTransDate' and method 'onViewClicked'");
    target.txtTransDate = finder.castView(view, R.id.txtTransDate, "field 'txtTransDate'");
    viewBinding.txtTransDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvZhEndTime, "field 'tvZhEndTime' and method 'onViewClicked'");
    target.tvZhEndTime = finder.castView(view, R.id.tvZhEndTime, "field 'tvZhEndTime'");
    viewBinding.tvZhEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etLoss = finder.castView(finder.findRequiredView(source, R.id.etLoss, "field 'etLoss'"), R.id.etLoss, "field 'etLoss'");
    target.etZXtime = finder.castView(finder.findRequiredView(source, R.id.etZXtime, "field 'etZXtime'"), R.id.etZXtime, "field 'etZXtime'");
    target.etDemurrage = finder.castView(finder.findRequiredView(source, R.id.etDemurrage, "field 'etDemurrage'"), R.id.etDemurrage, "field 'etDemurrage'");
    view = finder.findRequiredView(source, R.id.tvBond, "field 'tvBond' and method 'onViewClicked'");
    target.tvBond = finder.castView(view, R.id.tvBond, "field 'tvBond'");
    viewBinding.tvBondView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvPayType, "field 'tvPayType' and method 'onViewClicked'");
    target.tvPayType = finder.castView(view, R.id.tvPayType, "field 'tvPayType'");
    viewBinding.tvPayTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvFreight, "field 'tvFreight' and method 'onViewClicked'");
    target.tvFreight = finder.castView(view, R.id.tvFreight, "field 'tvFreight'");
    viewBinding.tvFreightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The layout id tv_incloud does not match the field name tvIncloud. Both the id here and the
    // activity's @BindView must follow the layout if either one is renamed.
    view = finder.findRequiredView(source, R.id.tv_incloud, "field 'tvIncloud' and method 'onViewClicked'");
    target.tvIncloud = finder.castView(view, R.id.tv_incloud, "field 'tvIncloud'");
    viewBinding.tvIncloudView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etCkPrice = finder.castView(finder.findRequiredView(source, R.id.etCkPrice, "field 'etCkPrice'"), R.id.etCkPrice, "field 'etCkPrice'");
    view = finder.findRequiredView(source, R.id.tvKbTime, "field 'tvKbTime' and method 'onViewClicked'");
    target.tvKbTime = finder.castView(view, R.id.tvKbTime, "field 'tvKbTime'");
    viewBinding.tvKbTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvKbEndTime, "field 'tvKbEndTime' and method 'onViewClicked'");
    target.tvKbEndTime = finder.castView(view, R.id.tvKbEndTime, "field 'tvKbEndTime'");
    viewBinding.tvKbEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editRemark = finder.castView(finder.findRequiredView(source, R.id.editRemark, "field 'editRemark'"), R.id.editRemark, "field 'editRemark'");
    view = finder.findRequiredView(source, R.id.nextButton, "field 'nextButton' and method 'onViewClicked'");
    target.nextButton = finder.castView(view, R.id.nextButton, "field 'nextButton'");
    viewBinding.nextButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.svSend = finder.castView(finder.findRequiredView(source, R.id.svSend, "field 'svSend'"), R.id.svSend, "field 'svSend'");
    view = finder.findRequiredView(source, R.id.tvQYJJ, "field 'tvQYJJ' and method 'onViewClicked'");
    target.tvQYJJ = finder.castView(view, R.id.tvQYJJ, "field 'tvQYJJ'");
    viewBinding.tvQYJJView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvMDJJ, "field 'tvMDJJ' and method 'onViewClicked'");
    target.tvMDJJ = finder.castView(view, R.id.tvMDJJ, "field 'tvMDJJ'");
    viewBinding.tvMDJJView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDW = finder.castView(finder.findRequiredView(source, R.id.tvDW, "field 'tvDW'"), R.id.tvDW, "field 'tvDW'");
    // llDW is a LinearLayout rather than a TextView, so the whole row takes the click that opens
    // the unit chooser, not only the text shown inside it.
    view = finder.findRequiredView(source, R.id.llDW, "field 'llDW' and method 'onViewClicked'");
    target.llDW = finder.castView(view, R.id.llDW, "field 'llDW'");
    viewBinding.llDWView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llKB = finder.castView(finder.findRequiredView(source, R.id.llKB, "field 'llKB'"), R.id.llKB, "field 'llKB'");
    target.llGQ = finder.castView(finder.findRequiredView(source, R.id.llGQ, "field 'llGQ'"), R.id.llGQ, "field 'llGQ'");
    // tv_cover is another id whose spelling differs from its field, tvCover. The activity uses
    // this view as a dimming overlay while a popup is open.
    target.tvCover = finder.castView(finder.findRequiredView(source, R.id.tv_cover, "field 'tvCover'"), R.id.tv_cover, "field 'tvCover'");
    target.headTitle = finder.castView(finder.findRequiredView(source, R.id.headTitle, "field 'headTitle'"), R.id.headTitle, "field 'headTitle'");
    target.progressBar = finder.castView(finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'"), R.id.progressBar, "field 'progressBar'");
    // The caller keeps this unbinder and calls unbind on it to release the views. After that,
    // every field assigned above is null on the target.
    return viewBinding;
  }

  /**
   * This is a factory hook. Overriding it lets a subclass binder add its own fields to the
   * unbinder while still reusing the bind logic above.
   */
  protected ChangeGoodsActivity$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new ChangeGoodsActivity$$ViewBinder.InnerUnbinder<T>(target);
  }

  /**
   * Holds the bound target plus the sixteen clickable views. The target reference is the only
   * state that changes here; it is set once in the constructor and cleared by unbind.
   */
  protected static class InnerUnbinder<T extends ChangeGoodsActivity> implements Unbinder {
    /**
     * A null target marks the bindings as already released.
     */
    private T target;

    View tvPriceTypeView;

    View tvGoodTypeView;

    View txtBeginPlaceView;

    View txtEndPlaceView;

    View txtTransDateView;

    View tvZhEndTimeView;

    View tvBondView;

    View tvPayTypeView;

    View tvFreightView;

    View tvIncloudView;

    View tvKbTimeView;

    View tvKbEndTimeView;

    View nextButtonView;

    View tvQYJJView;

    View tvMDJJView;

    View llDWView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second call to unbind throws IllegalStateException instead of silently clearing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // The protected overload does the actual clearing. The target is nulled only after it
      // returns, so a subclass override still receives a live target.
      unbind(target);
      this.target = null;
    }

    /**
     * Each clickable view's listener is detached before its field is nulled. This drops the
     * anonymous listener, which holds a reference back to the target. Fields without listeners are
     * simply set to null.
     */
    protected void unbind(T target) {
      this.tvPriceTypeView.setOnClickListener(null);
      target.tvPriceType = null;
      this.tvGoodTypeView.setOnClickListener(null);
      target.tvGoodType = null;
      target.editGoodNumber = null;
      target.etWeightNum = null;
      target.bai = null;
      this.txtBeginPlaceView.setOnClickListener(null);
      target.txtBeginPlace = null;
      this.txtEndPlaceView.setOnClickListener(null);
      target.txtEndPlace = null;
      this.txtTransDateView.setOnClickListener(null);
      target.txtTransDate = null;
      this.tvZhEndTimeView.setOnClickListener(null);
      target.tvZhEndTime = null;
      target.etLoss = null;
      target.etZXtime = null;
      target.etDemurrage = null;
      this.tvBondView.setOnClickListener(null);
      target.tvBond = null;
      this.tvPayTypeView.setOnClickListener(null);
      target.tvPayType = null;
      this.tvFreightView.setOnClickListener(null);
      target.tvFreight = null;
      this.tvIncloudView.setOnClickListener(null);
      target.tvIncloud = null;
      target.etCkPrice = null;
      this.tvKbTimeView.setOnClickListener(null);
      target.tvKbTime = null;
      this.tvKbEndTimeView.setOnClickListener(null);
      target.tvKbEndTime = null;
      target.editRemark = null;
      this.nextButtonView.setOnClickListener(null);
      target.nextButton = null;
      target.svSend = null;
      this.tvQYJJView.setOnClickListener(null);
      target.tvQYJJ = null;
      this.tvMDJJView.setOnClickListener(null);
      target.tvMDJJ = null;
      target.tvDW = null;
      this.llDWView.setOnClickListener(null);
      target.llDW = null;
      target.llKB = null;
      target.llGQ = null;
      target.tvCover = null;
      target.headTitle = null;
      target.progressBar = null;
    }
  }
}
