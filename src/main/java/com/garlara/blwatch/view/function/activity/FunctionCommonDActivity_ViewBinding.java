/*
 * Wires FunctionCommonDActivity's toolbar and switch by finding each id under a root view, by
 * default the activity's decor view, and clears both fields on unbind.
 */
package com.garlara.blwatch.view.function.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlara.blwatch.R;
import com.garlara.blwatch.widget.ToolBar;

public class FunctionCommonDActivity_ViewBinding implements Unbinder {
  private FunctionCommonDActivity target;

  @UiThread
  public FunctionCommonDActivity_ViewBinding(FunctionCommonDActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FunctionCommonDActivity_ViewBinding(FunctionCommonDActivity target, View source) {
    this.target = target;

    // Throws with the quoted field name if the id is missing or the view has another type.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", ToolBar.class);
    target.switchView = Utils.findRequiredViewAsType(source, R.id.switchView, "field 'switchView'", Switch.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FunctionCommonDActivity target = this.target;
    // Calling unbind twice throws, since target is set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.switchView = null;
  }
}
