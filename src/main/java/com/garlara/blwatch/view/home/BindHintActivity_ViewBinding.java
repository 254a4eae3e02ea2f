/*
 * Connects BindHintActivity's toolbar to its layout and forwards clicks on the commit button and
 * the logout text to the activity's single onViewClicked. Neither clicked view is a field of the
 * activity, so both are kept here only for unbind, which may run once and removes their listeners.
 */
package com.garlara.blwatch.view.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlara.blwatch.R;
import com.garlara.blwatch.widget.ToolBar;

/**
 * Binds the toolbar and routes clicks on the add-watch button and the logout text to
 * onViewClicked.
 */
public class BindHintActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null marks the bindings as gone.
   */
  private BindHintActivity target;

  private View btnCommitView;

  private View tvLoginOutView;

  @UiThread
  public BindHintActivity_ViewBinding(BindHintActivity target) {
    // Uses the decor view as root, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindHintActivity_ViewBinding(final BindHintActivity target, View source) {
    this.target = target;

    View view;
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", ToolBar.class);
    // Throws IllegalStateException naming the method if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.btnCommit, "method 'onViewClicked'");
    btnCommitView = view;
    // Debounced, so a quick double tap on the button reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLoginOut, "method 'onViewClicked'");
    tvLoginOutView = view;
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
    BindHintActivity target = this.target;
    // The first call set target to null, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;

    // Dropping the listeners ends their reference to the activity.
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
    tvLoginOutView.setOnClickListener(null);
    tvLoginOutView = null;
  }
}
