/*
 * Connects GuideActivity's viewpager and ivGoto fields to views in its layout, with no click
 * handlers. Bind after the layout is set; unbind once.
 */
package com.garlara.blwatch.view.config;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlara.blwatch.R;

/**
 * Binds the guide pager and its button.
 */
public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target) {
    // The decor view is the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target, View source) {
    this.target = target;

    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    // The id is iv_goto and the type is Button; findRequiredViewAsType throws if the view with
    // that id is not a Button.
    target.ivGoto = Utils.findRequiredViewAsType(source, R.id.iv_goto, "field 'ivGoto'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;
    target.ivGoto = null;
  }
}
