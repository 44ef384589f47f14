/*
 * Wires ten views of the SendPalletsActivity layout into the activity's package-visible fields,
 * and clears them again later. bind looks up each id in the source, casts it to the field's type,
 * and stores it. It then returns an unbinder that holds the activity. Calling unbind on that
 * unbinder nulls the same ten fields, and a second call throws.
 */
package com.example.chemicaltransportation.controller.newframework.modules.findgoodmodule;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.widget.HeadTitle;

public class SendPalletsActivity$$ViewBinder<T extends SendPalletsActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, T target, Object source) {
        // The unbinder is created before any lookup, through createUnbinder, which a subclass can
        // override to supply its own InnerUnbinder.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView fails when the id is absent from source and uses the quoted field name
        // in its message. castView then checks the view against the field's declared type, so a
        // layout that swaps the widget type fails here rather than at first use.
        view = finder.findRequiredView(source, R.id.headTitle, "field 'headTitle'");
        target.headTitle = (HeadTitle) finder.castView(view, R.id.headTitle, "field 'headTitle'");
        view = finder.findRequiredView(source, R.id.first_name, "field 'firstName'");
        target.firstName = (TextView) finder.castView(view, R.id.first_name, "field 'firstName'");
        view = finder.findRequiredView(source, R.id.txtMyScore, "field 'txtMyScore'");
        target.txtMyScore = (TextView) finder.castView(view, R.id.txtMyScore, "field 'txtMyScore'");
        view = finder.findRequiredView(source, R.id.identityDetail, "field 'identityDetail'");
        target.identityDetail = (TextView) finder.castView(view, R.id.identityDetail, "field 'identityDetail'");
        view = finder.findRequiredView(source, R.id.txtGoods, "field 'txtGoods'");
        target.txtGoods = (TextView) finder.castView(view, R.id.txtGoods, "field 'txtGoods'");
        view = finder.findRequiredView(source, R.id.txtBuild, "field 'txtBuild'");
        target.txtBuild = (TextView) finder.castView(view, R.id.txtBuild, "field 'txtBuild'");
        view = finder.findRequiredView(source, R.id.operationLinearlayout, "field 'operationLinearlayout'");
        target.operationLinearlayout = (LinearLayout) finder.castView(view, R.id.operationLinearlayout, "field 'operationLinearlayout'");
        view = finder.findRequiredView(source, R.id.txtShipLen, "field 'txtShipLen'");
        target.txtShipLen = (TextView) finder.castView(view, R.id.txtShipLen, "field 'txtShipLen'");
        view = finder.findRequiredView(source, R.id.txtGoodsWeight, "field 'txtGoodsWeight'");
        target.txtGoodsWeight = (TextView) finder.castView(view, R.id.txtGoodsWeight, "field 'txtGoodsWeight'");
        view = finder.findRequiredView(source, R.id.txtStorage, "field 'txtStorage'");
        target.txtStorage = (TextView) finder.castView(view, R.id.txtStorage, "field 'txtStorage'");
        return unbinder;
    }

    /**
     * Hook for subclasses; the default keeps only the target, and its unbind nulls exactly the
     * fields set in bind.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends SendPalletsActivity> implements Unbinder {
        /**
         * Stays non-null until the first unbind, and its null then serves as the "already cleared"
         * marker.
         */
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            // The overridable unbind(target) runs while the target is still held. The field is
            // nulled only afterwards, so a repeat call throws instead of touching the activity
            // again.
            unbind(target);
            this.target = null;
        }

        /**
         * Must mirror bind field for field; a field added to bind but not here keeps its view
         * after unbinding.
         */
        protected void unbind(T target) {
            target.headTitle = null;
            target.firstName = null;
            target.txtMyScore = null;
            target.identityDetail = null;
            target.txtGoods = null;
            target.txtBuild = null;
            target.operationLinearlayout = null;
            target.txtShipLen = null;
            target.txtGoodsWeight = null;
            target.txtStorage = null;
        }
    }
}
