/*
 * Connects ChangeWatchActivity's toolBar and rv fields to views in its layout, with no click
 * handlers. The binding must be made after the layout is set and undone at most once.
 */
package com.garlara.blwatch.view.account.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlara.blwatch.R;
import com.garlara.blwatch.widget.ToolBar;

/**
 * Binds the toolbar and the list of bound watches.
 */
public class ChangeWatchActivity_ViewBinding implements Unbinder {
  private ChangeWatchActivity target;

  @UiThread
  public ChangeWatchActivity_ViewBinding(ChangeWatchActivity target) {
    // The decor view is the lookup root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeWatchActivity_ViewBinding(ChangeWatchActivity target, View source) {
    this.target = target;

    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", ToolBar.class);
    // Throws, naming the rv field, if the layout lacks the id or the view there is not a
    // RecyclerView.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeWatchActivity target = this.target;
    // A repeated unbind throws rather than nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.rv = null;
  }
}
