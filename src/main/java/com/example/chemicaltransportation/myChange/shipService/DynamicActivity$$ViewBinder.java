/*
 * Connects the four @BindView fields of DynamicActivity to views in its layout, and later releases
 * them. bind looks up each id, casts the view to the field's type and stores it on the target. It
 * returns an unbinder that holds the target until unbind sets those same four fields to null.
 */
package com.example.chemicaltransportation.myChange.shipService;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.myview.ListViewForScrollView;

public class DynamicActivity$$ViewBinder<T extends DynamicActivity> implements ViewBinder<T> {
  /**
   * Each lookup is required, so a layout without one of these ids fails here with the quoted field
   * name in the message instead of leaving a null field. setContentView must run before this, as
   * onCreate does before ButterKnife.bind.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.tvDel = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvDel, "field 'tvDel'"), R.id.tvDel, "field 'tvDel'");
    target.tvBoat = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvBoat, "field 'tvBoat'"), R.id.tvBoat, "field 'tvBoat'");
    target.lvBoat = (ListViewForScrollView) finder.castView((View) finder.findRequiredView(source, R.id.lvBoat, "field 'lvBoat'"), R.id.lvBoat, "field 'lvBoat'");
    target.rlBoat = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rlBoat, "field 'rlBoat'"), R.id.rlBoat, "field 'rlBoat'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends DynamicActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // The unbinder works only once: the first unbind drops the target reference, so a second
      // call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvDel = null;
      target.tvBoat = null;
      target.lvBoat = null;
      target.rlBoat = null;
    }
  }
}
