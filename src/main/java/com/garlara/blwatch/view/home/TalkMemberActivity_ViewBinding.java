/*
 * Finds the toolbar and member grid for TalkMemberActivity and routes clicks on rvClearTalk to
 * onViewClicked through a debouncing listener. unbind nulls both fields and detaches that
 * listener.
 */
package com.garlara.blwatch.view.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlara.blwatch.R;
import com.garlara.blwatch.widget.ToolBar;

public class TalkMemberActivity_ViewBinding implements Unbinder {
  private TalkMemberActivity target;

  /**
   * Kept so unbind can remove the listener it installed.
   */
  private View rvClearTalkView;

  @UiThread
  public TalkMemberActivity_ViewBinding(TalkMemberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TalkMemberActivity_ViewBinding(TalkMemberActivity target, View source) {
    this.target = target;

    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", ToolBar.class);
    target.rvMemList = Utils.findRequiredViewAsType(source, R.id.rvMemList, "field 'rvMemList'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rvClearTalk, "method 'onViewClicked'");
    rvClearTalkView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap
    // opens only one WarnDialog.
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
    TalkMemberActivity target = this.target;
    // A second unbind throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.rvMemList = null;

    // Removing the listener drops its reference to the activity through the captured target.
    rvClearTalkView.setOnClickListener(null);
    rvClearTalkView = null;
  }
}
