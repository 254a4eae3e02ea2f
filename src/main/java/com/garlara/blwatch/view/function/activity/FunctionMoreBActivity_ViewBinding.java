package com.garlara.blwatch.view.function.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlara.blwatch.R;
import com.garlara.blwatch.widget.ToolBar;

/**
 * Binds the toolbar and switch of FunctionMoreBActivity. There are no click handlers, so unbind()
 * only clears fields.
 */
public class FunctionMoreBActivity_ViewBinding implements Unbinder {
  private FunctionMoreBActivity target;

  @UiThread
  public FunctionMoreBActivity_ViewBinding(FunctionMoreBActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FunctionMoreBActivity_ViewBinding(FunctionMoreBActivity target, View source) {
    this.target = target;

    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", ToolBar.class);
    target.switchView = Utils.findRequiredViewAsType(source, R.id.switchView, "field 'switchView'", Switch.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FunctionMoreBActivity target = this.target;
    // A second unbind() throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.switchView = null;
  }
}
