/*
 * Ties the dialog's apply and cancel views to AddWatchNeedPermissionDialog.onViewClicked when it
 * is bound, and unties them in unbind. The constructor looks up each required view in source,
 * keeps it in a field and gives it a debouncing click listener. unbind may run only once: it
 * clears the target first, then removes each listener.
 */
package com.garlara.blwatch.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlara.blwatch.R;

/**
 * Routes clicks on btnApplyFor and tvCancle to onViewClicked.
 */
public class AddWatchNeedPermissionDialog_ViewBinding implements Unbinder {
  private AddWatchNeedPermissionDialog target;

  /**
   * Kept only so unbind can remove its listener; the dialog itself never gets this view.
   */
  private View btnApplyForView;

  private View tvCancleView;

  @UiThread
  public AddWatchNeedPermissionDialog_ViewBinding(final AddWatchNeedPermissionDialog target, View source) {
    this.target = target;

    View view;
    // If the id is missing, findRequiredView throws, and the message names onViewClicked as the
    // member that needed the view.
    view = Utils.findRequiredView(source, R.id.btnApplyFor, "method 'onViewClicked'");
    btnApplyForView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCancle, "method 'onViewClicked'");
    tvCancleView = view;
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
    // A second unbind lands here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    btnApplyForView.setOnClickListener(null);
    btnApplyForView = null;
    tvCancleView.setOnClickListener(null);
    tvCancleView = null;
  }
}
