/*
 * Finds the three views of FunctionDActivity by id and assigns them to its fields, using either
 * the window's decor view or a given root view; unbind clears those fields again.
 */
package com.garlara.blwatch.view.function.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlara.blwatch.R;
import com.garlara.blwatch.widget.ToolBar;

public class FunctionDActivity_ViewBinding implements Unbinder {
  private FunctionDActivity target;

  @UiThread
  public FunctionDActivity_ViewBinding(FunctionDActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FunctionDActivity_ViewBinding(FunctionDActivity target, View source) {
    this.target = target;

    // Each lookup is required and must match the given type; the quoted field name appears in the
    // error when a view is missing.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", ToolBar.class);
    target.switchView = Utils.findRequiredViewAsType(source, R.id.switchView, "field 'switchView'", Switch.class);
    target.ivBanner = Utils.findRequiredViewAsType(source, R.id.ivBanner, "field 'ivBanner'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FunctionDActivity target = this.target;
    // A second unbind throws, because target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.switchView = null;
    target.ivBanner = null;
  }
}
