/*
 * Connects InsuranceServiceActivity's view fields to the views of its layout through ButterKnife,
 * and later detaches them. bind looks up each required view by id, casts it to the field's type
 * and stores it on the target. Seven of those views also get a debounced click listener that
 * forwards to the target's single onViewClicked method, and the same views are kept in the
 * InnerUnbinder. Calling unbind on the returned Unbinder clears the target's fields and removes
 * those listeners, and it may be called only once.
 */
package com.example.chemicaltransportation.myChange.myActivity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.widget.HeadTitle;

public class InsuranceServiceActivity$$ViewBinder<T extends InsuranceServiceActivity> implements ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {

    // The unbinder is created first so each clickable view can be recorded on it as soon as it is
    // found. Without those records, unbind could not remove the listeners later.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails with an error naming the quoted description when the id is absent
    // from source, and castView fails when the view is not of the field's type. A layout change
    // that drops or retypes one of these ids therefore breaks binding when the screen opens,
    // instead of leaving a null field.
    target.headTitle = (com.example.chemicaltransportation.widget.HeadTitle) finder.castView(
        finder.findRequiredView(source, R.id.headTitle, "field 'headTitle'"), R.id.headTitle,
        "field 'headTitle'");
    target.etMoney = (EditText) finder.castView(finder.findRequiredView(source, R.id.etMoney, "field 'etMoney'"), R.id.etMoney, "field 'etMoney'");
    target.llMoney = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.llMoney, "field 'llMoney'"), R.id.llMoney, "field 'llMoney'");
    target.etIDNumber = (EditText) finder.castView(finder.findRequiredView(source, R.id.IDNumber, "field 'etIDNumber'"), R.id.IDNumber, "field 'etIDNumber'");
    target.llIdNumber = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.llIdNumber, "field 'llIdNumber'"), R.id.llIdNumber, "field 'llIdNumber'");
    target.etWeight = (EditText) finder.castView(finder.findRequiredView(source, R.id.etWeight, "field 'etWeight'"), R.id.etWeight, "field 'etWeight'");
    target.llWeight = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.llWeight, "field 'llWeight'"), R.id.llWeight, "field 'llWeight'");
    target.etItemName = (TextView) finder.castView(finder.findRequiredView(source, R.id.etItemName, "field 'etItemName'"), R.id.etItemName, "field 'etItemName'");
    View view;
    // Each clickable view is fetched once into the local view, cast for the field, stored on the
    // unbinder and given a listener. The same local is reused for the next view, so the unbinder
    // field must be set before view is reassigned.
    view = finder.findRequiredView(source, R.id.llItemName, "field 'llItemName' and method 'onViewClicked'");
    target.llItemName = (LinearLayout) finder.castView(view, R.id.llItemName, "field 'llItemName'");
    unbinder.llItemNameView = view;
    // DebouncingOnClickListener drops further clicks until the main thread runs a reset that it
    // posts, so a quick double tap reaches onViewClicked once. Each listener passes the clicked
    // view so that onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etStartSiteName = (TextView) finder.castView(finder.findRequiredView(source, R.id.etStartSiteName, "field 'etStartSiteName'"), R.id.etStartSiteName, "field 'etStartSiteName'");
    view = finder.findRequiredView(source, R.id.llStartSiteName, "field 'llStartSiteName' and method 'onViewClicked'");
    target.llStartSiteName = (LinearLayout) finder.castView(view, R.id.llStartSiteName, "field 'llStartSiteName'");
    unbinder.llStartSiteNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etEndSiteName = (TextView) finder.castView(finder.findRequiredView(source, R.id.etEndSiteName, "field 'etEndSiteName'"), R.id.etEndSiteName, "field 'etEndSiteName'");
    view = finder.findRequiredView(source, R.id.llEndSiteName, "field 'llEndSiteName' and method 'onViewClicked'");
    target.llEndSiteName = (LinearLayout) finder.castView(view, R.id.llEndSiteName, "field 'llEndSiteName'");
    unbinder.llEndSiteNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etTransferName = (TextView) finder.castView(finder.findRequiredView(source, R.id.etTransferName, "field 'etTransferName'"), R.id.etTransferName, "field 'etTransferName'");
    view = finder.findRequiredView(source, R.id.llTransferName, "field 'llTransferName' and method 'onViewClicked'");
    target.llTransferName = (LinearLayout) finder.castView(view, R.id.llTransferName, "field 'llTransferName'");
    unbinder.llTransferNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etStartDate = (TextView) finder.castView(finder.findRequiredView(source, R.id.etStartDate, "field 'etStartDate'"), R.id.etStartDate, "field 'etStartDate'");
    view = finder.findRequiredView(source, R.id.llStartDate, "field 'llStartDate' and method 'onViewClicked'");
    target.llStartDate = (LinearLayout) finder.castView(view, R.id.llStartDate, "field 'llStartDate'");
    unbinder.llStartDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // llEndDate has no paired text field bound here; only the row and its click are wired.
    view = finder.findRequiredView(source, R.id.llEndDate, "field 'llEndDate' and method 'onViewClicked'");
    target.llEndDate = (LinearLayout) finder.castView(view, R.id.llEndDate, "field 'llEndDate'");
    unbinder.llEndDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.upDate, "field 'upDate' and method 'onViewClicked'");
    target.upDate = (Button) finder.castView(view, R.id.upDate, "field 'upDate'");
    unbinder.upDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.progressBar = (ProgressBar) finder.castView(finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'"), R.id.progressBar, "field 'progressBar'");
    target.etBTBR = (EditText) finder.castView(finder.findRequiredView(source, R.id.etBTBR, "field 'etBTBR'"), R.id.etBTBR, "field 'etBTBR'");
    target.llBTBR = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.llBTBR, "field 'llBTBR'"), R.id.llBTBR, "field 'llBTBR'");
    target.etBTBRID = (EditText) finder.castView(finder.findRequiredView(source, R.id.etBTBRID, "field 'etBTBRID'"), R.id.etBTBRID, "field 'etBTBRID'");
    target.llBTBRID = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.llBTBRID, "field 'llBTBRID'"), R.id.llBTBRID, "field 'llBTBRID'");
    return unbinder;
  }

  /**
   * Overridable factory, so a subclass of this binder can supply its own InnerUnbinder subclass
   * and add to the cleanup.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the target until unbound, plus the seven views that received click listeners. Those
   * listeners reference the target, so they must be removed from the views themselves.
   */
  protected static class InnerUnbinder<T extends com.example.chemicaltransportation.myChange.myActivity.InsuranceServiceActivity> implements Unbinder {
    private T target;

    View llItemNameView;

    View llStartSiteNameView;

    View llEndSiteNameView;

    View llTransferNameView;

    View llStartDateView;

    View llEndDateView;

    View upDateView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second call finds target null and throws, so callers must unbind exactly once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // target is cleared only after unbind(target) returns; if that call throws, the bindings are
      // not marked as cleared.
      this.target = null;
    }

    /**
     * Nulls every field that bind assigned and removes the listener from each stored view, in the
     * same order as bind. A subclass overriding this should call super so the listeners are still
     * removed.
     */
    protected void unbind(T target) {
      target.headTitle = null;
      target.etMoney = null;
      target.llMoney = null;
      target.etIDNumber = null;
      target.llIdNumber = null;
      target.etWeight = null;
      target.llWeight = null;
      target.etItemName = null;
      llItemNameView.setOnClickListener(null);
      target.llItemName = null;
      target.etStartSiteName = null;
      llStartSiteNameView.setOnClickListener(null);
      target.llStartSiteName = null;
      target.etEndSiteName = null;
      llEndSiteNameView.setOnClickListener(null);
      target.llEndSiteName = null;
      target.etTransferName = null;
      llTransferNameView.setOnClickListener(null);
      target.llTransferName = null;
      target.etStartDate = null;
      llStartDateView.setOnClickListener(null);
      target.llStartDate = null;
      llEndDateView.setOnClickListener(null);
      target.llEndDate = null;
      upDateView.setOnClickListener(null);
      target.upDate = null;
      target.progressBar = null;
      target.etBTBR = null;
      target.llBTBR = null;
      target.etBTBRID = null;
      target.llBTBRID = null;
    }
  }
}
