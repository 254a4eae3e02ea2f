/*
 * Connects MineDataActivity's annotated view fields to the views of its layout and routes clicks
 * on the back icon, the portrait row and the nickname row to its onViewClicked. The constructor
 * looks up each view under the given root, failing when a required view is absent or of the wrong
 * type, and keeps the three clickable views so their listeners can be removed later. unbind
 * reverses all of this and may be called only once per binding.
 */
package com.garlara.blwatch.view.account.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlara.blwatch.R;
import com.garlara.blwatch.widget.ToolBar;

public class MineDataActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null marks a binding that was already released.
   */
  private MineDataActivity target;

  /**
   * Clickable views are held here as well because unbind nulls the target's fields before it
   * removes the listeners.
   */
  private View ivTopBarLeftView;

  private View rlModifyPortraitView;

  private View rlNickNameView;

  @UiThread
  public MineDataActivity_ViewBinding(MineDataActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineDataActivity_ViewBinding(final MineDataActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is missing, naming both the field
    // and the click method that depend on it.
    view = Utils.findRequiredView(source, R.id.ivTopBarLeft, "field 'ivTopBarLeft' and method 'onViewClicked'");
    target.ivTopBarLeft = Utils.castView(view, R.id.ivTopBarLeft, "field 'ivTopBarLeft'", ImageView.class);
    ivTopBarLeftView = view;
    // The debouncing listener ignores rapid repeated clicks, so for example a double tap does not
    // open two pickers or two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handlers are looked up and type-checked in one call.
    target.tvTopBarTitle = Utils.findRequiredViewAsType(source, R.id.tvTopBarTitle, "field 'tvTopBarTitle'", TextView.class);
    target.tvTopBarRight = Utils.findRequiredViewAsType(source, R.id.tvTopBarRight, "field 'tvTopBarRight'", TextView.class);
    target.ivTopBarRight = Utils.findRequiredViewAsType(source, R.id.ivTopBarRight, "field 'ivTopBarRight'", ImageView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", ToolBar.class);
    target.ivPortrait = Utils.findRequiredViewAsType(source, R.id.ivPortrait, "field 'ivPortrait'", ImageView.class);
    target.tvModifyPortrait = Utils.findRequiredViewAsType(source, R.id.tvModifyPortrait, "field 'tvModifyPortrait'", TextView.class);
    target.ivEnterPortraitiv = Utils.findRequiredViewAsType(source, R.id.ivEnterPortraitiv, "field 'ivEnterPortraitiv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlModifyPortrait, "field 'rlModifyPortrait' and method 'onViewClicked'");
    target.rlModifyPortrait = Utils.castView(view, R.id.rlModifyPortrait, "field 'rlModifyPortrait'", RelativeLayout.class);
    rlModifyPortraitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNickNameTitle = Utils.findRequiredViewAsType(source, R.id.tvNickNameTitle, "field 'tvNickNameTitle'", TextView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tvNickName, "field 'tvNickName'", TextView.class);
    target.EnterNickName = Utils.findRequiredViewAsType(source, R.id.EnterNickName, "field 'EnterNickName'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlNickName, "field 'rlNickName' and method 'onViewClicked'");
    target.rlNickName = Utils.castView(view, R.id.rlNickName, "field 'rlNickName'", RelativeLayout.class);
    rlNickNameView = view;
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
    MineDataActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTopBarLeft = null;
    target.tvTopBarTitle = null;
    target.tvTopBarRight = null;
    target.ivTopBarRight = null;
    target.toolBar = null;
    target.ivPortrait = null;
    target.tvModifyPortrait = null;
    target.ivEnterPortraitiv = null;
    target.rlModifyPortrait = null;
    target.tvNickNameTitle = null;
    target.tvNickName = null;
    target.EnterNickName = null;
    target.rlNickName = null;

    // Removing the listeners drops their references to the activity, so the views no longer reach
    // it once released.
    ivTopBarLeftView.setOnClickListener(null);
    ivTopBarLeftView = null;
    rlModifyPortraitView.setOnClickListener(null);
    rlModifyPortraitView = null;
    rlNickNameView.setOnClickListener(null);
    rlNickNameView = null;
  }
}
