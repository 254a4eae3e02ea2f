/*
 * Connects FunctionMoreCActivity's toolBar and switchView fields to the views in its layout, and
 * clears them again on unbind.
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

public class FunctionMoreCActivity_ViewBinding implements Unbinder {
  private FunctionMoreCActivity target;

  @UiThread
  public FunctionMoreCActivity_ViewBinding(FunctionMoreCActivity target) {
    // With no source view given, the views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FunctionMoreCActivity_ViewBinding(FunctionMoreCActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if no view with this id exists, or if the view has the wrong
    // type.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", ToolBar.class);
    target.switchView = Utils.findRequiredViewAsType(source, R.id.switchView, "field 'switchView'", Switch.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FunctionMoreCActivity target = this.target;
    // A second unbind throws. Nulling target first makes the check hold from then on.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.switchView = null;
  }
}
