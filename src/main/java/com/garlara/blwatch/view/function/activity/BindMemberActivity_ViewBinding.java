/*
 * Finds the toolbar and the member RecyclerView by id in the given root and assigns them to the
 * activity, and unbind clears both fields. The one-argument constructor uses the window's decor
 * view as the root. unbind may run only once; a second call throws because target is already null.
 */
package com.garlara.blwatch.view.function.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlara.blwatch.R;
import com.garlara.blwatch.widget.ToolBar;

public class BindMemberActivity_ViewBinding implements Unbinder {
  private BindMemberActivity target;

  @UiThread
  public BindMemberActivity_ViewBinding(BindMemberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindMemberActivity_ViewBinding(BindMemberActivity target, View source) {
    this.target = target;

    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", ToolBar.class);
    target.rvFamilyMember = Utils.findRequiredViewAsType(source, R.id.rvFamilyMember, "field 'rvFamilyMember'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindMemberActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.rvFamilyMember = null;
  }
}
