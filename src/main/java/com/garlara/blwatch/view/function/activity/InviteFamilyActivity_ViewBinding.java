/*
 * Connects InviteFamilyActivity's toolbar, QR image view and sno text view to its layout, and
 * nulls them on unbind.
 */
package com.garlara.blwatch.view.function.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlara.blwatch.R;
import com.garlara.blwatch.widget.ToolBar;

public class InviteFamilyActivity_ViewBinding implements Unbinder {
  private InviteFamilyActivity target;

  @UiThread
  public InviteFamilyActivity_ViewBinding(InviteFamilyActivity target) {
    // Without a source view, the lookup starts at the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteFamilyActivity_ViewBinding(InviteFamilyActivity target, View source) {
    this.target = target;

    // Each lookup fails when a view with that id is missing or has a different type.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", ToolBar.class);
    target.ivOrcode = Utils.findRequiredViewAsType(source, R.id.ivOrcode, "field 'ivOrcode'", ImageView.class);
    target.tvBindCode = Utils.findRequiredViewAsType(source, R.id.tvBindCode, "field 'tvBindCode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteFamilyActivity target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call. The later lines
    // drop the view references from the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.ivOrcode = null;
    target.tvBindCode = null;
  }
}
