/*
 * Connects WatchNumActivity's toolBar, txtNum and ivClean fields to views in its layout, and sends
 * taps on ivClean and btnCommit to one onViewClicked(View). unbind nulls the three fields and
 * detaches both listeners. It can be called only once.
 */
package com.garlara.blwatch.view.account.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlara.blwatch.R;
import com.garlara.blwatch.widget.ToolBar;

/**
 * Binds the toolbar, the number field and its clear icon, and routes clicks on ivClean and
 * btnCommit to onViewClicked.
 */
public class WatchNumActivity_ViewBinding implements Unbinder {
  private WatchNumActivity target;

  private View ivCleanView;

  private View btnCommitView;

  @UiThread
  public WatchNumActivity_ViewBinding(WatchNumActivity target) {
    // The views are found under the decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WatchNumActivity_ViewBinding(final WatchNumActivity target, View source) {
    this.target = target;

    View view;
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", ToolBar.class);
    target.txtNum = Utils.findRequiredViewAsType(source, R.id.txtNum, "field 'txtNum'", EditText.class);
    // ivClean is found once, cast to ImageView and also given the listener, so the same view
    // serves as field and click source.
    view = Utils.findRequiredView(source, R.id.ivClean, "field 'ivClean' and method 'onViewClicked'");
    target.ivClean = Utils.castView(view, R.id.ivClean, "field 'ivClean'", ImageView.class);
    ivCleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so the handler can tell the clear icon from the commit
        // button.
        target.onViewClicked(p0);
      }
    });
    // btnCommit has no field in the activity; only this binding keeps it, for unbind.
    view = Utils.findRequiredView(source, R.id.btnCommit, "method 'onViewClicked'");
    btnCommitView = view;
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
    WatchNumActivity target = this.target;
    // Throws if unbind runs a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.txtNum = null;
    target.ivClean = null;

    // Both listeners captured the activity, so each is removed before its reference is dropped.
    ivCleanView.setOnClickListener(null);
    ivCleanView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
  }
}
