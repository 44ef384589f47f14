/*
 * Connects the login screen's layout to a LoginActivity instance. bind looks up each required view
 * in source by its resource id, casts it to the field's type and assigns it on the target. It
 * returns an InnerUnbinder that reverses that work. The two text links tv_memberxy and tv_ys also
 * get click listeners that forward to target.onViewClicked. The unbinder keeps those two views so
 * it can detach their listeners later, and it can be used at most once per bind.
 */
package com.example.chemicaltransportation.controller.initui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.example.chemicaltransportation.controller.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created first so that the views carrying listeners can be recorded on it as they are found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails instead of returning null when the id is absent, so every field below
    // is non-null once bind returns. The quoted text only feeds that failure message.
    view = finder.findRequiredView(source, R.id.chuanzhu, "field 'chuanzhu'");
    target.chuanzhu = finder.castView(view, R.id.chuanzhu, "field 'chuanzhu'");
    view = finder.findRequiredView(source, R.id.huozhu, "field 'huozhu'");
    target.huozhu = finder.castView(view, R.id.huozhu, "field 'huozhu'");
    view = finder.findRequiredView(source, R.id.BusinessTypeGroup, "field 'BusinessTypeGroup'");
    target.BusinessTypeGroup = finder.castView(view, R.id.BusinessTypeGroup, "field 'BusinessTypeGroup'");
    view = finder.findRequiredView(source, R.id.llIdentity, "field 'llIdentity'");
    target.llIdentity = finder.castView(view, R.id.llIdentity, "field 'llIdentity'");
    view = finder.findRequiredView(source, R.id.tv_memberxy, "field 'tvMemberxy' and method 'onViewClicked'");
    target.tvMemberxy = finder.castView(view, R.id.tv_memberxy, "field 'tvMemberxy'");
    unbinder.tvMemberxyView = view;
    // DebouncingOnClickListener suppresses repeated clicks in quick succession, so a burst of taps
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.tv_ys, "field 'tvYs' and method 'onViewClicked'");
    target.tvYs = finder.castView(view, R.id.tv_ys, "field 'tvYs'");
    unbinder.tvYsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cb, "field 'cb'");
    target.cb = finder.castView(view, R.id.cb, "field 'cb'");
    view = finder.findRequiredView(source, R.id.tv_cover, "field 'tv_cover'");
    target.tv_cover = finder.castView(view, R.id.tv_cover, "field 'tv_cover'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends LoginActivity> implements Unbinder {
    private T target;

    View tvMemberxyView;

    View tvYsView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind on the same instance lands here, because target is nulled after the first
      // one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.chuanzhu = null;
      target.huozhu = null;
      target.BusinessTypeGroup = null;
      target.llIdentity = null;
      // Listeners are removed only from the two views stored during bind; the other fields are
      // just released.
      tvMemberxyView.setOnClickListener(null);
      target.tvMemberxy = null;
      target.progressBar = null;
      tvYsView.setOnClickListener(null);
      target.tvYs = null;
      target.cb = null;
      target.tv_cover = null;
    }
  }
}
