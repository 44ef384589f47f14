/*
 * Binds the invitation screen's views into InvitationActivity's fields through ButterKnife's
 * Finder and wires the commit button. bind looks up each view by id, casts it to the field's type
 * and stores it. It then returns an InnerUnbinder holding the target. Calling unbind on that
 * removes the commit listener and nulls the six fields, and a second unbind is rejected.
 */
package com.example.chemicaltransportation.myChange.myActivity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.widget.HeadTitle;

public class InvitationActivity$$ViewBinder<T extends  InvitationActivity> implements ViewBinder<T> {
  /**
   * Every lookup is required, so a layout without any one of the six ids fails here, and the
   * quoted text names the field in that failure.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InvitationActivity$$ViewBinder.InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.etPhone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.etPhone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.tvCommit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = finder.castView(view, R.id.tvCommit, "field 'tvCommit'");
    // The commit view is kept on the unbinder because the target field is nulled during unbind,
    // and the listener must still be removed from the view itself.
    unbinder.tvCommitView = view;
    // The debouncing listener ignores a click that comes before the previous one has been reset,
    // so a rapid double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.llList, "field 'llList'");
    target.llList = finder.castView(view, R.id.llList, "field 'llList'");
    view = finder.findRequiredView(source, R.id.lvInvitation, "field 'lvInvitation'");
    target.lvInvitation = finder.castView(view, R.id.lvInvitation, "field 'lvInvitation'");
    view = finder.findRequiredView(source, R.id.headTitle, "field 'headTitle'");
    target.headTitle = finder.castView(view, R.id.headTitle, "field 'headTitle'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
    return unbinder;
  }

  protected InvitationActivity$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new InvitationActivity$$ViewBinder.InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends  InvitationActivity> implements Unbinder {
    private T target;

    View tvCommitView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // The target is nulled after the first unbind, so this check makes a repeated unbind fail at
      // once instead of touching the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.etPhone = null;
      tvCommitView.setOnClickListener(null);
      target.tvCommit = null;
      target.llList = null;
      target.lvInvitation = null;
      target.headTitle = null;
      target.progressBar = null;
    }
  }
}
