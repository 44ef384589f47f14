/*
 * Binds an OilThirdActivity's header, four input fields and submit button by id, and routes submit
 * clicks to the no-argument onViewClicked. Only tvCommit gets a listener, so the unbinder keeps
 * just that view to detach it before nulling the fields. unbind works once and throws on a repeat.
 */
package com.example.chemicaltransportation.myChange.shipService;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.widget.HeadTitle;

public class OilThirdActivity$$ViewBinder<T extends com.example.chemicaltransportation.myChange.shipService.OilThirdActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.headTitle = (HeadTitle) finder.castView(finder.findRequiredView(source, R.id.headTitle, "field 'headTitle'"), R.id.headTitle, "field 'headTitle'");
    target.etName = (EditText) finder.castView(finder.findRequiredView(source, R.id.etName, "field 'etName'"), R.id.etName, "field 'etName'");
    target.etData = (EditText) finder.castView(finder.findRequiredView(source, R.id.etData, "field 'etData'"), R.id.etData, "field 'etData'");
    target.etOil = (EditText) finder.castView(finder.findRequiredView(source, R.id.etOil, "field 'etOil'"), R.id.etOil, "field 'etOil'");
    target.etBT = (EditText) finder.castView(finder.findRequiredView(source, R.id.etBT, "field 'etBT'"), R.id.etBT, "field 'etBT'");
    View view;
    // Found once and reused for both the field cast and the listener, so the field and the
    // listener always refer to the same view.
    view = finder.findRequiredView(source, R.id.tvCommit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = (TextView) finder.castView(view, R.id.tvCommit, "field 'tvCommit'");
    unbinder.tvCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is dropped, because the handler takes no parameters.
        target.onViewClicked();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.example.chemicaltransportation.myChange.shipService.OilThirdActivity> implements Unbinder {
    private T target;

    /**
     * The only clickable view, kept so unbind can remove its listener.
     */
    View tvCommitView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.headTitle = null;
      target.etName = null;
      target.etData = null;
      target.etOil = null;
      target.etBT = null;
      // Removing the listener keeps a later click from reaching an activity whose fields are now
      // null.
      tvCommitView.setOnClickListener(null);
      target.tvCommit = null;
    }
  }
}
