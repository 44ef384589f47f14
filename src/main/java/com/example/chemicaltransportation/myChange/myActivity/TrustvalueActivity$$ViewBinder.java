/*
 * Wires TrustvalueActivity's layout into its fields. bind looks up each view by resource id from
 * the given source, casts it to the field's type and stores it on the target. It also attaches a
 * debounced click listener to each of the five clickable rows, and all five forward to the
 * target's onViewClicked. The returned InnerUnbinder keeps those five row views so that unbind can
 * later detach their listeners and null every bound field. It may be called only once, after bind.
 */
package com.example.chemicaltransportation.myChange.myActivity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.widget.HeadTitle;

/**
 * The type parameter lets one binder serve TrustvalueActivity or a subclass of it; bind writes
 * straight into the package-visible fields the activity declares.
 */
public class TrustvalueActivity$$ViewBinder<T extends TrustvalueActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable row view can be stored on it as soon as it
    // is found, before the typed field on the target is assigned.
    InnerUnbinder<T> inner = createUnbinder(target);
    // findRequiredView fails with an error naming the field when the id is absent from the source,
    // so a layout edit that drops one of these ids breaks binding at once instead of leaving a
    // null field.
    target.tvData = finder.castView(finder.<View>findRequiredView(source, R.id.tvData, "field 'tvData'"), R.id.tvData, "field 'tvData'");
    target.tvScore = finder.castView(finder.<View>findRequiredView(source, R.id.tvScore, "field 'tvScore'"), R.id.tvScore, "field 'tvScore'");
    target.tvScoreName = finder.castView(finder.<View>findRequiredView(source, R.id.tvScoreName, "field 'tvScoreName'"), R.id.tvScoreName, "field 'tvScoreName'");
    // Views that are both a field and a click target are looked up once as plain Views, kept on
    // the unbinder, then cast for the typed field; the description names both uses so an error
    // message points at either.
    inner.llBirthdayView = finder.<View>findRequiredView(source, R.id.llBirthday, "field 'llBirthday' and method 'onViewClicked'");
    target.llBirthday = finder.castView(inner.llBirthdayView, R.id.llBirthday, "field 'llBirthday'");
    // Each row gets its own debounced listener, which filters rapid repeat taps; all five pass the
    // clicked view to the same onViewClicked, which tells them apart by id.
    inner.llBirthdayView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    inner.llFirstPushView = finder.<View>findRequiredView(source, R.id.llFirstPush, "field 'llFirstPush' and method 'onViewClicked'");
    target.llFirstPush = finder.castView(inner.llFirstPushView, R.id.llFirstPush, "field 'llFirstPush'");
    inner.llFirstPushView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    inner.llFirstExperienceView = finder.<View>findRequiredView(source, R.id.llFirstExperience, "field 'llFirstExperience' and method 'onViewClicked'");
    target.llFirstExperience = finder.castView(inner.llFirstExperienceView, R.id.llFirstExperience, "field 'llFirstExperience'");
    inner.llFirstExperienceView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    inner.llAuthView = finder.<View>findRequiredView(source, R.id.llAuth, "field 'llAuth' and method 'onViewClicked'");
    target.llAuth = finder.castView(inner.llAuthView, R.id.llAuth, "field 'llAuth'");
    inner.llAuthView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    inner.llSendView = finder.<View>findRequiredView(source, R.id.llSend, "field 'llSend' and method 'onViewClicked'");
    target.llSend = finder.castView(inner.llSendView, R.id.llSend, "field 'llSend'");
    inner.llSendView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvAuth = finder.castView(finder.<View>findRequiredView(source, R.id.tvAuth, "field 'tvAuth'"), R.id.tvAuth, "field 'tvAuth'");
    target.tvSend = finder.castView(finder.<View>findRequiredView(source, R.id.tvSend, "field 'tvSend'"), R.id.tvSend, "field 'tvSend'");
    target.tvGo = finder.castView(finder.<View>findRequiredView(source, R.id.tvGo, "field 'tvGo'"), R.id.tvGo, "field 'tvGo'");
    target.tvGoSend = finder.castView(finder.<View>findRequiredView(source, R.id.tvGoSend, "field 'tvGoSend'"), R.id.tvGoSend, "field 'tvGoSend'");
    target.headTitle = finder.castView(finder.<View>findRequiredView(source, R.id.headTitle, "field 'headTitle'"), R.id.headTitle, "field 'headTitle'");
    target.progressBar = finder.castView(finder.<View>findRequiredView(source, R.id.progressBar, "field 'progressBar'"), R.id.progressBar, "field 'progressBar'");
    // The caller keeps this unbinder; it holds the target until unbind is called.
    return inner;
  }

  /**
   * A protected hook so a subclass binder can return an unbinder subclass that clears extra
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Keeps the target and the five clickable row views, so unbind can remove the listeners from the
   * views it set them on.
   */
  protected static class InnerUnbinder<T extends TrustvalueActivity> implements Unbinder {
    private T target;

    View llBirthdayView;

    View llFirstPushView;

    View llFirstExperienceView;

    View llAuthView;

    View llSendView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second unbind call fails here instead of touching fields that are already null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference releases the activity and marks this unbinder as used, which the
      // check above relies on.
      this.target = null;
    }

    /**
     * Each row's listener is removed before its field is nulled so the rows stop calling back into
     * the target; afterwards every field that bind assigned is null.
     */
    protected void unbind(T target) {
      target.tvData = null;
      target.tvScore = null;
      target.tvScoreName = null;
      llBirthdayView.setOnClickListener(null);
      target.llBirthday = null;
      llFirstPushView.setOnClickListener(null);
      target.llFirstPush = null;
      llFirstExperienceView.setOnClickListener(null);
      target.llFirstExperience = null;
      llAuthView.setOnClickListener(null);
      target.llAuth = null;
      llSendView.setOnClickListener(null);
      target.llSend = null;
      target.tvAuth = null;
      target.tvSend = null;
      target.tvGo = null;
      target.tvGoSend = null;
      target.headTitle = null;
      target.progressBar = null;
    }
  }
}
