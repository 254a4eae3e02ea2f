/*
 * Connects FunctionMoreAActivity's toolbar, screen-time label, Wi-Fi label and switch to its
 * layout, and forwards clicks on four rows to the activity's one onViewClicked, which tells them
 * apart by the clicked view's id. The labels and the switch are fields only; the rows have no
 * field and are kept here just so unbind can detach them. unbind may run once: it nulls the four
 * fields, removes the listeners and forgets the rows.
 */
package com.garlara.blwatch.view.function.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlara.blwatch.R;
import com.garlara.blwatch.widget.ToolBar;

/**
 * Binds the toolbar, the screen-time and Wi-Fi labels and the hour-format switch, and routes
 * clicks on the four rows to onViewClicked.
 */
public class FunctionMoreAActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is what the repeat-call check tests.
   */
  private FunctionMoreAActivity target;

  private View rlSoundSnakeView;

  private View rlWifiView;

  private View rlHourTypeView;

  private View rlLightTimeView;

  @UiThread
  public FunctionMoreAActivity_ViewBinding(FunctionMoreAActivity target) {
    // Searches the decor view, so it must run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FunctionMoreAActivity_ViewBinding(final FunctionMoreAActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the quoted field if the id is missing or the
    // view has another class.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", ToolBar.class);
    target.tvLightTime = Utils.findRequiredViewAsType(source, R.id.tvLightTime, "field 'tvLightTime'", TextView.class);
    target.tvWifi = Utils.findRequiredViewAsType(source, R.id.tvWifi, "field 'tvWifi'", TextView.class);
    // Bound as a field with no listener, so toggling it does not reach onViewClicked.
    target.switchView = Utils.findRequiredViewAsType(source, R.id.switchView, "field 'switchView'", Switch.class);
    view = Utils.findRequiredView(source, R.id.rlSoundSnake, "method 'onViewClicked'");
    rlSoundSnakeView = view;
    // Debounced, so a double tap on a row reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlWifi, "method 'onViewClicked'");
    rlWifiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlHourType, "method 'onViewClicked'");
    rlHourTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlLightTime, "method 'onViewClicked'");
    rlLightTimeView = view;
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
    FunctionMoreAActivity target = this.target;
    // A second unbind throws here because the first already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.tvLightTime = null;
    target.tvWifi = null;
    target.switchView = null;

    // Listeners capture the activity; removing them lets it be collected while the views survive.
    rlSoundSnakeView.setOnClickListener(null);
    rlSoundSnakeView = null;
    rlWifiView.setOnClickListener(null);
    rlWifiView = null;
    rlHourTypeView.setOnClickListener(null);
    rlHourTypeView = null;
    rlLightTimeView.setOnClickListener(null);
    rlLightTimeView = null;
  }
}
