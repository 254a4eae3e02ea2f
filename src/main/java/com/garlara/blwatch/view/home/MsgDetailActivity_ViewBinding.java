/*
 * Binds the message detail's text and top bar views into MsgDetailActivity fields and attaches a
 * debounced click listener to the read button. The button is not stored on the activity. unbind
 * clears the fields, detaches the listener and throws if the bindings are already cleared.
 */
package com.garlara.blwatch.view.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlara.blwatch.R;
import com.garlara.blwatch.widget.ToolBar;

/**
 * Binds the message detail views and routes clicks on the read button to onViewClicked.
 */
public class MsgDetailActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which marks the bindings as cleared.
   */
  private MsgDetailActivity target;

  /**
   * Held only so that unbind can detach the button's listener.
   */
  private View btnReadView;

  /**
   * Finds views from the window's decor view, so the content view must be set first.
   */
  @UiThread
  public MsgDetailActivity_ViewBinding(MsgDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MsgDetailActivity_ViewBinding(final MsgDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if its id is missing or the view has the wrong type.
    target.ivTopBarLeft = Utils.findRequiredViewAsType(source, R.id.ivTopBarLeft, "field 'ivTopBarLeft'", ImageView.class);
    target.tvTopBarTitle = Utils.findRequiredViewAsType(source, R.id.tvTopBarTitle, "field 'tvTopBarTitle'", TextView.class);
    target.tvTopBarRight = Utils.findRequiredViewAsType(source, R.id.tvTopBarRight, "field 'tvTopBarRight'", TextView.class);
    target.ivTopBarRight = Utils.findRequiredViewAsType(source, R.id.ivTopBarRight, "field 'ivTopBarRight'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", ToolBar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // Found without a cast because only the click is bound and no field is set.
    view = Utils.findRequiredView(source, R.id.btnRead, "method 'onViewClicked'");
    btnReadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked takes no argument, so the clicked view is dropped; with a single button
        // there is nothing to tell apart.
        target.onViewClicked();
      }
    });
  }

  /**
   * Clears the fields first, then the listener, so nothing bound is left on the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    MsgDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTopBarLeft = null;
    target.tvTopBarTitle = null;
    target.tvTopBarRight = null;
    target.ivTopBarRight = null;
    target.tvTime = null;
    target.tvContent = null;
    target.toolBar = null;
    target.tvTitle = null;

    // The listener captures the activity, so it is removed before the view reference is dropped.
    btnReadView.setOnClickListener(null);
    btnReadView = null;
  }
}
