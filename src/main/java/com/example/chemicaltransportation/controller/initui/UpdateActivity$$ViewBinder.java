/*
 * Binds UpdateActivity's userexit button by resource id and returns an Unbinder that sets it back
 * to null. The lookup is required, so binding fails if the layout lacks that id, and unbind may
 * run only once.
 */
package com.example.chemicaltransportation.controller.initui;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.example.chemicaltransportation.controller.R;

public class UpdateActivity$$ViewBinder<T extends com.example.chemicaltransportation.controller.initui.UpdateActivity> implements ViewBinder<T> {

  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.userexit, "field 'userexit'");
    target.userexit = finder.castView(view, R.id.userexit, "field 'userexit'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.example.chemicaltransportation.controller.initui.UpdateActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Clearing the target makes a repeated unbind throw rather than touch the activity again.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.userexit = null;
    }
  }
}
