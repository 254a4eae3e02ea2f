/*
 * Wires FunctionCommonBActivity's four bound views by finding each id under a root view and
 * casting it to the field's type. The one-argument constructor uses the activity window's decor
 * view as that root. unbind nulls the same fields so the activity no longer holds the views.
 */
package com.garlara.blwatch.view.function.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlara.blwatch.R;
import com.garlara.blwatch.widget.ToolBar;

public class FunctionCommonBActivity_ViewBinding implements Unbinder {
  private FunctionCommonBActivity target;

  @UiThread
  public FunctionCommonBActivity_ViewBinding(FunctionCommonBActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FunctionCommonBActivity_ViewBinding(FunctionCommonBActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, if the id is missing or the view has
    // another type.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", ToolBar.class);
    target.switchView = Utils.findRequiredViewAsType(source, R.id.switchView, "field 'switchView'", Switch.class);
    target.rlHintBlock = Utils.findRequiredViewAsType(source, R.id.rlHintBlock, "field 'rlHintBlock'", RelativeLayout.class);
    target.msgList = Utils.findRequiredViewAsType(source, R.id.msgList, "field 'msgList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FunctionCommonBActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.switchView = null;
    target.rlHintBlock = null;
    target.msgList = null;
  }
}
