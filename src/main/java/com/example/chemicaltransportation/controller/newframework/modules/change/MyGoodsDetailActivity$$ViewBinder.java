/*
 * Binds the detail screen's layout views to the activity's fields and routes five clickable views
 * to its single click method. bind looks up each required view by resource id, casts it to the
 * field's type and assigns it straight to the target. For the five clickable views it also records
 * the view in the returned unbinder and attaches a debouncing listener. Calling unbind on that
 * unbinder removes those listeners and nulls every field that bind set. A second unbind call
 * throws.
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
import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * The type parameter is bounded by the activity rather than fixed to it, so a subclass of that
 * activity can be bound through the same code and still expose its fields.
 */
public class MyGoodsDetailActivity$$ViewBinder<T extends com.example.chemicaltransportation.controller.newframework.modules.change.MyGoodsDetailActivity>
        implements ViewBinder<T> {
    /**
     * Every lookup uses findRequiredView, so the inflated layout in source must contain each id
     * listed here. A missing id makes ButterKnife throw, and so does a view whose class differs
     * from the field's type, which castView detects. The description string is only used in those
     * error messages.
     */
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The unbinder is created before any lookup so that each clickable view can be stored in
        // it as soon as it is bound. unbind later needs those views to detach their listeners.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        // One local is reused for every lookup. It only ever holds the view currently being bound.
        View view;
        view = (View) finder.findRequiredView(source, R.id.first_name, "field 'first_name'");
        target.first_name = (TextView) finder.castView(view, R.id.first_name, "field 'first_name'");
        view = (View) finder.findRequiredView(source, R.id.txtGoodUserName, "field 'txtGoodUserName'");
        target.txtGoodUserName = (TextView) finder.castView(view, R.id.txtGoodUserName, "field 'txtGoodUserName'");
        view = (View) finder.findRequiredView(source, R.id.identityDetail, "field 'identityDetail'");
        target.identityDetail = (TextView) finder.castView(view, R.id.identityDetail, "field 'identityDetail'");
        // The description names both the field and onViewClicked, so a failed lookup reports that
        // the click binding is broken too.
        view = (View) finder.findRequiredView(source, R.id.phoneButton, "field 'phoneButton' and method 'onViewClicked'");
        target.phoneButton = (ImageView) finder.castView(view, R.id.phoneButton, "field 'phoneButton'");
        // The view is kept in the unbinder because unbind first sets target.phoneButton to null
        // and then clears this listener through the stored reference.
        unbinder.phoneButtonView = view;
        // ButterKnife's DebouncingOnClickListener drops clicks that arrive before it re-enables
        // itself, so a quick double tap runs onViewClicked once. All five listeners call the same
        // target method, which tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // p0 is the clicked view. onViewClicked switches on its id, here R.id.phoneButton.
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tvPriceType, "field 'tvPriceType'");
        target.tvPriceType = (TextView) finder.castView(view, R.id.tvPriceType, "field 'tvPriceType'");
        view = (View) finder.findRequiredView(source, R.id.txtGoodName, "field 'txtGoodName'");
        target.txtGoodName = (TextView) finder.castView(view, R.id.txtGoodName, "field 'txtGoodName'");
        view = (View) finder.findRequiredView(source, R.id.txtWeight, "field 'txtWeight'");
        target.txtWeight = (TextView) finder.castView(view, R.id.txtWeight, "field 'txtWeight'");
        view = (View) finder.findRequiredView(source, R.id.txtBeginPlace, "field 'txtBeginPlace'");
        target.txtBeginPlace = (TextView) finder.castView(view, R.id.txtBeginPlace, "field 'txtBeginPlace'");
        view = (View) finder.findRequiredView(source, R.id.txtBeginDetailsPlace, "field 'txtBeginDetailsPlace'");
        target.txtBeginDetailsPlace = (TextView) finder.castView(view, R.id.txtBeginDetailsPlace, "field 'txtBeginDetailsPlace'");
        view = (View) finder.findRequiredView(source, R.id.txtEndPlace, "field 'txtEndPlace'");
        target.txtEndPlace = (TextView) finder.castView(view, R.id.txtEndPlace, "field 'txtEndPlace'");
        view = (View) finder.findRequiredView(source, R.id.txtEndDetailsPlace, "field 'txtEndDetailsPlace'");
        target.txtEndDetailsPlace = (TextView) finder.castView(view, R.id.txtEndDetailsPlace, "field 'txtEndDetailsPlace'");
        view = (View) finder.findRequiredView(source, R.id.tvZHDataStart, "field 'tvZHDataStart'");
        target.tvZHDataStart = (TextView) finder.castView(view, R.id.tvZHDataStart, "field 'tvZHDataStart'");
        view = (View) finder.findRequiredView(source, R.id.tvZHDataEnd, "field 'tvZHDataEnd'");
        target.tvZHDataEnd = (TextView) finder.castView(view, R.id.tvZHDataEnd, "field 'tvZHDataEnd'");
        view = (View) finder.findRequiredView(source, R.id.tvLoss, "field 'tvLoss'");
        target.tvLoss = (TextView) finder.castView(view, R.id.tvLoss, "field 'tvLoss'");
        view = (View) finder.findRequiredView(source, R.id.tvZhDays, "field 'tvZhDays'");
        target.tvZhDays = (TextView) finder.castView(view, R.id.tvZhDays, "field 'tvZhDays'");
        view = (View) finder.findRequiredView(source, R.id.tvLateMoney, "field 'tvLateMoney'");
        target.tvLateMoney = (TextView) finder.castView(view, R.id.tvLateMoney, "field 'tvLateMoney'");
        view = (View) finder.findRequiredView(source, R.id.tvBond, "field 'tvBond'");
        target.tvBond = (TextView) finder.castView(view, R.id.tvBond, "field 'tvBond'");
        view = (View) finder.findRequiredView(source, R.id.tvJSType, "field 'tvJSType'");
        target.tvJSType = (TextView) finder.castView(view, R.id.tvJSType, "field 'tvJSType'");
        view = (View) finder.findRequiredView(source, R.id.tvPayType, "field 'tvPayType'");
        target.tvPayType = (TextView) finder.castView(view, R.id.tvPayType, "field 'tvPayType'");
        view = (View) finder.findRequiredView(source, R.id.tvIncloud, "field 'tvIncloud'");
        target.tvIncloud = (TextView) finder.castView(view, R.id.tvIncloud, "field 'tvIncloud'");
        view = (View) finder.findRequiredView(source, R.id.tvCKPrice, "field 'tvCKPrice'");
        target.tvCKPrice = (TextView) finder.castView(view, R.id.tvCKPrice, "field 'tvCKPrice'");
        view = (View) finder.findRequiredView(source, R.id.txtRemark, "field 'txtRemark'");
        target.txtRemark = (TextView) finder.castView(view, R.id.txtRemark, "field 'txtRemark'");
        view = (View) finder.findRequiredView(source, R.id.showRemark, "field 'showRemark'");
        target.showRemark = (LinearLayout) finder.castView(view, R.id.showRemark, "field 'showRemark'");
        // btnOffer is the second of the five views that forward clicks to onViewClicked.
        view = (View) finder.findRequiredView(source, R.id.btnOffer, "field 'btnOffer' and method 'onViewClicked'");
        target.btnOffer = (Button) finder.castView(view, R.id.btnOffer, "field 'btnOffer'");
        unbinder.btnOfferView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.operationLinearlayout, "field 'operationLinearlayout'");
        target.operationLinearlayout = (LinearLayout) finder.castView(view, R.id.operationLinearlayout, "field 'operationLinearlayout'");
        view = (View) finder.findRequiredView(source, R.id.tvXRZ, "field 'tvXRZ'");
        target.tvXRZ = (TextView) finder.castView(view, R.id.tvXRZ, "field 'tvXRZ'");
        view = (View) finder.findRequiredView(source, R.id.lvMyGoods, "field 'lvMyGoods'");
        target.lvMyGoods = (PullToRefreshListView) finder.castView(view, R.id.lvMyGoods, "field 'lvMyGoods'");
        view = (View) finder.findRequiredView(source, R.id.backImage, "field 'backImage'");
        target.backImage = (ImageView) finder.castView(view, R.id.backImage, "field 'backImage'");
        view = (View) finder.findRequiredView(source, R.id.backTextView, "field 'backTextView'");
        target.backTextView = (TextView) finder.castView(view, R.id.backTextView, "field 'backTextView'");
        // The back row is a clickable LinearLayout, not a button. Its id R.id.back selects the
        // branch in onViewClicked that finishes the activity.
        view = (View) finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = (LinearLayout) finder.castView(view, R.id.back, "field 'back'");
        unbinder.backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The layout id is tvLeft but the field is mleft. onViewClicked therefore switches on
        // R.id.tvLeft, while other code refers to the view as mleft.
        view = (View) finder.findRequiredView(source, R.id.tvLeft, "field 'mleft' and method 'onViewClicked'");
        target.mleft = (TextView) finder.castView(view, R.id.tvLeft, "field 'mleft'");
        unbinder.mleftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Likewise id tvRight fills field mright. Its click is the one that may request the offer
        // list.
        view = (View) finder.findRequiredView(source, R.id.tvRight, "field 'mright' and method 'onViewClicked'");
        target.mright = (TextView) finder.castView(view, R.id.tvRight, "field 'mright'");
        unbinder.mrightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The id ll_left fills field llLeft, the panel shown while the left tab is selected.
        view = (View) finder.findRequiredView(source, R.id.ll_left, "field 'llLeft'");
        target.llLeft = (LinearLayout) finder.castView(view, R.id.ll_left, "field 'llLeft'");
        view = (View) finder.findRequiredView(source, R.id.loadProcess, "field 'loadProcess'");
        target.loadProcess = (ProgressBar) finder.castView(view, R.id.loadProcess, "field 'loadProcess'");
        view = (View) finder.findRequiredView(source, R.id.tvKBTime, "field 'tvKBTime'");
        target.tvKBTime = (TextView) finder.castView(view, R.id.tvKBTime, "field 'tvKBTime'");
        view = (View) finder.findRequiredView(source, R.id.tvGQTime, "field 'tvGQTime'");
        target.tvGQTime = (TextView) finder.castView(view, R.id.tvGQTime, "field 'tvGQTime'");
        view = (View) finder.findRequiredView(source, R.id.tvQYJJ, "field 'tvQYJJ'");
        target.tvQYJJ = (TextView) finder.castView(view, R.id.tvQYJJ, "field 'tvQYJJ'");
        view = (View) finder.findRequiredView(source, R.id.tvMDJJ, "field 'tvMDJJ'");
        target.tvMDJJ = (TextView) finder.castView(view, R.id.tvMDJJ, "field 'tvMDJJ'");
        view = (View) finder.findRequiredView(source, R.id.tvDW, "field 'tvDW'");
        target.tvDW = (TextView) finder.castView(view, R.id.tvDW, "field 'tvDW'");
        view = (View) finder.findRequiredView(source, R.id.llKB, "field 'llKB'");
        target.llKB = (LinearLayout) finder.castView(view, R.id.llKB, "field 'llKB'");
        view = (View) finder.findRequiredView(source, R.id.llGQ, "field 'llGQ'");
        target.llGQ = (LinearLayout) finder.castView(view, R.id.llGQ, "field 'llGQ'");
        view = (View) finder.findRequiredView(source, R.id.idChat, "field 'idChat'");
        target.idChat = (TextView) finder.castView(view, R.id.idChat, "field 'idChat'");
        // The caller must keep this unbinder to release the views. It holds the target until
        // unbind is called.
        return unbinder;
    }

    /**
     * A hook that subclasses can override to return an InnerUnbinder subclass clearing extra
     * fields. bind always creates its unbinder through this method.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    /**
     * Holds the bound target and the five clickable views until unbind runs.
     */
    protected static class InnerUnbinder<T extends com.example.chemicaltransportation.controller.newframework.modules.change.MyGoodsDetailActivity>
            implements Unbinder {
        /**
         * Set to null by unbind. A null value marks the bindings as already cleared.
         */
        private T target;

        /**
         * Only views that received a listener are stored. The rest need no cleanup beyond nulling
         * the target's field.
         */
        View phoneButtonView;

        View btnOfferView;

        View backView;

        View mleftView;

        View mrightView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * final so the check-then-clear sequence cannot be bypassed. Subclasses extend unbind(T)
         * instead.
         */
        @Override
        public final void unbind() {
            // Calling unbind a second time throws IllegalStateException instead of touching a
            // released target.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            // The target is passed in before the field is cleared, so the overridable step still
            // sees it.
            unbind(target);
            target = null;
        }

        /**
         * Nulls fields in the same order bind assigned them. Each listener is removed through the
         * unbinder's own view reference, because the matching target field may already be null.
         */
        protected void unbind(T target) {
            target.first_name = null;
            target.txtGoodUserName = null;
            target.identityDetail = null;
            // Removing the listener drops the anonymous listener's reference to the target held by
            // this view.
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
            target.lvMyGoods = null;
            target.backImage = null;
            target.backTextView = null;
            backView.setOnClickListener(null);
            target.back = null;
            mleftView.setOnClickListener(null);
            target.mleft = null;
            mrightView.setOnClickListener(null);
            target.mright = null;
            target.llLeft = null;
            target.loadProcess = null;
            target.tvKBTime = null;
            target.tvGQTime = null;
            target.tvQYJJ = null;
            target.tvMDJJ = null;
            target.tvDW = null;
            target.llKB = null;
            target.llGQ = null;
            target.idChat = null;
        }
    }
}
