/*
 * Binds the two TextViews tvYHK and eachDayPayCount of BankCardDetailActivity by view id, and
 * clears them again on unbind. bind looks both views up in the source, casts them onto the
 * target's fields, and returns an InnerUnbinder that holds the target.
 */
package com.example.chemicaltransportation.controller.newframework.modules.mywallet;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.example.chemicaltransportation.controller.R;

public class BankCardDetailActivity$$ViewBinder<T extends BankCardDetailActivity> implements ViewBinder<T> {

  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tvYHK, "field 'tvYHK'");
    target.tvYHK = finder.castView(view, R.id.tvYHK, "field 'tvYHK'");
    view = finder.findRequiredView(source, R.id.eachDayPayCount, "field 'eachDayPayCount'");
    target.eachDayPayCount = finder.castView(view, R.id.eachDayPayCount, "field 'eachDayPayCount'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends BankCardDetailActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // The target is dropped after the first unbind, so a second call throws instead of clearing
      // the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.tvYHK = null;
      target.eachDayPayCount = null;
    }
  }
}
