/*
 * Wires an OilSecondActivity to its layout. bind looks up each required view by id, casts it into
 * the matching activity field, and gives phoneLayout and tvCommit click listeners that both
 * forward to onViewClicked with the clicked view. The returned InnerUnbinder keeps those two
 * clickable views so that unbind can detach their listeners before nulling every bound field. bind
 * must run after the layout is set, because findRequiredView throws when an id is absent. unbind
 * may run only once.
 */
package com.example.chemicaltransportation.myChange.shipService;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.widget.HeadTitle;

public class OilSecondActivity$$ViewBinder<T extends com.example.chemicaltransportation.myChange.shipService.OilSecondActivity> implements ViewBinder<T> {
  /**
   * Fields are filled in layout order. The first missing or mistyped view throws, leaving earlier
   * fields set and later ones null.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.headTitle = (HeadTitle) finder.castView(finder.findRequiredView(source, R.id.headTitle, "field 'headTitle'"), R.id.headTitle, "field 'headTitle'");
    target.stationImage = (ImageView) finder.castView(finder.findRequiredView(source, R.id.stationImage, "field 'stationImage'"), R.id.stationImage, "field 'stationImage'");
    target.mainLinearLayout = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.mainLinearLayout, "field 'mainLinearLayout'"), R.id.mainLinearLayout, "field 'mainLinearLayout'");
    target.addOilStationName = (TextView) finder.castView(finder.findRequiredView(source, R.id.addOilStationName, "field 'addOilStationName'"), R.id.addOilStationName, "field 'addOilStationName'");
    View view;
    // The description names both the field and the method, so an error for a missing view reports
    // both uses of it.
    view = finder.findRequiredView(source, R.id.phoneLayout, "field 'phoneLayout' and method 'onViewClicked'");
    target.phoneLayout = (LinearLayout) finder.castView(view, R.id.phoneLayout, "field 'phoneLayout'");
    // Kept here so unbind can clear the listener even after target.phoneLayout has been set to
    // null.
    unbinder.phoneLayoutView = view;
    // DebouncingOnClickListener drops rapid repeat clicks across debounced views until the main
    // loop resets it, so a double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Passes the clicked view so onViewClicked can switch on its id.
        target.onViewClicked(clicked);
      }
    });
    target.rlAll = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.rlAll, "field 'rlAll'"), R.id.rlAll, "field 'rlAll'");
    target.tvAddress = (TextView) finder.castView(finder.findRequiredView(source, R.id.tvAddress, "field 'tvAddress'"), R.id.tvAddress, "field 'tvAddress'");
    target.tvPerson = (TextView) finder.castView(finder.findRequiredView(source, R.id.tvPerson, "field 'tvPerson'"), R.id.tvPerson, "field 'tvPerson'");
    target.tvPhone = (TextView) finder.castView(finder.findRequiredView(source, R.id.tvPhone, "field 'tvPhone'"), R.id.tvPhone, "field 'tvPhone'");
    target.webview = (WebView) finder.castView(finder.findRequiredView(source, R.id.webview, "field 'webview'"), R.id.webview, "field 'webview'");
    // Same steps as phoneLayout: the view is found once, stored in the field and in the unbinder,
    // then given the shared click handler.
    view = finder.findRequiredView(source, R.id.tvCommit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = (TextView) finder.castView(view, R.id.tvCommit, "field 'tvCommit'");
    unbinder.tvCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.example.chemicaltransportation.myChange.shipService.OilSecondActivity> implements Unbinder {
    /**
     * Set to null once unbind has run, which marks the bindings as cleared.
     */
    private T target;

    View phoneLayoutView;

    View tvCommitView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind is treated as a caller error and throws rather than being ignored.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.headTitle = null;
      target.stationImage = null;
      target.mainLinearLayout = null;
      target.addOilStationName = null;
      // Listeners are cleared through the saved views rather than the activity fields, so the
      // field resets around it can happen in any order.
      phoneLayoutView.setOnClickListener(null);
      target.phoneLayout = null;
      target.rlAll = null;
      target.tvAddress = null;
      target.tvPerson = null;
      target.tvPhone = null;
      target.webview = null;
      tvCommitView.setOnClickListener(null);
      target.tvCommit = null;
    }
  }
}
