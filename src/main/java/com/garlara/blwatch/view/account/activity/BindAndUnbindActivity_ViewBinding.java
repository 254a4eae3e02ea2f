/*
 * Connects a BindAndUnbindActivity to its views. The constructor looks up the toolbar, image and
 * text views by id and stores them in the activity's fields, and wires the commit button to the
 * activity's onViewClicked. unbind reverses this by nulling those fields and detaching the button
 * listener, and it may run only once per binding.
 */
package com.garlara.blwatch.view.account.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlara.blwatch.R;
import com.garlara.blwatch.widget.ToolBar;

public class BindAndUnbindActivity_ViewBinding implements Unbinder {
  private BindAndUnbindActivity target;

  private View btnCommitView;

  @UiThread
  public BindAndUnbindActivity_ViewBinding(BindAndUnbindActivity target) {
    // Without an explicit root, the lookups search the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindAndUnbindActivity_ViewBinding(final BindAndUnbindActivity target, View source) {
    this.target = target;

    View view;
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", ToolBar.class);
    target.ivOrcode = Utils.findRequiredViewAsType(source, R.id.ivOrcode, "field 'ivOrcode'", ImageView.class);
    target.tvBindCode = Utils.findRequiredViewAsType(source, R.id.tvBindCode, "field 'tvBindCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnCommit, "method 'onViewClicked'");
    // The button is kept so that unbind can remove its click listener later.
    btnCommitView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindAndUnbindActivity target = this.target;
    // A second call finds target already null and throws, so each binding is released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.ivOrcode = null;
    target.tvBindCode = null;

    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
  }
}
