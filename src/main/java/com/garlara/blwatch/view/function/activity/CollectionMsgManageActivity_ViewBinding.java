/*
 * Connects CollectionMsgManageActivity's toolBar, msgList, checkbox and rlBottom fields to views
 * in its layout, and sends taps on btnDel to onViewClicked(View). The delete button is held only
 * by this binding, so that unbind can detach its listener. Bind after the layout is set and unbind
 * once.
 */
package com.garlara.blwatch.view.function.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlara.blwatch.R;
import com.garlara.blwatch.widget.ToolBar;

/**
 * Binds the toolbar, the list, the select-all box and the bottom bar, and routes clicks on the
 * delete button to onViewClicked.
 */
public class CollectionMsgManageActivity_ViewBinding implements Unbinder {
  private CollectionMsgManageActivity target;

  private View btnDelView;

  @UiThread
  public CollectionMsgManageActivity_ViewBinding(CollectionMsgManageActivity target) {
    // The lookups start at the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollectionMsgManageActivity_ViewBinding(final CollectionMsgManageActivity target, View source) {
    this.target = target;

    View view;
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", ToolBar.class);
    target.msgList = Utils.findRequiredViewAsType(source, R.id.msgList, "field 'msgList'", RecyclerView.class);
    // The select-all box is bound without a listener here; only btnDel gets a click handler from
    // this binding.
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rlBottom, "field 'rlBottom'", RelativeLayout.class);
    // Found only as a plain View, since the activity keeps no field for the delete button.
    view = Utils.findRequiredView(source, R.id.btnDel, "method 'onViewClicked'");
    btnDelView = view;
    // Debouncing drops a second quick tap, so one delete action runs per burst of taps.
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
    CollectionMsgManageActivity target = this.target;
    // Throws on a repeated unbind because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.msgList = null;
    target.checkbox = null;
    target.rlBottom = null;

    // The listener captured the activity; removing it drops that reference from the button.
    btnDelView.setOnClickListener(null);
    btnDelView = null;
  }
}
