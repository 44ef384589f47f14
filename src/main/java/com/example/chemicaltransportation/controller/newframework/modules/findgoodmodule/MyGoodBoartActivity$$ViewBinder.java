/*
 * Binds MyGoodBoartActivity's views and click handlers from its layout, and undoes that binding
 * later. bind looks up each required view by id and casts it into the matching field of the
 * target. For the six removal icons it also stores the view in the returned InnerUnbinder and
 * attaches a debounced click listener that forwards to the target's onViewClicked. The unbinder
 * keeps those six views so unbind can detach their listeners before nulling every bound field.
 * unbind may run only once per bind.
 */
package com.example.chemicaltransportation.controller.newframework.modules.findgoodmodule;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.example.chemicaltransportation.controller.R;

public class MyGoodBoartActivity$$ViewBinder<T extends com.example.chemicaltransportation.controller.newframework.modules.findgoodmodule.MyGoodBoartActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded in it as soon as it is
    // bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws with this description when the id is absent from the source, so
    // every view bound here must exist in the inflated layout. castView then checks that the view
    // has the field's type.
    view = finder.findRequiredView(source, R.id.etZF, "field 'etZF'");
    target.etZF = (EditText) finder.castView(view, R.id.etZF, "field 'etZF'");
    view = finder.findRequiredView(source, R.id.txtSelectPosition2, "field 'txtSelectPosition2'");
    target.txtSelectPosition2 = (TextView) finder.castView(view, R.id.txtSelectPosition2, "field 'txtSelectPosition2'");
    view = finder.findRequiredView(source, R.id.txtSelectPosition3, "field 'txtSelectPosition3'");
    target.txtSelectPosition3 = (TextView) finder.castView(view, R.id.txtSelectPosition3, "field 'txtSelectPosition3'");
    // The description names both the field and the click method, so a missing view reports both
    // uses.
    view = finder.findRequiredView(source, R.id.iv3, "field 'iv3' and method 'onViewClicked'");
    target.iv3 = (ImageView) finder.castView(view, R.id.iv3, "field 'iv3'");
    // Kept on the unbinder so the listener can still be removed after the target's field has been
    // nulled.
    unbinder.iv3View = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_choice, "field 'llChoice'");
    target.llChoice = (LinearLayout) finder.castView(view, R.id.ll_choice, "field 'llChoice'");
    view = finder.findRequiredView(source, R.id.tvGoods2, "field 'tvGoods2'");
    target.tvGoods2 = (TextView) finder.castView(view, R.id.tvGoods2, "field 'tvGoods2'");
    view = finder.findRequiredView(source, R.id.tvGoods3, "field 'tvGoods3'");
    target.tvGoods3 = (TextView) finder.castView(view, R.id.tvGoods3, "field 'tvGoods3'");
    view = finder.findRequiredView(source, R.id.iv33, "field 'iv33' and method 'onViewClicked'");
    target.iv33 = (ImageView) finder.castView(view, R.id.iv33, "field 'iv33'");
    unbinder.iv33View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv1, "field 'iv1' and method 'onViewClicked'");
    target.iv1 = (ImageView) finder.castView(view, R.id.iv1, "field 'iv1'");
    unbinder.iv1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv2, "field 'iv2' and method 'onViewClicked'");
    target.iv2 = (ImageView) finder.castView(view, R.id.iv2, "field 'iv2'");
    unbinder.iv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv11, "field 'iv11' and method 'onViewClicked'");
    target.iv11 = (ImageView) finder.castView(view, R.id.iv11, "field 'iv11'");
    unbinder.iv11View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv22, "field 'iv22' and method 'onViewClicked'");
    target.iv22 = (ImageView) finder.castView(view, R.id.iv22, "field 'iv22'");
    unbinder.iv22View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The progress bar is bound last and gets no listener, so the unbinder does not record it.
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = (ProgressBar) finder.castView(view, R.id.progressBar, "field 'progressBar'");
    return unbinder;
  }

  /**
   * Overridable hook that lets a subclass supply its own unbinder for the same target.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target until unbind, plus the six clickable views whose listeners must be cleared.
   */
  protected static class InnerUnbinder<T extends com.example.chemicaltransportation.controller.newframework.modules.findgoodmodule.MyGoodBoartActivity> implements Unbinder {
    private T target;

    View iv3View;

    View iv33View;

    View iv1View;

    View iv2View;

    View iv11View;

    View iv22View;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The first call sets target to null, so any second call lands here and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each listener is removed through the unbinder's stored view before the matching target field
     * is nulled. Nulling the target fields therefore never loses the reference needed to clear a
     * listener.
     */
    protected void unbind(T target) {
      target.etZF = null;
      target.txtSelectPosition2 = null;
      target.txtSelectPosition3 = null;
      iv3View.setOnClickListener(null);
      target.iv3 = null;
      target.llChoice = null;
      target.tvGoods2 = null;
      target.tvGoods3 = null;
      iv33View.setOnClickListener(null);
      target.iv33 = null;
      iv1View.setOnClickListener(null);
      target.iv1 = null;
      iv2View.setOnClickListener(null);
      target.iv2 = null;
      iv11View.setOnClickListener(null);
      target.iv11 = null;
      iv22View.setOnClickListener(null);
      target.iv22 = null;
      target.progressBar = null;
    }
  }
}
