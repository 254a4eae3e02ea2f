/*
 * Connects FunctionWifiActivity's toolbar and two input fields to its layout, and routes clicks on
 * the lnComfirn view to onViewClicked. unbind removes both the field references and the click
 * listener.
 */
package com.garlara.blwatch.view.function.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlara.blwatch.R;
import com.garlara.blwatch.widget.ToolBar;

public class FunctionWifiActivity_ViewBinding implements Unbinder {
  private FunctionWifiActivity target;

  /**
   * Kept only so that unbind can remove the click listener it set.
   */
  private View lnComfirnView;

  @UiThread
  public FunctionWifiActivity_ViewBinding(FunctionWifiActivity target) {
    // The one-argument form looks up views under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FunctionWifiActivity_ViewBinding(final FunctionWifiActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or the view has the wrong type.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", ToolBar.class);
    target.wifiAccount = Utils.findRequiredViewAsType(source, R.id.wifiAccount, "field 'wifiAccount'", EditText.class);
    target.wifiPwd = Utils.findRequiredViewAsType(source, R.id.wifiPwd, "field 'wifiPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.lnComfirn, "method 'onViewClicked'");
    lnComfirnView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks, so a quick double tap does not
    // call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FunctionWifiActivity target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.wifiAccount = null;
    target.wifiPwd = null;

    // Removing the listener drops its reference to target, which the anonymous class captured.
    lnComfirnView.setOnClickListener(null);
    lnComfirnView = null;
  }
}
