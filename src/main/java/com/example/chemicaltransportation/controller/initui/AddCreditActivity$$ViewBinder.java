/*
 * Wires the views of an AddCreditActivity layout into that activity's fields and routes clicks on
 * seven of them to its onViewClicked method, then undoes all of it on request. bind looks each
 * view up by id in the given source, casts it to the field's type and assigns it. The clickable
 * views also get a debouncing listener and are recorded in an InnerUnbinder. The returned unbinder
 * must be called once, after which the activity's view fields are null and those seven views carry
 * no listener.
 */
package com.example.chemicaltransportation.controller.initui;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.widget.HeadTitle;

/**
 * Binds the views of AddCreditActivity or any subtype of it, as the type bound on T allows.
 */
public class AddCreditActivity$$ViewBinder<T extends AddCreditActivity> implements ViewBinder<T> {
  /**
   * Each required lookup throws an exception naming the field (the quoted string) if the id is
   * missing from source or the view has the wrong type. A layout change that drops or retypes one
   * of these views therefore stops binding at that field instead of leaving it null. Fields are
   * filled in the order written, so a failure part-way leaves the earlier fields set.
   */
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Created first so each clickable view can be recorded on it as soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.headTitle = (HeadTitle) finder.castView((View) finder.findRequiredView(source, R.id.headTitle, "field 'headTitle'"), R.id.headTitle, "field 'headTitle'");
    target.etName = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.etName, "field 'etName'"), R.id.etName, "field 'etName'");
    target.etSR = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.etSR, "field 'etSR'"), R.id.etSR, "field 'etSR'");
    // Reused for every clickable view: it holds the uncast view long enough to set the field, save
    // it for unbinding and attach the listener.
    View view;
    view = (View) finder.findRequiredView(source, R.id.rlSex, "field 'rlSex' and method 'onViewClicked'");
    target.rlSex = (RelativeLayout) finder.castView(view, R.id.rlSex, "field 'rlSex'");
    unbinder.rlSexView = view;
    // The debouncing listener drops a second click that arrives before the main thread has run
    // again after the first, so a fast double tap on, for example, the submit button reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven clickable views call the same method with themselves as argument, and the
        // activity tells them apart by view id.
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rlJob, "field 'rlJob' and method 'onViewClicked'");
    target.rlJob = (RelativeLayout) finder.castView(view, R.id.rlJob, "field 'rlJob'");
    unbinder.rlJobView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etReason = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.etReason, "field 'etReason'"), R.id.etReason, "field 'etReason'");
    view = (View) finder.findRequiredView(source, R.id.iv_1, "field 'iv1' and method 'onViewClicked'");
    target.iv1 = (ImageView) finder.castView(view, R.id.iv_1, "field 'iv1'");
    unbinder.iv1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.btnSH, "field 'btnSH' and method 'onViewClicked'");
    target.btnSH = (Button) finder.castView(view, R.id.btnSH, "field 'btnSH'");
    unbinder.btnSHView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSex = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvSex, "field 'tvSex'"), R.id.tvSex, "field 'tvSex'");
    target.tvJob = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvJob, "field 'tvJob'"), R.id.tvJob, "field 'tvJob'");
    target.progressBar = (ProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'"), R.id.progressBar, "field 'progressBar'");
    view = (View) finder.findRequiredView(source, R.id.iv_2, "field 'iv2' and method 'onViewClicked'");
    target.iv2 = (ImageView) finder.castView(view, R.id.iv_2, "field 'iv2'");
    unbinder.iv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll, "field 'll'"), R.id.ll, "field 'll'");
    target.checkbox = (CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.checkbox, "field 'checkbox'"), R.id.checkbox, "field 'checkbox'");
    view = (View) finder.findRequiredView(source, R.id.tvMZ, "field 'tvMZ' and method 'onViewClicked'");
    target.tvMZ = (TextView) finder.castView(view, R.id.tvMZ, "field 'tvMZ'");
    unbinder.tvMZView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mz = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.mz, "field 'mz'"), R.id.mz, "field 'mz'");
    target.sampleTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.sampleTitle, "field 'sampleTitle'"), R.id.sampleTitle, "field 'sampleTitle'");
    view = (View) finder.findRequiredView(source, R.id.closeSample, "field 'closeSample' and method 'onViewClicked'");
    target.closeSample = (ImageView) finder.castView(view, R.id.closeSample, "field 'closeSample'");
    unbinder.closeSampleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.frontimg = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.frontimg, "field 'frontimg'"), R.id.frontimg, "field 'frontimg'");
    target.frontback = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.frontback, "field 'frontback'"), R.id.frontback, "field 'frontback'");
    target.sample = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.sample, "field 'sample'"), R.id.sample, "field 'sample'");
    // The caller keeps this and calls unbind when the views are no longer needed.
    return unbinder;
  }

  /**
   * Overridable factory, so a subclass binder can return its own InnerUnbinder that clears extra
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and the clickable views. The views are kept here because unbind must remove
   * their listeners in the same pass that nulls the activity's fields.
   */
  protected static class InnerUnbinder<T extends AddCreditActivity> implements Unbinder {
    private T target;

    /**
     * Each of these seven fields holds the view bound to the matching target field, stored only so
     * its click listener can be removed.
     */
    View rlSexView;

    View rlJobView;

    View iv1View;

    View btnSHView;

    View iv2View;

    View tvMZView;

    View closeSampleView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Clears bindings once. target is set to null afterwards, so a second call throws
     * IllegalStateException instead of clearing twice.
     */
    @Override
    public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Runs before target is nulled because the overridable unbind needs the target.
      unbind(target);
      this.target = null;
    }

    /**
     * Removes each stored view's listener, which refers to the target, and nulls every view field
     * on the target. The stored views themselves are left in place.
     */
    protected void unbind(T target) {
      target.headTitle = null;
      target.etName = null;
      target.etSR = null;
      rlSexView.setOnClickListener(null);
      target.rlSex = null;
      rlJobView.setOnClickListener(null);
      target.rlJob = null;
      target.etReason = null;
      iv1View.setOnClickListener(null);
      target.iv1 = null;
      btnSHView.setOnClickListener(null);
      target.btnSH = null;
      target.tvSex = null;
      target.tvJob = null;
      target.progressBar = null;
      iv2View.setOnClickListener(null);
      target.iv2 = null;
      target.ll = null;
      target.checkbox = null;
      tvMZView.setOnClickListener(null);
      target.tvMZ = null;
      target.mz = null;
      target.sampleTitle = null;
      closeSampleView.setOnClickListener(null);
      target.closeSample = null;
      target.frontimg = null;
      target.frontback = null;
      target.sample = null;
    }
  }
}
