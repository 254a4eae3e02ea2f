/*
 * Connects FunctionCommonEActivity's toolbar, two buttons, switch and two time labels to its
 * layout. Both buttons and both labels are click sources forwarded to the activity's single
 * onViewClicked, while the switch is only assigned to a field, so its changes never pass through
 * here. The constructor keeps the four clicked views so unbind can detach their listeners; unbind
 * nulls the six fields and may run only once.
 */
package com.garlara.blwatch.view.function.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlara.blwatch.R;
import com.garlara.blwatch.widget.ToolBar;

/**
 * Binds the switch, the two buttons and the open and close times, and routes clicks on the buttons
 * and times to onViewClicked.
 */
public class FunctionCommonEActivity_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind so that a repeat call is caught.
   */
  private FunctionCommonEActivity target;

  private View btnConfirmView;

  private View btnCancelView;

  /**
   * The tvNo and tvOff labels are clickable as well as readable, so they are kept here like the
   * buttons.
   */
  private View tvNoView;

  private View tvOffView;

  @UiThread
  public FunctionCommonEActivity_ViewBinding(FunctionCommonEActivity target) {
    // Lookups start at the decor view, so they succeed only once the layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FunctionCommonEActivity_ViewBinding(final FunctionCommonEActivity target, View source) {
    this.target = target;

    View view;
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", ToolBar.class);
    // findRequiredView throws IllegalStateException naming this field and method when the id is
    // missing, and castView throws when the view is not a Button.
    view = Utils.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btnConfirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    // The debouncing listener ignores a second click before clicks are enabled again, so confirm
    // cannot fire twice from one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", Button.class);
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // No listener is attached: checking the switch is not reported to onViewClicked.
    target.switchView = Utils.findRequiredViewAsType(source, R.id.switchView, "field 'switchView'", Switch.class);
    view = Utils.findRequiredView(source, R.id.tvNo, "field 'tvNo' and method 'onViewClicked'");
    target.tvNo = Utils.castView(view, R.id.tvNo, "field 'tvNo'", TextView.class);
    tvNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvOff, "field 'tvOff' and method 'onViewClicked'");
    target.tvOff = Utils.castView(view, R.id.tvOff, "field 'tvOff'", TextView.class);
    tvOffView = view;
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
    FunctionCommonEActivity target = this.target;
    // Throws on the second call because the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.btnConfirm = null;
    target.btnCancel = null;
    target.switchView = null;
    target.tvNo = null;
    target.tvOff = null;

    // Each listener holds the activity, so removing them stops the views from keeping it alive.
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    tvNoView.setOnClickListener(null);
    tvNoView = null;
    tvOffView.setOnClickListener(null);
    tvOffView = null;
  }
}
