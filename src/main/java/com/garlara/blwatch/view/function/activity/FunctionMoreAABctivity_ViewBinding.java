package com.garlara.blwatch.view.function.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlara.blwatch.R;
import com.garlara.blwatch.widget.ToolBar;

/**
 * Binds the views of FunctionMoreAABctivity by ID and routes taps on tvTopBarRight to
 * onViewClicked(). Every listed ID must exist in the inflated layout, or binding throws.
 */
public class FunctionMoreAABctivity_ViewBinding implements Unbinder {
  private FunctionMoreAABctivity target;

  private View viewTvTopBarRight;

  @UiThread
  public FunctionMoreAABctivity_ViewBinding(FunctionMoreAABctivity target) {
    // Binding against the window's decor view means the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FunctionMoreAABctivity_ViewBinding(final FunctionMoreAABctivity target, View source) {
    this.target = target;

    View view;
    target.ivTopBarLeft = Utils.findRequiredViewAsType(source, R.id.ivTopBarLeft, "field 'ivTopBarLeft'", ImageView.class);
    target.tvTopBarTitle = Utils.findRequiredViewAsType(source, R.id.tvTopBarTitle, "field 'tvTopBarTitle'", TextView.class);
    // The Done text view is kept in viewTvTopBarRight so unbind() can still remove its listener
    // after the target's field is nulled.
    view = Utils.findRequiredView(source, R.id.tvTopBarRight, "field 'tvTopBarRight' and method 'onViewClicked'");
    target.tvTopBarRight = Utils.castView(view, R.id.tvTopBarRight, "field 'tvTopBarRight'", TextView.class);
    viewTvTopBarRight = view;
    // Debouncing stops a fast double tap on Done from calling setResult and finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.ivTopBarRight = Utils.findRequiredViewAsType(source, R.id.ivTopBarRight, "field 'ivTopBarRight'", ImageView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", ToolBar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.checkboxA = Utils.findRequiredViewAsType(source, R.id.checkboxA, "field 'checkboxA'", CheckBox.class);
    target.checkboxB = Utils.findRequiredViewAsType(source, R.id.checkboxB, "field 'checkboxB'", CheckBox.class);
    target.checkboxC = Utils.findRequiredViewAsType(source, R.id.checkboxC, "field 'checkboxC'", CheckBox.class);
    target.checkboxD = Utils.findRequiredViewAsType(source, R.id.checkboxD, "field 'checkboxD'", CheckBox.class);
    target.checkboxE = Utils.findRequiredViewAsType(source, R.id.checkboxE, "field 'checkboxE'", CheckBox.class);
    target.checkboxF = Utils.findRequiredViewAsType(source, R.id.checkboxF, "field 'checkboxF'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FunctionMoreAABctivity target = this.target;
    // A second unbind() throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTopBarLeft = null;
    target.tvTopBarTitle = null;
    target.tvTopBarRight = null;
    target.ivTopBarRight = null;
    target.toolBar = null;
    target.tvTitle = null;
    target.checkboxA = null;
    target.checkboxB = null;
    target.checkboxC = null;
    target.checkboxD = null;
    target.checkboxE = null;
    target.checkboxF = null;

    // Removing the listener lets the view no longer hold a reference back to the activity.
    viewTvTopBarRight.setOnClickListener(null);
    viewTvTopBarRight = null;
  }
}
