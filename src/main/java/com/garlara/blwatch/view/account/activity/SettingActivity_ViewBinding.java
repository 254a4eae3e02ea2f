/*
 * Connects SettingActivity's toolBar, switchView and tvStatus fields to views in its layout. Taps
 * on the logout button and on the modify-password, about-us and clean-cache rows all go to one
 * onViewClicked(View). The four clickable views are held only by this binding, not by the
 * activity, so that unbind can remove their listeners. unbind may run once.
 */
package com.garlara.blwatch.view.account.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlara.blwatch.R;
import com.garlara.blwatch.widget.ToolBar;

/**
 * Binds the toolbar, the push switch and its status text, and routes clicks on the logout button
 * and the password, about and cache rows to onViewClicked.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View btnLogoutView;

  private View rlModifyPwdView;

  private View rlAboutUsView;

  private View rlCleanCacheView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // The lookups use the decor view, so setContentView must come first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", ToolBar.class);
    // Throws if R.id.switchView is missing or is not an android.widget.Switch.
    target.switchView = Utils.findRequiredViewAsType(source, R.id.switchView, "field 'switchView'", Switch.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    // The description names only the method, since the activity keeps no field for the logout
    // button.
    view = Utils.findRequiredView(source, R.id.btnLogout, "method 'onViewClicked'");
    btnLogoutView = view;
    // The debouncing flag is shared by all four listeners, so a quick tap on logout and then a row
    // gives a single call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler has to switch on the passed view, because all four sources call the same
        // method.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlModifyPwd, "method 'onViewClicked'");
    rlModifyPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlAboutUs, "method 'onViewClicked'");
    rlAboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlCleanCache, "method 'onViewClicked'");
    rlCleanCacheView = view;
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
    SettingActivity target = this.target;
    // target is nulled on the first call, so unbind cannot run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.switchView = null;
    target.tvStatus = null;

    // The four listeners captured the activity; each one is removed before its view is dropped.
    btnLogoutView.setOnClickListener(null);
    btnLogoutView = null;
    rlModifyPwdView.setOnClickListener(null);
    rlModifyPwdView = null;
    rlAboutUsView.setOnClickListener(null);
    rlAboutUsView = null;
    rlCleanCacheView.setOnClickListener(null);
    rlCleanCacheView = null;
  }
}
