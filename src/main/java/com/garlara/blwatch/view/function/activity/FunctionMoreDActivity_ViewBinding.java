/*
 * Assigns FunctionMoreDActivity's toolBar and switchView from its layout, and nulls them on
 * unbind.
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

public class FunctionMoreDActivity_ViewBinding implements Unbinder {
  private FunctionMoreDActivity target;

  @UiThread
  public FunctionMoreDActivity_ViewBinding(FunctionMoreDActivity target) {
    // The one-argument form searches the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FunctionMoreDActivity_ViewBinding(FunctionMoreDActivity target, View source) {
    this.target = target;

    // This fails when a view with this id is missing or has another type.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", ToolBar.class);
    target.switchView = Utils.findRequiredViewAsType(source, R.id.switchView, "field 'switchView'", Switch.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FunctionMoreDActivity target = this.target;
    // Calling unbind twice throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.switchView = null;
  }
}
