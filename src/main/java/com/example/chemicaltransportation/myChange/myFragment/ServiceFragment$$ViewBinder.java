/*
 * Binds ServiceFragment's ten service layouts to its fields and routes each layout's clicks to
 * onViewClicked. bind looks up each id in the source, casts the view into the matching field,
 * stores it in an InnerUnbinder and attaches a debouncing click listener. The returned unbinder is
 * the only record of those views. Its unbind removes each listener and nulls each field, and it
 * works once, throwing if called again.
 */
package com.example.chemicaltransportation.myChange.myFragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.example.chemicaltransportation.controller.R;

public class ServiceFragment$$ViewBinder<T extends ServiceFragment> implements ViewBinder<T> {
  /**
   * Each block repeats one pattern for one id, so adding a service entry needs a block here, a
   * stored view in InnerUnbinder and a matching clear in unbind. findRequiredView fails with the
   * given description when the layout lacks the id, so all ten ids must exist in the bound layout.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.llInsurance, "field 'llInsurance' and method 'onViewClicked'");
    target.llInsurance = finder.castView(view, R.id.llInsurance, "field 'llInsurance'");
    unbinder.llInsuranceView = view;
    // DebouncingOnClickListener drops clicks that follow one another in quick succession, so rapid
    // taps reach onViewClicked once. The clicked view is passed on, and onViewClicked switches on
    // its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llOil, "field 'llOil' and method 'onViewClicked'");
    target.llOil = finder.castView(view, R.id.llOil, "field 'llOil'");
    unbinder.llOilView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llRecruit, "field 'llRecruit' and method 'onViewClicked'");
    target.llRecruit = finder.castView(view, R.id.llRecruit, "field 'llRecruit'");
    unbinder.llRecruitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llTrain, "field 'llTrain' and method 'onViewClicked'");
    target.llTrain = finder.castView(view, R.id.llTrain, "field 'llTrain'");
    unbinder.llTrainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llWater, "field 'llWater' and method 'onViewClicked'");
    target.llWater = finder.castView(view, R.id.llWater, "field 'llWater'");
    unbinder.llWaterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llClean, "field 'llClean' and method 'onViewClicked'");
    target.llClean = finder.castView(view, R.id.llClean, "field 'llClean'");
    unbinder.llCleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llRepair, "field 'llRepair' and method 'onViewClicked'");
    target.llRepair = finder.castView(view, R.id.llRepair, "field 'llRepair'");
    unbinder.llRepairView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llEntrustmentAgent, "field 'llEntrustmentAgent' and method 'onViewClicked'");
    target.llEntrustmentAgent = finder.castView(view, R.id.llEntrustmentAgent, "field 'llEntrustmentAgent'");
    unbinder.llEntrustmentAgentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llVideo, "field 'llVideo' and method 'onViewClicked'");
    target.llVideo = finder.castView(view, R.id.llVideo, "field 'llVideo'");
    unbinder.llVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llXWZC, "field 'llXWZC' and method 'onViewClicked'");
    target.llXWZC = finder.castView(view, R.id.llXWZC, "field 'llXWZC'");
    unbinder.llXWZCView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return an InnerUnbinder subclass whose unbind clears more
   * bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound views so that unbind can reach them even after the target's fields change.
   */
  protected static class InnerUnbinder<T extends ServiceFragment> implements Unbinder {
    /**
     * unbind sets this to null, and a null target marks the bindings as already cleared.
     */
    private T target;

    View llInsuranceView;

    View llOilView;

    View llRecruitView;

    View llTrainView;

    View llWaterView;

    View llCleanView;

    View llRepairView;

    View llEntrustmentAgentView;

    View llVideoView;

    View llXWZCView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final so the single-use check always runs. The first call clears everything and drops the
     * target; a second call throws IllegalStateException.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears through the stored views rather than the target's fields. Each listener is removed
     * before its field is nulled, so the cleared views no longer call back into the fragment.
     */
    protected void unbind(T target) {
      llInsuranceView.setOnClickListener(null);
      target.llInsurance = null;

      llOilView.setOnClickListener(null);
      target.llOil = null;

      llRecruitView.setOnClickListener(null);
      target.llRecruit = null;

      llTrainView.setOnClickListener(null);
      target.llTrain = null;

      llWaterView.setOnClickListener(null);
      target.llWater = null;

      llCleanView.setOnClickListener(null);
      target.llClean = null;

      llRepairView.setOnClickListener(null);
      target.llRepair = null;

      llEntrustmentAgentView.setOnClickListener(null);
      target.llEntrustmentAgent = null;

      llVideoView.setOnClickListener(null);
      target.llVideo = null;

      llXWZCView.setOnClickListener(null);
      target.llXWZC = null;
    }
  }
}
