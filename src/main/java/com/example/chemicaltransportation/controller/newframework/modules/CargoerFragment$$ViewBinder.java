/*
 * Looks up the views of a CargoerFragment inside a root view and stores them in the fragment's
 * package-private fields. It also routes clicks on four text views (tvCancel, tvSure, tvNow and
 * tvHistory) to the fragment's single onViewClicked method. bind returns an InnerUnbinder that
 * holds the clickable views, so their listeners can be removed later. Unbinding nulls every field
 * that bind set, and it may run only once.
 */
package com.example.chemicaltransportation.controller.newframework.modules;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.myChange.mythirdUtil.ChoiceGroup;
import com.example.chemicaltransportation.myChange.mythirdUtil.ChoiceGroupTwo;

/**
 * T is a type parameter, so subclasses of CargoerFragment can reuse the same bindings.
 */
public class CargoerFragment$$ViewBinder<T extends CargoerFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails on a missing id rather than returning null, and the quoted
    // description names the field in that error. castView then checks the view against the field's
    // type.
    target.choiceGroup = (ChoiceGroup) finder.castView(finder.findRequiredView(source, R.id.choiceGroup, "field 'choiceGroup'"), R.id.choiceGroup, "field 'choiceGroup'");
    target.choiceGroup2 = (ChoiceGroupTwo) finder.castView(finder.findRequiredView(source, R.id.choiceGroup2, "field 'choiceGroup2'"), R.id.choiceGroup2, "field 'choiceGroup2'");
    View view;
    view = finder.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = (TextView) finder.castView(view, R.id.tvCancel, "field 'tvCancel'");
    // The unbinder keeps the clickable view so that unbind can detach its listener after the
    // fragment's field has been nulled.
    unbinder.tvCancelView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap does
    // not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvSure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = (TextView) finder.castView(view, R.id.tvSure, "field 'tvSure'");
    unbinder.tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llChoice = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.ll_choice, "field 'llChoice'"), R.id.ll_choice, "field 'llChoice'");
    view = finder.findRequiredView(source, R.id.tvNow, "field 'tvNow' and method 'onViewClicked'");
    target.tvNow = (TextView) finder.castView(view, R.id.tvNow, "field 'tvNow'");
    unbinder.tvNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvHistory, "field 'tvHistory' and method 'onViewClicked'");
    target.tvHistory = (TextView) finder.castView(view, R.id.tvHistory, "field 'tvHistory'");
    unbinder.tvHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // viewLeft and viewRight are plain Views, so no cast is needed.
    target.viewLeft = finder.findRequiredView(source, R.id.viewLeft, "field 'viewLeft'");
    target.viewRight = finder.findRequiredView(source, R.id.viewRight, "field 'viewRight'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends CargoerFragment> implements Unbinder {
    private T target;

    View tvCancelView;

    View tvSureView;

    View tvNowView;

    View tvHistoryView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind call throws, because target was set to null by the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.choiceGroup = null;
      target.choiceGroup2 = null;
      // Removing the listener releases the anonymous DebouncingOnClickListener, which captures
      // target.
      tvCancelView.setOnClickListener(null);
      target.tvCancel = null;
      tvSureView.setOnClickListener(null);
      target.tvSure = null;
      target.llChoice = null;
      tvNowView.setOnClickListener(null);
      target.tvNow = null;
      tvHistoryView.setOnClickListener(null);
      target.tvHistory = null;
      target.viewLeft = null;
      target.viewRight = null;
    }
  }
}
