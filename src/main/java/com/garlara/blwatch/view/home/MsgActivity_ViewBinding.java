/*
 * Wires MsgActivity's annotated fields to views found by id under a source view, and routes btnDel
 * clicks through a debouncing listener to onViewClicked. The one-argument constructor uses the
 * activity window's decor view as the source. The superclass binding runs first in the constructor
 * and last in unbind. unbind clears every field and the click listener, and a second call throws
 * IllegalStateException.
 */
package com.garlara.blwatch.view.home;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlara.blwatch.R;
import com.garlara.blwatch.base.BaseLceRecyclerViewFragment_ViewBinding;
import com.garlara.blwatch.widget.ToolBar;

public class MsgActivity_ViewBinding extends BaseLceRecyclerViewFragment_ViewBinding {
  private MsgActivity target;

  /**
   * Kept so unbind can remove the click listener after the target's field is cleared.
   */
  private View btnDelView;

  @UiThread
  public MsgActivity_ViewBinding(MsgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MsgActivity_ViewBinding(MsgActivity target, View source) {
    super(target, source);

    this.target = target;

    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", ToolBar.class);
    target.ivTopBarLeft = Utils.findRequiredViewAsType(source, R.id.ivTopBarLeft, "field 'ivTopBarLeft'", ImageView.class);
    target.tvTopBarTitle = Utils.findRequiredViewAsType(source, R.id.tvTopBarTitle, "field 'tvTopBarTitle'", TextView.class);
    target.tvTopBarRight = Utils.findRequiredViewAsType(source, R.id.tvTopBarRight, "field 'tvTopBarRight'", TextView.class);
    target.ivTopBarRight = Utils.findRequiredViewAsType(source, R.id.ivTopBarRight, "field 'ivTopBarRight'", ImageView.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    // findRequiredView fails when the id is absent. The description string names both the field
    // and the method so that failure says what needed the view.
    View view = Utils.findRequiredView(source, R.id.btnDel, "field 'btnDel' and method 'onViewClicked'");
    target.btnDel = Utils.castView(view, R.id.btnDel, "field 'btnDel'", Button.class);
    btnDelView = view;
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
    MsgActivity target = this.target;
    // The target reference doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.ivTopBarLeft = null;
    target.tvTopBarTitle = null;
    target.tvTopBarRight = null;
    target.ivTopBarRight = null;
    target.checkbox = null;
    target.btnDel = null;
    target.rlBottom = null;

    btnDelView.setOnClickListener(null);
    btnDelView = null;

    super.unbind();
  }
}
