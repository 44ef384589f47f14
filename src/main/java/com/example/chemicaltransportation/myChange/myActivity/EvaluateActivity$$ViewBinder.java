/*
 * Wires the evaluation screen's views into EvaluateActivity's fields and clears them again. bind
 * looks up each id as a required view and casts it to the field's type. For the submit view it
 * also keeps the raw view in the unbinder and attaches a click listener that calls onViewClicked.
 * The returned unbinder holds the activity until unbind is called once, which nulls every field
 * and detaches that listener.
 */
package com.example.chemicaltransportation.myChange.myActivity;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.widget.HeadTitle;

public class EvaluateActivity$$ViewBinder<T extends EvaluateActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Going through the protected createUnbinder hook lets a subclass return its own InnerUnbinder
    // subclass with extra cleanup.
    EvaluateActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    target.headTitle = finder.castView(finder.findRequiredView(source, R.id.headTitle, "field 'headTitle'"), R.id.headTitle, "field 'headTitle'");
    target.ratingBar = finder.castView(finder.findRequiredView(source, R.id.ratingBar, "field 'ratingBar'"), R.id.ratingBar, "field 'ratingBar'");
    target.txtScore = finder.castView(finder.findRequiredView(source, R.id.txtScore, "field 'txtScore'"), R.id.txtScore, "field 'txtScore'");
    target.txtInfo = finder.castView(finder.findRequiredView(source, R.id.txtInfo, "field 'txtInfo'"), R.id.txtInfo, "field 'txtInfo'");
    target.txtShowInfo = finder.castView(finder.findRequiredView(source, R.id.txtShowInfo, "field 'txtShowInfo'"), R.id.txtShowInfo, "field 'txtShowInfo'");
    target.line = finder.findRequiredView(source, R.id.line, "field 'line'");
    // The submit view is looked up once and used for both the field and the click listener, so its
    // description names both uses if the id is missing.
    view = finder.findRequiredView(source, R.id.txtSubmit, "field 'txtSubmit' and method 'onViewClicked'");
    target.txtSubmit = finder.castView(view, R.id.txtSubmit, "field 'txtSubmit'");
    // The raw view is kept here so unbind can remove the click listener even though
    // target.txtSubmit is set to null.
    unbinder.txtSubmitView = view;
    // ButterKnife's debouncing listener collapses a burst of rapid taps rather than letting each
    // one call onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.etWord = finder.castView(finder.findRequiredView(source, R.id.etWord, "field 'etWord'"), R.id.etWord, "field 'etWord'");
    target.progressBar = finder.castView(finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'"), R.id.progressBar, "field 'progressBar'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends EvaluateActivity> implements Unbinder {
    private T target;

    View txtSubmitView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks bindings already cleared, so a second unbind call throws instead of
      // touching the activity again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.headTitle = null;
      target.ratingBar = null;
      target.txtScore = null;
      target.txtInfo = null;
      target.txtShowInfo = null;
      target.line = null;
      // The listener is removed through the saved view, which stays set here while the activity's
      // own field is cleared on the next line.
      txtSubmitView.setOnClickListener(null);
      target.txtSubmit = null;
      target.etWord = null;
      target.progressBar = null;
    }
  }
}
