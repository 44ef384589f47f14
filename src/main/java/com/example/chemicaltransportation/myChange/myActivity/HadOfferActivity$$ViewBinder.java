/*
 * Binds the two view fields of HadOfferActivity by id. bind finds each required view in source,
 * casts it to the field's type and assigns it to the target, then returns an InnerUnbinder that
 * holds that target. unbind sets both fields back to null and drops the target, so a second call
 * throws IllegalStateException.
 */
package com.example.chemicaltransportation.myChange.myActivity;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.example.chemicaltransportation.controller.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class HadOfferActivity$$ViewBinder<T extends HadOfferActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.lvHadOffer, "field 'lvHadOffer'");
    target.lvHadOffer = (PullToRefreshListView) finder.castView(view, R.id.lvHadOffer, "field 'lvHadOffer'");
    view = finder.findRequiredView(source, R.id.loadProcess, "field 'loadProcess'");
    target.loadProcess = (ProgressBar) finder.castView(view, R.id.loadProcess, "field 'loadProcess'");
    return unbinder;
  }

  /**
   * Subclasses can override this to return an InnerUnbinder subtype whose unbind(T) also clears
   * their own fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends HadOfferActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.lvHadOffer = null;
      target.loadProcess = null;
    }
  }
}
