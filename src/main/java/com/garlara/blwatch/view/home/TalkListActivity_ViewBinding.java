/*
 * Connects TalkListActivity's toolBar field to its view on top of the base fragment's bindings,
 * and clears the field again when unbind is called.
 */
package com.garlara.blwatch.view.home;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.garlara.blwatch.R;
import com.garlara.blwatch.base.BaseLceRecyclerViewFragment_ViewBinding;
import com.garlara.blwatch.widget.ToolBar;

public class TalkListActivity_ViewBinding extends BaseLceRecyclerViewFragment_ViewBinding {
  private TalkListActivity target;

  @UiThread
  public TalkListActivity_ViewBinding(TalkListActivity target) {
    // Uses the window's decor view as the root for the view lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TalkListActivity_ViewBinding(TalkListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", ToolBar.class);
  }

  @Override
  public void unbind() {
    TalkListActivity target = this.target;
    // A second unbind throws because the target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;

    super.unbind();
  }
}
