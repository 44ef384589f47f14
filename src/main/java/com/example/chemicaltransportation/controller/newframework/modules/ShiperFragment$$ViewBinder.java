/*
 * Binds the fragment's filter-panel and tab views from a root view into ShiperFragment's
 * package-visible fields, sends clicks on four of those views to onViewClicked, and returns an
 * unbinder that undoes both. bind must run before the fragment touches any of these fields. The
 * InnerUnbinder it returns keeps the four clicked views so that unbind can remove their listeners
 * before it nulls every field that bind set.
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

public class ShiperFragment$$ViewBinder<T extends ShiperFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created first so that each clickable view can be stored on it as soon as it is found.
    // createUnbinder is the hook a subclass binder can override to return its own unbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.choiceGroup = finder.castView(finder.findRequiredView(source, R.id.choiceGroup, "field 'choiceGroup'"), R.id.choiceGroup, "field 'choiceGroup'");
    target.choiceGroup2 = finder.castView(finder.findRequiredView(source, R.id.choiceGroup2, "field 'choiceGroup2'"), R.id.choiceGroup2, "field 'choiceGroup2'");
    target.choiceGroup3 = finder.castView(finder.findRequiredView(source, R.id.choiceGroup3, "field 'choiceGroup3'"), R.id.choiceGroup3, "field 'choiceGroup3'");
    target.llChoice = finder.castView(finder.findRequiredView(source, R.id.llChoice, "field 'llChoice'"), R.id.llChoice, "field 'llChoice'");
    View view;
    // findRequiredView throws if source has no view with this id, and the quoted description goes
    // into the error message. A layout without tvCancel therefore fails here instead of leaving a
    // null field.
    view = finder.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = finder.castView(view, R.id.tvCancel, "field 'tvCancel'");
    unbinder.cancelView = view;
    // All four listeners call the same onViewClicked, and the fragment tells the views apart by
    // id. Each is wrapped in ButterKnife's debouncing listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvSure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = finder.castView(view, R.id.tvSure, "field 'tvSure'");
    unbinder.sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvNow, "field 'tvNow' and method 'onViewClicked'");
    target.tvNow = finder.castView(view, R.id.tvNow, "field 'tvNow'");
    unbinder.nowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvHistory, "field 'tvHistory' and method 'onViewClicked'");
    target.tvHistory = finder.castView(view, R.id.tvHistory, "field 'tvHistory'");
    unbinder.historyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // viewLeft and viewRight are plain Views, so they need no castView step and get no listener.
    target.viewLeft = finder.findRequiredView(source, R.id.viewLeft, "field 'viewLeft'");
    target.viewRight = finder.findRequiredView(source, R.id.viewRight, "field 'viewRight'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target and the four views that got listeners. The first unbind sets target to null,
   * so a second unbind call throws IllegalStateException.
   */
  protected static class InnerUnbinder<T extends ShiperFragment> implements Unbinder {
    private T target;

    View cancelView;

    View sureView;

    View nowView;

    View historyView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Removes the listeners through the unbinder's own view references, then nulls every field
     * that bind set, so the fragment stops holding the old view hierarchy.
     */
    protected void unbind(T target) {
      target.choiceGroup = null;
      target.choiceGroup2 = null;
      target.choiceGroup3 = null;
      target.llChoice = null;
      cancelView.setOnClickListener(null);
      target.tvCancel = null;
      sureView.setOnClickListener(null);
      target.tvSure = null;
      nowView.setOnClickListener(null);
      target.tvNow = null;
      historyView.setOnClickListener(null);
      target.tvHistory = null;
      target.viewLeft = null;
      target.viewRight = null;
    }
  }
}
