package com.garlara.blwatch.view.function.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlara.blwatch.R;
import com.garlara.blwatch.widget.ToolBar;

/**
 * Binds the toolbar, the list, the save button and the switch, and routes clicks on the back image
 * and the save button to onViewClicked.
 */
public class FunctionCommonFActivity_ViewBinding implements Unbinder {
  private FunctionCommonFActivity target;

  private View btnSaveView;

  private View ivTopBarLeftView;

  @UiThread
  public FunctionCommonFActivity_ViewBinding(FunctionCommonFActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FunctionCommonFActivity_ViewBinding(final FunctionCommonFActivity target, View source) {
    this.target = target;

    View view;
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", ToolBar.class);
    target.rcSwitchedOn = Utils.findRequiredViewAsType(source, R.id.rcSwitchedOn, "field 'rcSwitchedOn'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btnSave, "field 'btnSave'", Button.class);
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.switchView = Utils.findRequiredViewAsType(source, R.id.switchView, "field 'switchView'", Switch.class);
    // The @OnClick list also holds the bare number 2131296677, an id from another build's R that
    // names no view here and that onViewClicked does not handle, so it is left unbound.
    view = Utils.findRequiredView(source, R.id.ivTopBarLeft, "method 'onViewClicked'");
    ivTopBarLeftView = view;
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
    FunctionCommonFActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.rcSwitchedOn = null;
    target.btnSave = null;
    target.switchView = null;

    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    ivTopBarLeftView.setOnClickListener(null);
    ivTopBarLeftView = null;
  }
}
