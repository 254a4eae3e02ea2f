/*
 * Connects RegForgetModifyActivity's toolBar and ivBack fields to views in its layout, and sends
 * each tap on ivBack to the no-argument onViewClicked. The binding must be made after the layout
 * is set and undone once, which nulls the fields and detaches the listener.
 */
package com.garlara.blwatch.view.account.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlara.blwatch.R;
import com.garlara.blwatch.widget.ToolBar;

/**
 * Binds the toolbar and the back image, and routes clicks on ivBack to onViewClicked.
 */
public class RegForgetModifyActivity_ViewBinding implements Unbinder {
  private RegForgetModifyActivity target;

  private View ivBackView;

  @UiThread
  public RegForgetModifyActivity_ViewBinding(RegForgetModifyActivity target) {
    // The decor view is the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegForgetModifyActivity_ViewBinding(final RegForgetModifyActivity target, View source) {
    this.target = target;

    View view;
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", ToolBar.class);
    // ivBack is both kept in a field and given the click listener, so it is found once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on; the handler has only one source.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegForgetModifyActivity target = this.target;
    // Throws on a second unbind because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.ivBack = null;

    // The listener captured the activity, so detaching it also drops that reference.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
