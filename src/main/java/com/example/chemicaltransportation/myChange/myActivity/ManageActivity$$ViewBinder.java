/*
 * Looks up ManageActivity's title bar, member list, progress bar, and empty-state image and text
 * by id, and assigns them to the activity's fields. It returns an InnerUnbinder that nulls them
 * again. No listeners are attached here, so unbinding only clears references.
 */
package com.example.chemicaltransportation.myChange.myActivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.widget.HeadTitle;

public class ManageActivity$$ViewBinder<T extends ManageActivity> implements ViewBinder<T> {
  /**
   * Every view is required, so a layout missing any of the five ids fails the bind instead of
   * leaving a field null.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.headTitle = finder.castView(finder.findRequiredView(source, R.id.headTitle, "field 'headTitle'"), R.id.headTitle, "field 'headTitle'");
    target.lvMember = finder.castView(finder.findRequiredView(source, R.id.lvMember, "field 'lvMember'"), R.id.lvMember, "field 'lvMember'");
    target.progressBar = finder.castView(finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'"), R.id.progressBar, "field 'progressBar'");
    target.iv_empty = finder.castView(finder.findRequiredView(source, R.id.iv_empty, "field 'iv_empty'"), R.id.iv_empty, "field 'iv_empty'");
    target.tv_empty = finder.castView(finder.findRequiredView(source, R.id.tv_empty, "field 'tv_empty'"), R.id.tv_empty, "field 'tv_empty'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends ManageActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Unbinding is allowed once. A second call sees target already null and throws
     * IllegalStateException. The target is dropped only after its fields are cleared.
     */
    @Override public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.headTitle = null;
      target.lvMember = null;
      target.progressBar = null;
      target.iv_empty = null;
      target.tv_empty = null;
    }
  }
}
