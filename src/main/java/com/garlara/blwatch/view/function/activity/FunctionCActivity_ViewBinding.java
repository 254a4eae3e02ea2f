/*
 * Binds FunctionCActivity's view fields by id and routes btnSave clicks to onViewClicked. unbind
 * undoes all of it. The one-argument constructor uses the activity's decor view as the root for
 * lookups. Each binding may be unbound once.
 */
package com.garlara.blwatch.view.function.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlara.blwatch.R;
import com.garlara.blwatch.widget.ToolBar;

public class FunctionCActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which also marks the binding as used up.
   */
  private FunctionCActivity target;

  /**
   * Kept so unbind can remove the click listener from the same view.
   */
  private View btnSaveView;

  @UiThread
  public FunctionCActivity_ViewBinding(FunctionCActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FunctionCActivity_ViewBinding(final FunctionCActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is missing from the layout or the view has another
    // type. A layout change therefore fails at bind time, not later.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", ToolBar.class);
    target.ivTopBarLeft = Utils.findRequiredViewAsType(source, R.id.ivTopBarLeft, "field 'ivTopBarLeft'", ImageView.class);
    target.tvTopBarTitle = Utils.findRequiredViewAsType(source, R.id.tvTopBarTitle, "field 'tvTopBarTitle'", TextView.class);
    target.tvTopBarRight = Utils.findRequiredViewAsType(source, R.id.tvTopBarRight, "field 'tvTopBarRight'", TextView.class);
    target.ivTopBarRight = Utils.findRequiredViewAsType(source, R.id.ivTopBarRight, "field 'ivTopBarRight'", ImageView.class);
    target.reSchool = Utils.findRequiredViewAsType(source, R.id.reSchool, "field 'reSchool'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btnSave, "field 'btnSave'", Button.class);
    btnSaveView = view;
    // Debouncing drops repeated clicks that come in quick succession, so a double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FunctionCActivity target = this.target;
    // A second unbind throws. target is cleared before the fields, so the check stays valid.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.ivTopBarLeft = null;
    target.tvTopBarTitle = null;
    target.tvTopBarRight = null;
    target.ivTopBarRight = null;
    target.reSchool = null;
    target.btnSave = null;

    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
