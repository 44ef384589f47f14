/*
 * Connects PersonalFragment's view fields and click handling to an inflated layout, and later
 * disconnects them. bind looks up each required view by resource id, casts it and stores it in the
 * matching fragment field. For the thirteen clickable views it also keeps the raw view in an
 * InnerUnbinder and attaches a listener that forwards to the fragment's onViewClicked. The
 * returned InnerUnbinder must be unbound once, after the views are no longer needed: it nulls
 * every field and removes every listener. A second unbind throws.
 */
package com.example.chemicaltransportation.myChange.myFragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.example.chemicaltransportation.controller.R;

/**
 * Typed on any PersonalFragment subtype, so a subclass with the same fields can reuse this binder
 * unchanged.
 */
public class PersonalFragment$$ViewBinder<T extends PersonalFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup so that each clickable view can be recorded in it
    // as soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with an exception when the id is absent from source. The quoted
    // description is used only to name the field in that error.
    view = finder.findRequiredView(source, R.id.first_name, "field 'firstName'");
        // castView fails if the found view is not a TextView, so a layout change of widget type
        // shows up here at bind time rather than later as a ClassCastException.
        target.firstName = (TextView) finder.castView(view, R.id.first_name, "field 'firstName'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
        target.tvName = (TextView) finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvIdentity, "field 'tvIdentity'");
        target.tvIdentity = (TextView) finder.castView(view, R.id.tvIdentity, "field 'tvIdentity'");
    view = finder.findRequiredView(source, R.id.tvNumber, "field 'tvNumber'");
        target.tvNumber = (TextView) finder.castView(view, R.id.tvNumber, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.tvCompany, "field 'tvCompany'");
        target.tvCompany = (TextView) finder.castView(view, R.id.tvCompany, "field 'tvCompany'");
    // The description names both the field and the method because this view is used for both
    // purposes.
    view = finder.findRequiredView(source, R.id.tvScore, "field 'tvScore' and method 'onViewClicked'");
        target.tvScore = (TextView) finder.castView(view, R.id.tvScore, "field 'tvScore'");
        // The raw view is kept in the unbinder because unbind nulls target.tvScore but still has
        // to reach the view to remove its listener.
        unbinder.tvScoreView = view;
        // DebouncingOnClickListener ignores further clicks until it re-enables itself, so a fast
        // double tap on this view starts at most one screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clickedView) {
            // Every listener below forwards to the same onViewClicked, which tells the views apart
            // by calling getId on clickedView.
            target.onViewClicked(clickedView);
          }
        });
    // The same pattern as tvScore: bind the field, keep the view for unbind, and attach a
    // forwarding listener. The remaining clickable rows follow it in the same way.
    view = finder.findRequiredView(source, R.id.llMyInformation, "field 'llMyInformation' and method 'onViewClicked'");
        target.llMyInformation = (LinearLayout) finder.castView(view, R.id.llMyInformation, "field 'llMyInformation'");
        unbinder.llMyInformationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clickedView) {
            target.onViewClicked(clickedView);
          }
        });
    view = finder.findRequiredView(source, R.id.tvGo, "field 'tvGo' and method 'onViewClicked'");
        target.tvGo = (TextView) finder.castView(view, R.id.tvGo, "field 'tvGo'");
        unbinder.tvGoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clickedView) {
            target.onViewClicked(clickedView);
          }
        });
    view = finder.findRequiredView(source, R.id.llAuthentication, "field 'llAuthentication' and method 'onViewClicked'");
        target.llAuthentication = (LinearLayout) finder.castView(view, R.id.llAuthentication, "field 'llAuthentication'");
        unbinder.llAuthenticationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clickedView) {
            target.onViewClicked(clickedView);
          }
        });
    view = finder.findRequiredView(source, R.id.llMyBoat, "field 'llMyBoat' and method 'onViewClicked'");
        target.llMyBoat = (LinearLayout) finder.castView(view, R.id.llMyBoat, "field 'llMyBoat'");
        unbinder.llMyBoatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clickedView) {
            target.onViewClicked(clickedView);
          }
        });
    view = finder.findRequiredView(source, R.id.llBankCard, "field 'llBankCard' and method 'onViewClicked'");
        target.llBankCard = (LinearLayout) finder.castView(view, R.id.llBankCard, "field 'llBankCard'");
        unbinder.llBankCardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clickedView) {
            target.onViewClicked(clickedView);
          }
        });
    view = finder.findRequiredView(source, R.id.llSet, "field 'llSet' and method 'onViewClicked'");
        target.llSet = (LinearLayout) finder.castView(view, R.id.llSet, "field 'llSet'");
        unbinder.llSetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clickedView) {
            target.onViewClicked(clickedView);
          }
        });
    view = finder.findRequiredView(source, R.id.llManage, "field 'llManage' and method 'onViewClicked'");
        target.llManage = (LinearLayout) finder.castView(view, R.id.llManage, "field 'llManage'");
        unbinder.llManageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clickedView) {
            target.onViewClicked(clickedView);
          }
        });
    view = finder.findRequiredView(source, R.id.llMyADD, "field 'llMyADD' and method 'onViewClicked'");
        target.llMyADD = (LinearLayout) finder.castView(view, R.id.llMyADD, "field 'llMyADD'");
        unbinder.llMyADDView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clickedView) {
            target.onViewClicked(clickedView);
          }
        });
    view = finder.findRequiredView(source, R.id.llMyADD2, "field 'llMyADD2' and method 'onViewClicked'");
        target.llMyADD2 = (LinearLayout) finder.castView(view, R.id.llMyADD2, "field 'llMyADD2'");
        unbinder.llMyADD2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clickedView) {
            target.onViewClicked(clickedView);
          }
        });
    view = finder.findRequiredView(source, R.id.llMyBoatPan, "field 'llMyBoatPan' and method 'onViewClicked'");
        target.llMyBoatPan = (LinearLayout) finder.castView(view, R.id.llMyBoatPan, "field 'llMyBoatPan'");
        unbinder.llMyBoatPanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clickedView) {
            target.onViewClicked(clickedView);
          }
        });
    view = finder.findRequiredView(source, R.id.llTest, "field 'llTest' and method 'onViewClicked'");
        target.llTest = (LinearLayout) finder.castView(view, R.id.llTest, "field 'llTest'");
        unbinder.llTestView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clickedView) {
            target.onViewClicked(clickedView);
          }
        });
    // The last clickable view. Each id bound with a listener here must also appear in the
    // fragment's @OnClick id list, or its switch has no case for it.
    view = finder.findRequiredView(source, R.id.llMenu, "field 'llMenu' and method 'onViewClicked'");
        target.llMenu = (LinearLayout) finder.castView(view, R.id.llMenu, "field 'llMenu'");
        unbinder.llMenuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clickedView) {
            target.onViewClicked(clickedView);
          }
        });
    // The caller keeps this object and must call unbind on it when the view hierarchy goes away.
    return unbinder;
  }

  /**
   * This is an overridable factory, so a subclass binder can return an InnerUnbinder subclass that
   * clears extra bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the fragment and the clickable views needed to undo one bind call. It is good for a
   * single unbind only.
   */
  protected static class InnerUnbinder<T extends PersonalFragment> implements Unbinder {
    /**
     * Set to null after the first unbind. That null doubles as the flag that rejects a repeat
     * call.
     */
    private T target;

    /**
     * Each of these View fields holds a view that received a click listener in bind, so the
     * listener can be cleared later.
     */
    View tvScoreView;

    View llMyInformationView;

    View tvGoView;

    View llAuthenticationView;

    View llMyBoatView;

    View llBankCardView;

    View llSetView;

    View llManageView;

    View llMyADDView;

    View llMyADD2View;

    View llMyBoatPanView;

    View llTestView;

    View llMenuView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind on the same object is rejected here, before any field is touched.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Cleared only after unbind(target) has returned. If clearing throws, target stays set.
      target = null;
    }

    /**
     * Clears the fragment's view fields and detaches the listeners. It relies on bind having
     * filled every View field, since none is null-checked.
     */
    protected void unbind(T target) {
      // The five text-only fields had no listener, so nulling the field is all they need.
      target.firstName = null;
      target.tvName = null;
      target.tvIdentity = null;
      target.tvNumber = null;
      target.tvCompany = null;
      target.tvScore = null;
      // Removing the listener drops the anonymous class's reference to the fragment, so the view
      // no longer keeps the fragment reachable.
      tvScoreView.setOnClickListener(null);
      target.llMyInformation = null;
      llMyInformationView.setOnClickListener(null);
      target.tvGo = null;
      tvGoView.setOnClickListener(null);
      target.llAuthentication = null;
      llAuthenticationView.setOnClickListener(null);
      target.llMyBoat = null;
      llMyBoatView.setOnClickListener(null);
      target.llBankCard = null;
      llBankCardView.setOnClickListener(null);
      target.llSet = null;
      llSetView.setOnClickListener(null);
      target.llManage = null;
      llManageView.setOnClickListener(null);
      target.llMyADD = null;
      llMyADDView.setOnClickListener(null);
      target.llMyADD2 = null;
      llMyADD2View.setOnClickListener(null);
      target.llMyBoatPan = null;
      llMyBoatPanView.setOnClickListener(null);
      target.llTest = null;
      llTestView.setOnClickListener(null);
      target.llMenu = null;
      // The order matches bind. Each clickable field is nulled and then its view's listener is
      // removed.
      llMenuView.setOnClickListener(null);
    }
  }
}
