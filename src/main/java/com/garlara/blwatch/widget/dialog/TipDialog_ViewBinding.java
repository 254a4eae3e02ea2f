/*
 * Fills TipDialog's tvTitle in the constructor and clears it in unbind, which throws if it is
 * called a second time.
 */
package com.garlara.blwatch.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlara.blwatch.R;

public class TipDialog_ViewBinding implements Unbinder {
  private TipDialog target;

  @UiThread
  public TipDialog_ViewBinding(TipDialog target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a TextView.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TipDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
  }
}
