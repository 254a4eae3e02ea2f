/*
 * Connects a FunCityActivity to its views. The constructor looks up the four top-bar views, the
 * toolbar and the recycler view by id and assigns them to the activity's fields, and it fails if
 * any is missing or of another type. unbind nulls the same fields and can run only once per
 * binding.
 */
package com.garlara.blwatch.view.account.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlara.blwatch.R;
import com.garlara.blwatch.widget.ToolBar;

public class FunCityActivity_ViewBinding implements Unbinder {
  private FunCityActivity target;

  @UiThread
  public FunCityActivity_ViewBinding(FunCityActivity target) {
    // Defaults the search root to the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FunCityActivity_ViewBinding(FunCityActivity target, View source) {
    this.target = target;

    // Each lookup passes a description that appears in the error if the view is absent or of the
    // wrong class.
    target.ivTopBarLeft = Utils.findRequiredViewAsType(source, R.id.ivTopBarLeft, "field 'ivTopBarLeft'", ImageView.class);
    target.tvTopBarTitle = Utils.findRequiredViewAsType(source, R.id.tvTopBarTitle, "field 'tvTopBarTitle'", TextView.class);
    target.tvTopBarRight = Utils.findRequiredViewAsType(source, R.id.tvTopBarRight, "field 'tvTopBarRight'", TextView.class);
    target.ivTopBarRight = Utils.findRequiredViewAsType(source, R.id.ivTopBarRight, "field 'ivTopBarRight'", ImageView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", ToolBar.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FunCityActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTopBarLeft = null;
    target.tvTopBarTitle = null;
    target.tvTopBarRight = null;
    target.ivTopBarRight = null;
    target.toolBar = null;
    target.rv = null;
  }
}
