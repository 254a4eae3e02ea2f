/*
 * Binds three profile fields of MineActivity and attaches debounced click listeners to seven views
 * that are not stored as fields. Every listener passes the tapped view to onViewClicked. The
 * binding keeps the target and those seven views only so that unbind can clear the fields, detach
 * the listeners and throw on a second call. A missing id makes the constructor throw.
 */
package com.garlara.blwatch.view.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlara.blwatch.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds the profile views and routes clicks on the back arrow and every entry row to
 * onViewClicked.
 */
public class MineActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which afterwards marks the bindings as cleared.
   */
  private MineActivity target;

  /**
   * These views are never exposed on the activity; the binding holds them only so their listeners
   * can be removed.
   */
  private View ivBackView;

  private View llToMineDataView;

  private View tvAddWatchView;

  private View tvSwitchView;

  private View rlBindUnbindView;

  private View rlWatchNumView;

  private View rlSettingView;

  /**
   * Searches the whole window from its decor view, so the content view must already be set.
   */
  @UiThread
  public MineActivity_ViewBinding(MineActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineActivity_ViewBinding(final MineActivity target, View source) {
    this.target = target;

    View view;
    // Display-only fields such as the watch number, portrait and nickname get no listener.
    target.tvWatchNum = Utils.findRequiredViewAsType(source, R.id.tvWatchNum, "field 'tvWatchNum'", TextView.class);
    target.ivPortrait = Utils.findRequiredViewAsType(source, R.id.ivPortrait, "field 'ivPortrait'", CircleImageView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tvNickName, "field 'tvNickName'", TextView.class);
    // Since only a method is bound here, the view is found without a cast and never written to the
    // activity.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven rows share this single handler, which must tell them apart by the view passed
        // in.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llToMineData, "method 'onViewClicked'");
    llToMineDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAddWatch, "method 'onViewClicked'");
    tvAddWatchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSwitch, "method 'onViewClicked'");
    tvSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlBindUnbind, "method 'onViewClicked'");
    rlBindUnbindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlWatchNum, "method 'onViewClicked'");
    rlWatchNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlSetting, "method 'onViewClicked'");
    rlSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineActivity target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the three bound fields need nulling, because the click views were never written to the
    // activity.
    target.tvWatchNum = null;
    target.ivPortrait = null;
    target.tvNickName = null;

    // Removing each listener drops its captured reference to the activity before the view
    // reference itself is released.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llToMineDataView.setOnClickListener(null);
    llToMineDataView = null;
    tvAddWatchView.setOnClickListener(null);
    tvAddWatchView = null;
    tvSwitchView.setOnClickListener(null);
    tvSwitchView = null;
    rlBindUnbindView.setOnClickListener(null);
    rlBindUnbindView = null;
    rlWatchNumView.setOnClickListener(null);
    rlWatchNumView = null;
    rlSettingView.setOnClickListener(null);
    rlSettingView = null;
  }
}
