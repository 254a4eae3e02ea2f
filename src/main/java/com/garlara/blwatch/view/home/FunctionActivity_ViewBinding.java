/*
 * Wires FunctionActivity's toolbar and three RecyclerViews to their layout ids, and nulls them
 * again on unbind. Utils.findRequiredViewAsType throws if a view is missing or has the wrong type,
 * so a layout without one of these four ids fails at bind time.
 */
package com.garlara.blwatch.view.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlara.blwatch.R;
import com.garlara.blwatch.widget.ToolBar;

public class FunctionActivity_ViewBinding implements Unbinder {
  private FunctionActivity target;

  @UiThread
  public FunctionActivity_ViewBinding(FunctionActivity target) {
    // Without an explicit root, views are looked up under the window's decor view, so this only
    // finds them after the activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FunctionActivity_ViewBinding(FunctionActivity target, View source) {
    this.target = target;

    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", ToolBar.class);
    target.rvFunction = Utils.findRequiredViewAsType(source, R.id.rvFunction, "field 'rvFunction'", RecyclerView.class);
    target.rvFunctionCommon = Utils.findRequiredViewAsType(source, R.id.rvFunctionCommon, "field 'rvFunctionCommon'", RecyclerView.class);
    target.rvFunctionMore = Utils.findRequiredViewAsType(source, R.id.rvFunctionMore, "field 'rvFunctionMore'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FunctionActivity target = this.target;
    // A second unbind hits this check and throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are cleared, so any later unbind sees null and
    // throws.
    this.target = null;

    target.toolBar = null;
    target.rvFunction = null;
    target.rvFunctionCommon = null;
    target.rvFunctionMore = null;
  }
}
