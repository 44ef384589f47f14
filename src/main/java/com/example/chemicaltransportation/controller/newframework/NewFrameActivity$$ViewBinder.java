/*
 * Connects NewFrameActivity's fields to views found by id and sends clicks on its seven rl_*
 * containers to onViewClicked. bind walks the ids in a fixed order, storing each cast view on the
 * target and, for every clickable container, also keeping that view in an InnerUnbinder. The
 * unbinder later clears the same fields and removes those listeners. It may be used once, and it
 * needs bind to have finished, because it calls setOnClickListener on every container view it
 * stored.
 */
package com.example.chemicaltransportation.controller.newframework;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.example.chemicaltransportation.controller.R;

// Generated code from Butter Knife. Do not modify!
public class NewFrameActivity$$ViewBinder<T extends com.example.chemicaltransportation.controller.newframework.NewFrameActivity> implements ViewBinder<T> {
  /**
   * findRequiredView throws, naming the quoted field, when source has no view with that id, so
   * every id listed here must exist in the layout. A failure part way through leaves the fields
   * assigned before it already set on the target.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // createUnbinder is protected so a binder subclass can return its own InnerUnbinder subclass
    // that clears further fields.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.zc, "field 'zc'");
    target.zc = finder.castView(view, R.id.zc, "field 'zc'");
    view = finder.findRequiredView(source, R.id.tv_zc, "field 'tvZc'");
    target.tvZc = finder.castView(view, R.id.tv_zc, "field 'tvZc'");
    view = finder.findRequiredView(source, R.id.rl_zc, "field 'rlZc' and method 'onViewClicked'");
    target.rlZc = finder.castView(view, R.id.rl_zc, "field 'rlZc'");
    // The container is kept on the unbinder because unbind detaches the listener through this
    // reference. target.rlZc is set to null in the same step, so it cannot be used for that.
    unbinder.rlZcView = view;
    // The anonymous listener captures target, so the activity stays reachable from this view until
    // unbind clears the listener. DebouncingOnClickListener ignores further clicks until the main
    // thread handles its next message, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // The same callback serves all seven containers; onViewClicked tells them apart by p0's
        // id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.zh, "field 'zh'");
    target.zh = finder.castView(view, R.id.zh, "field 'zh'");
    view = finder.findRequiredView(source, R.id.tv_zh, "field 'tvZh'");
    target.tvZh = finder.castView(view, R.id.tv_zh, "field 'tvZh'");
    view = finder.findRequiredView(source, R.id.rl_zh, "field 'rlZh' and method 'onViewClicked'");
    target.rlZh = finder.castView(view, R.id.rl_zh, "field 'rlZh'");
    unbinder.rlZhView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fw, "field 'fw'");
    target.fw = finder.castView(view, R.id.fw, "field 'fw'");
    view = finder.findRequiredView(source, R.id.tv_fw, "field 'tvFw'");
    target.tvFw = finder.castView(view, R.id.tv_fw, "field 'tvFw'");
    view = finder.findRequiredView(source, R.id.rl_fw, "field 'rlFw' and method 'onViewClicked'");
    target.rlFw = finder.castView(view, R.id.rl_fw, "field 'rlFw'");
    unbinder.rlFwView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.xx, "field 'xx'");
    target.xx = finder.castView(view, R.id.xx, "field 'xx'");
    view = finder.findRequiredView(source, R.id.tv_xx, "field 'tvXx'");
    target.tvXx = finder.castView(view, R.id.tv_xx, "field 'tvXx'");
    view = finder.findRequiredView(source, R.id.rl_xx, "field 'rlXx' and method 'onViewClicked'");
    target.rlXx = finder.castView(view, R.id.rl_xx, "field 'rlXx'");
    unbinder.rlXxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.wd, "field 'wd'");
    target.wd = finder.castView(view, R.id.wd, "field 'wd'");
    view = finder.findRequiredView(source, R.id.tv_wd, "field 'tvWd'");
    target.tvWd = finder.castView(view, R.id.tv_wd, "field 'tvWd'");
    view = finder.findRequiredView(source, R.id.rl_wd, "field 'rlWd' and method 'onViewClicked'");
    target.rlWd = finder.castView(view, R.id.rl_wd, "field 'rlWd'");
    unbinder.rlWdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvYundan, textView and progressBar get no listener here; the activity registers its own
    // click handling for tvYundan in init.
    view = finder.findRequiredView(source, R.id.tv_yundan, "field 'tvYundan'");
    target.tvYundan = finder.castView(view, R.id.tv_yundan, "field 'tvYundan'");
    view = finder.findRequiredView(source, R.id.textView, "field 'textView'");
    target.textView = finder.castView(view, R.id.textView, "field 'textView'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.sy, "field 'sy'");
    target.sy = finder.castView(view, R.id.sy, "field 'sy'");
    view = finder.findRequiredView(source, R.id.tv_sy, "field 'tvSy'");
    target.tvSy = finder.castView(view, R.id.tv_sy, "field 'tvSy'");
    view = finder.findRequiredView(source, R.id.rl_sy, "field 'rlSy' and method 'onViewClicked'");
    target.rlSy = finder.castView(view, R.id.rl_sy, "field 'rlSy'");
    unbinder.rlSyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.zwh, "field 'zwh'");
    target.zwh = finder.castView(view, R.id.zwh, "field 'zwh'");
    view = finder.findRequiredView(source, R.id.tv_zwh, "field 'tvZwh'");
    target.tvZwh = finder.castView(view, R.id.tv_zwh, "field 'tvZwh'");
    view = finder.findRequiredView(source, R.id.rl_zwh, "field 'rlZwh' and method 'onViewClicked'");
    target.rlZwh = finder.castView(view, R.id.rl_zwh, "field 'rlZwh'");
    unbinder.rlZwhView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.frameHead, "field 'frameHead'");
    target.frameHead = finder.castView(view, R.id.frameHead, "field 'frameHead'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the target only until unbind, together with the seven container views whose listeners it
   * must remove.
   */
  protected static class InnerUnbinder<T extends com.example.chemicaltransportation.controller.newframework.NewFrameActivity> implements Unbinder {
    private T target;

    View rlZcView;

    View rlZhView;

    View rlFwView;

    View rlXxView;

    View rlWdView;

    View rlSyView;

    View rlZwhView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first unbind, so a second call throws instead of clearing
      // fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Removes each container's listener and nulls every bound field, so the views and the activity
     * stop referring to each other through this binding.
     */
    protected void unbind(T target) {
      target.zc = null;
      target.tvZc = null;
      rlZcView.setOnClickListener(null);
      target.rlZc = null;
      target.zh = null;
      target.tvZh = null;
      rlZhView.setOnClickListener(null);
      target.rlZh = null;
      target.fw = null;
      target.tvFw = null;
      rlFwView.setOnClickListener(null);
      target.rlFw = null;
      target.xx = null;
      target.tvXx = null;
      rlXxView.setOnClickListener(null);
      target.rlXx = null;
      target.wd = null;
      target.tvWd = null;
      rlWdView.setOnClickListener(null);
      target.rlWd = null;
      target.tvYundan = null;
      target.textView = null;
      target.progressBar = null;
      target.sy = null;
      target.tvSy = null;
      rlSyView.setOnClickListener(null);
      target.rlSy = null;
      target.zwh = null;
      target.tvZwh = null;
      rlZwhView.setOnClickListener(null);
      target.rlZwh = null;
      target.frameHead = null;
    }
  }
}
