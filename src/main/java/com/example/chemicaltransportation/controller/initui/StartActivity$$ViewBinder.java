/*
 * Binds StartActivity's four annotated views (tv, tvNo, tvYes, ll) from a view source by resource
 * id and returns an Unbinder that later clears them. bind must run after the layout is inflated,
 * because each lookup is required and fails when its id is absent; unbind reverses it exactly
 * once.
 */
package com.example.chemicaltransportation.controller.initui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.example.chemicaltransportation.controller.R;

public class StartActivity$$ViewBinder<T extends com.example.chemicaltransportation.controller.initui.StartActivity> implements ViewBinder<T> {

  /**
   * Each field is looked up and cast in turn, so the first missing or wrongly typed view stops
   * binding before the later fields are set.
   */
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv, "field 'tv'");
    target.tv = finder.castView(view, R.id.tv, "field 'tv'");
    view = finder.findRequiredView(source, R.id.tvNo, "field 'tvNo'");
    target.tvNo = finder.castView(view, R.id.tvNo, "field 'tvNo'");
    view = finder.findRequiredView(source, R.id.tvYes, "field 'tvYes'");
    target.tvYes = finder.castView(view, R.id.tvYes, "field 'tvYes'");
    view = finder.findRequiredView(source, R.id.ll, "field 'll'");
    target.ll = finder.castView(view, R.id.ll, "field 'll'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.example.chemicaltransportation.controller.initui.StartActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * The target is dropped after its fields are cleared, so a second call throws instead of
     * touching a released activity.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tv = null;
      target.tvNo = null;
      target.tvYes = null;
      target.ll = null;
    }
  }
}
