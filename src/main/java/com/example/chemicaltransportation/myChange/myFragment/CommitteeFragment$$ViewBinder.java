/*
 * Connects CommitteeFragment to its inflated layout. It assigns the fragment's banner, eight tile
 * layouts, tvMore and lvNews fields from views found by id. Nine of those views get debouncing
 * click listeners that all call target.onViewClicked. InnerUnbinder keeps the clickable views, so
 * that unbind can clear their listeners and then null every field it set. bind must run before the
 * fragment touches any of these fields. unbind may run only once per bind.
 */
package com.example.chemicaltransportation.myChange.myFragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.example.chemicaltransportation.controller.R;
import com.youth.banner.Banner;

/**
 * Binder for CommitteeFragment or a subclass. Each bind call returns its own unbinder, which
 * records only the views bound during that call.
 */
public class CommitteeFragment$$ViewBinder<T extends CommitteeFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so each clickable view can be stored on it as soon as it is
    // found.
    CommitteeFragment$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails instead of returning null when the id is absent, so a layout missing
    // any of these ids breaks binding outright. The quoted text only labels that failure.
    view = (View) finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.banner = (Banner) finder.castView(view, R.id.banner, "field 'banner'");
    view = (View) finder.findRequiredView(source, R.id.llCBDW, "field 'llCBDW' and method 'onViewClicked'");
    target.llCBDW = (LinearLayout) finder.castView(view, R.id.llCBDW, "field 'llCBDW'");
    // The view is kept on the unbinder, so its listener can still be removed after target.llCBDW
    // has been nulled.
    unbinder.llCBDWView = view;
    // A DebouncingOnClickListener drops a click that arrives right after another one, so a quick
    // double tap opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.llHDTG, "field 'llHDTG' and method 'onViewClicked'");
    target.llHDTG = (LinearLayout) finder.castView(view, R.id.llHDTG, "field 'llHDTG'");
    unbinder.llHDTGView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.llCJSW, "field 'llCJSW' and method 'onViewClicked'");
    target.llCJSW = (LinearLayout) finder.castView(view, R.id.llCJSW, "field 'llCJSW'");
    unbinder.llCJSWView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.llCYZX, "field 'llCYZX' and method 'onViewClicked'");
    target.llCYZX = (LinearLayout) finder.castView(view, R.id.llCYZX, "field 'llCYZX'");
    unbinder.llCYZXView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.llAQYJ, "field 'llAQYJ' and method 'onViewClicked'");
    target.llAQYJ = (LinearLayout) finder.castView(view, R.id.llAQYJ, "field 'llAQYJ'");
    unbinder.llAQYJView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.llQXYG, "field 'llQXYG' and method 'onViewClicked'");
    target.llQXYG = (LinearLayout) finder.castView(view, R.id.llQXYG, "field 'llQXYG'");
    unbinder.llQXYGView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.llGZXX, "field 'llGZXX' and method 'onViewClicked'");
    target.llGZXX = (LinearLayout) finder.castView(view, R.id.llGZXX, "field 'llGZXX'");
    unbinder.llGZXXView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.llCJLI, "field 'llCJLI' and method 'onViewClicked'");
    target.llCJLI = (LinearLayout) finder.castView(view, R.id.llCJLI, "field 'llCJLI'");
    unbinder.llCJLIView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tvMore, "field 'tvMore' and method 'onViewClicked'");
    target.tvMore = (TextView) finder.castView(view, R.id.tvMore, "field 'tvMore'");
    unbinder.tvMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // lvNews gets no click binding, so it needs no unbinder field. Unbinding only nulls it.
    view = (View) finder.findRequiredView(source, R.id.lvNews, "field 'lvNews'");
    target.lvNews = (ListView) finder.castView(view, R.id.lvNews, "field 'lvNews'");
    return unbinder;
  }

  /**
   * Kept protected so a subclass can supply its own unbinder with extra cleanup.
   */
  protected CommitteeFragment$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new CommitteeFragment$$ViewBinder.InnerUnbinder<T>(target);
  }

  /**
   * Tracks one binding of one fragment. The View fields are package-private so bind can fill them
   * directly.
   */
  protected static class InnerUnbinder<T extends CommitteeFragment> implements Unbinder {
    private T target;

    View llCBDWView;

    View llHDTGView;

    View llCJSWView;

    View llCYZXView;

    View llAQYJView;

    View llQXYGView;

    View llGZXXView;

    View llCJLIView;

    View tvMoreView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second unbind call fails here, because the first call clears target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing target marks this binding as spent and drops the reference to the fragment.
      this.target = null;
    }

    /**
     * Each listener is removed before its field is nulled, which breaks the view-to-fragment
     * reference held by the anonymous listeners.
     */
    protected void unbind(T target) {
      target.banner = null;
      llCBDWView.setOnClickListener(null);
      target.llCBDW = null;
      llHDTGView.setOnClickListener(null);
      target.llHDTG = null;
      llCJSWView.setOnClickListener(null);
      target.llCJSW = null;
      llCYZXView.setOnClickListener(null);
      target.llCYZX = null;
      llAQYJView.setOnClickListener(null);
      target.llAQYJ = null;
      llQXYGView.setOnClickListener(null);
      target.llQXYG = null;
      llGZXXView.setOnClickListener(null);
      target.llGZXX = null;
      llCJLIView.setOnClickListener(null);
      target.llCJLI = null;
      tvMoreView.setOnClickListener(null);
      target.tvMore = null;
      target.lvNews = null;
    }
  }
}
