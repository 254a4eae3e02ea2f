/*
 * Assigns FunctionWeeksActivity's toolbar and seven weekday boxes from its layout, and clears them
 * again on unbind. No listeners are set, so unbind only nulls fields; the check boxes keep their
 * own checked state and the activity reads it directly.
 */
package com.garlara.blwatch.view.function.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlara.blwatch.R;
import com.garlara.blwatch.widget.ToolBar;

/**
 * Binds the toolbar and the seven weekday boxes.
 */
public class FunctionWeeksActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a later call sees null and throws.
   */
  private FunctionWeeksActivity target;

  @UiThread
  public FunctionWeeksActivity_ViewBinding(FunctionWeeksActivity target) {
    // Starts the search at the decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Unlike the other bindings, target is not final because no anonymous listener captures it.
   */
  @UiThread
  public FunctionWeeksActivity_ViewBinding(FunctionWeeksActivity target, View source) {
    this.target = target;

    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", ToolBar.class);
    // Throws IllegalStateException naming the field if the id is missing or is not a CheckBox, so
    // all seven boxes are present whenever the constructor returns.
    target.checkboxMon = Utils.findRequiredViewAsType(source, R.id.checkboxMon, "field 'checkboxMon'", CheckBox.class);
    target.checkboxTue = Utils.findRequiredViewAsType(source, R.id.checkboxTue, "field 'checkboxTue'", CheckBox.class);
    target.checkboxWed = Utils.findRequiredViewAsType(source, R.id.checkboxWed, "field 'checkboxWed'", CheckBox.class);
    target.checkboxThu = Utils.findRequiredViewAsType(source, R.id.checkboxThu, "field 'checkboxThu'", CheckBox.class);
    target.checkboxFri = Utils.findRequiredViewAsType(source, R.id.checkboxFri, "field 'checkboxFri'", CheckBox.class);
    target.checkboxSat = Utils.findRequiredViewAsType(source, R.id.checkboxSat, "field 'checkboxSat'", CheckBox.class);
    target.checkboxSun = Utils.findRequiredViewAsType(source, R.id.checkboxSun, "field 'checkboxSun'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FunctionWeeksActivity target = this.target;
    // Prevents a second unbind from passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.checkboxMon = null;
    target.checkboxTue = null;
    target.checkboxWed = null;
    target.checkboxThu = null;
    target.checkboxFri = null;
    target.checkboxSat = null;
    target.checkboxSun = null;
  }
}
