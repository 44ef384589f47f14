/*
 * Wires JoinCompanyActivity's four view fields to their layout ids and sends clicks on the submit
 * button to onViewClicked. It returns an InnerUnbinder that can later null those fields and detach
 * the listener. bind needs the activity's content view to be set already, because findRequiredView
 * fails for any id missing from source.
 */
package com.example.chemicaltransportation.myChange.myActivity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.example.chemicaltransportation.controller.R;

public class JoinCompanyActivity$$ViewBinder<T extends JoinCompanyActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.textPhone = finder.castView(finder.findRequiredView(source, R.id.textPhone, "field 'textPhone'"), R.id.textPhone, "field 'textPhone'");
    target.textCompanyName = finder.castView(finder.findRequiredView(source, R.id.textCompanyName, "field 'textCompanyName'"), R.id.textCompanyName, "field 'textCompanyName'");
    View view;
    // The submit view is also kept in the unbinder, so unbind can clear its click listener without
    // reading it back from the target.
    view = finder.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = finder.castView(view, R.id.submit, "field 'submit'");
    unbinder.submitView = view;
    // DebouncingOnClickListener folds rapid repeat clicks into one dispatch, so a double tap calls
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked();
      }
    });
    target.tv = finder.castView(finder.findRequiredView(source, R.id.tv, "field 'tv'"), R.id.tv, "field 'tv'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends JoinCompanyActivity> implements Unbinder {
    private T target;

    View submitView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Unbinding may happen once. A second call finds target already null and throws. The reference
     * is dropped only after the fields are cleared.
     */
    @Override public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * The listener is cleared here so the submit button no longer holds the activity through its
     * click callback.
     */
    protected void unbind(T target) {
      target.textPhone = null;
      target.textCompanyName = null;
      submitView.setOnClickListener(null);
      target.submit = null;
      target.tv = null;
    }
  }
}
