package com.garlara.blwatch.view.function.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlara.blwatch.R;
import com.garlara.blwatch.base.BaseLceRecyclerViewFragment_ViewBinding;
import com.garlara.blwatch.widget.ToolBar;

/**
 * Looks up the toolbar, checkbox, delete button and bottom bar for FunctionFriendActivity, and
 * routes delete-button taps to onViewClicked(). unbind() undoes both.
 */
public class FunctionFriendActivity_ViewBinding extends BaseLceRecyclerViewFragment_ViewBinding {
  private FunctionFriendActivity target;

  private View viewBtnDel;

  @UiThread
  public FunctionFriendActivity_ViewBinding(FunctionFriendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FunctionFriendActivity_ViewBinding(final FunctionFriendActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", ToolBar.class);
    target.tvTopBarRight = Utils.findRequiredViewAsType(source, R.id.tvTopBarRight, "field 'tvTopBarRight'", TextView.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    // The button is fetched once as a plain View so the same reference can carry the listener and
    // be kept for unbind().
    view = Utils.findRequiredView(source, R.id.btnDel, "field 'btnDel' and method 'onViewClicked'");
    target.btnDel = Utils.castView(view, R.id.btnDel, "field 'btnDel'", Button.class);
    viewBtnDel = view;
    // DebouncingOnClickListener drops rapid repeat taps, so one burst of taps calls
    // onViewClicked() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rlBottom, "field 'rlBottom'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    FunctionFriendActivity target = this.target;
    // A second unbind() is an error, not a no-op, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.tvTopBarRight = null;
    target.checkbox = null;
    target.btnDel = null;
    target.rlBottom = null;

    viewBtnDel.setOnClickListener(null);
    viewBtnDel = null;

    // Parent bindings are released after this class's own fields and listener.
    super.unbind();
  }
}
