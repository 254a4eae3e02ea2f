/*
 * Connects SoundAndSnakeActivity to its layout. The constructor finds the four top-bar views, the
 * toolbar and the four setting switches by id under a root view and stores them in the activity's
 * fields. No listeners are attached here, because the activity sets its own switch listeners.
 * unbind nulls the same nine fields and may run only once per binding.
 */
package com.garlara.blwatch.view.function.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlara.blwatch.R;
import com.garlara.blwatch.widget.ToolBar;

public class SoundAndSnakeActivity_ViewBinding implements Unbinder {
  private SoundAndSnakeActivity target;

  @UiThread
  public SoundAndSnakeActivity_ViewBinding(SoundAndSnakeActivity target) {
    // Uses the window's decor view as the root, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SoundAndSnakeActivity_ViewBinding(SoundAndSnakeActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup throw, naming the field in the
    // message.
    target.ivTopBarLeft = Utils.findRequiredViewAsType(source, R.id.ivTopBarLeft, "field 'ivTopBarLeft'", ImageView.class);
    target.tvTopBarTitle = Utils.findRequiredViewAsType(source, R.id.tvTopBarTitle, "field 'tvTopBarTitle'", TextView.class);
    target.tvTopBarRight = Utils.findRequiredViewAsType(source, R.id.tvTopBarRight, "field 'tvTopBarRight'", TextView.class);
    target.ivTopBarRight = Utils.findRequiredViewAsType(source, R.id.ivTopBarRight, "field 'ivTopBarRight'", ImageView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", ToolBar.class);
    target.switchViewcallBell = Utils.findRequiredViewAsType(source, R.id.switchViewcallBell, "field 'switchViewcallBell'", Switch.class);
    target.switchViewcallLibrate = Utils.findRequiredViewAsType(source, R.id.switchViewcallLibrate, "field 'switchViewcallLibrate'", Switch.class);
    target.switchViewMsgBell = Utils.findRequiredViewAsType(source, R.id.switchViewMsgBell, "field 'switchViewMsgBell'", Switch.class);
    target.switchViewMsgLibrate = Utils.findRequiredViewAsType(source, R.id.switchViewMsgLibrate, "field 'switchViewMsgLibrate'", Switch.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SoundAndSnakeActivity target = this.target;
    // Clearing target before the fields means a second call throws rather than running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTopBarLeft = null;
    target.tvTopBarTitle = null;
    target.tvTopBarRight = null;
    target.ivTopBarRight = null;
    target.toolBar = null;
    target.switchViewcallBell = null;
    target.switchViewcallLibrate = null;
    target.switchViewMsgBell = null;
    target.switchViewMsgLibrate = null;
  }
}
