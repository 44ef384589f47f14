/*
 * Connects the add-goods screen to its layout: bind looks up each required view by id, casts it
 * into the matching activity field, and on eight views also installs a debounced click listener
 * that passes the clicked view to the activity's onViewClicked. The unbinder keeps its own
 * reference to each clickable view so unbind can detach those listeners before nulling every
 * field. bind must run after the layout is set, and unbind only once per bind.
 */
package com.example.chemicaltransportation.controller.newframework.modules.findgoodmodule;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.example.chemicaltransportation.controller.R;

public class AddGoodActivity$$ViewBinder<T extends AddGoodActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created before any lookup so each clickable view can be recorded on it as soon as it is
    // bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.sendGoods, "field 'sendGoods'");
    target.sendGoods = finder.castView(view, R.id.sendGoods, "field 'sendGoods'");
    view = finder.findRequiredView(source, R.id.myGoods, "field 'myGoods'");
    target.myGoods = finder.castView(view, R.id.myGoods, "field 'myGoods'");
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.lvMyGoods, "field 'lvMyGoods'");
    target.lvMyGoods = finder.castView(view, R.id.lvMyGoods, "field 'lvMyGoods'");
    view = finder.findRequiredView(source, R.id.svSend, "field 'svSend'");
    target.svSend = finder.castView(view, R.id.svSend, "field 'svSend'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
    // The description names both the field and the click method, so an error for a missing id
    // tells which binding needed it.
    view = finder.findRequiredView(source, R.id.tvJJQY, "field 'tvJJQY' and method 'onViewClicked'");
    target.tvJJQY = finder.castView(view, R.id.tvJJQY, "field 'tvJJQY'");
    // Recorded so unbind can remove this listener later.
    unbinder.tvJJQYView = view;
    // ButterKnife's debouncing ignores a second click that arrives before the main thread
    // re-enables clicks, so a quick double tap reaches onViewClicked once; all eight views share
    // that one handler, which receives the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tvJJMD, "field 'tvJJMD' and method 'onViewClicked'");
    target.tvJJMD = finder.castView(view, R.id.tvJJMD, "field 'tvJJMD'");
    unbinder.tvJJMDView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // tvDW gets no listener; of the DW views only llDW is clickable.
    view = finder.findRequiredView(source, R.id.tvDW, "field 'tvDW'");
    target.tvDW = finder.castView(view, R.id.tvDW, "field 'tvDW'");
    view = finder.findRequiredView(source, R.id.llDW, "field 'llDW' and method 'onViewClicked'");
    target.llDW = finder.castView(view, R.id.llDW, "field 'llDW'");
    unbinder.llDWView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.llKB, "field 'llKB'");
    target.llKB = finder.castView(view, R.id.llKB, "field 'llKB'");
    view = finder.findRequiredView(source, R.id.llGQ, "field 'llGQ'");
    target.llGQ = finder.castView(view, R.id.llGQ, "field 'llGQ'");
    view = finder.findRequiredView(source, R.id.llTop, "field 'llTop'");
    target.llTop = finder.castView(view, R.id.llTop, "field 'llTop'");
    // The id tv_cover and the field tvCover are spelled differently; both strings must change
    // together.
    view = finder.findRequiredView(source, R.id.tv_cover, "field 'tvCover'");
    target.tvCover = finder.castView(view, R.id.tv_cover, "field 'tvCover'");
    view = finder.findRequiredView(source, R.id.tvAll, "field 'tvAll' and method 'onViewClicked'");
    target.tvAll = finder.castView(view, R.id.tvAll, "field 'tvAll'");
    unbinder.tvAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tvFBZ, "field 'tvFBZ' and method 'onViewClicked'");
    target.tvFBZ = finder.castView(view, R.id.tvFBZ, "field 'tvFBZ'");
    unbinder.tvFBZView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tvYSZ, "field 'tvYSZ' and method 'onViewClicked'");
    target.tvYSZ = finder.castView(view, R.id.tvYSZ, "field 'tvYSZ'");
    unbinder.tvYSZView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tvYWC, "field 'tvYWC' and method 'onViewClicked'");
    target.tvYWC = finder.castView(view, R.id.tvYWC, "field 'tvYWC'");
    unbinder.tvYWCView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tvYGQ, "field 'tvYGQ' and method 'onViewClicked'");
    target.tvYGQ = finder.castView(view, R.id.tvYGQ, "field 'tvYGQ'");
    unbinder.tvYGQView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.llList, "field 'llList'");
    target.llList = finder.castView(view, R.id.llList, "field 'llList'");
    // The returned unbinder is the only handle for releasing these bindings.
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target until unbind plus the eight clickable views, so listeners can be detached
   * through these references rather than through the activity's fields.
   */
  protected static class InnerUnbinder<T extends AddGoodActivity> implements Unbinder {
    private T target;

    View tvJJQYView;

    View tvJJMDView;

    View llDWView;

    View tvAllView;

    View tvFBZView;

    View tvYSZView;

    View tvYWCView;

    View tvYGQView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // The first unbind nulls target, so a repeated call throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Each listener is removed before its field is cleared; detaching it also drops the anonymous
     * listener's captured reference to the activity.
     */
    protected void unbind(T target) {
      target.sendGoods = null;
      target.myGoods = null;
      target.back = null;
      target.lvMyGoods = null;
      target.svSend = null;
      target.progressBar = null;
      tvJJQYView.setOnClickListener(null);
      target.tvJJQY = null;
      tvJJMDView.setOnClickListener(null);
      target.tvJJMD = null;
      target.tvDW = null;
      llDWView.setOnClickListener(null);
      target.llDW = null;
      target.llKB = null;
      target.llGQ = null;
      target.llTop = null;
      target.tvCover = null;
      tvAllView.setOnClickListener(null);
      target.tvAll = null;
      tvFBZView.setOnClickListener(null);
      target.tvFBZ = null;
      tvYSZView.setOnClickListener(null);
      target.tvYSZ = null;
      tvYWCView.setOnClickListener(null);
      target.tvYWC = null;
      tvYGQView.setOnClickListener(null);
      target.tvYGQ = null;
      target.llList = null;
    }
  }
}
