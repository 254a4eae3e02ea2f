/*
 * Looks up FunAXActivity's views by id, casts each to its expected widget type and stores it in
 * the activity's fields, and routes clicks on five of them to the activity's single onViewClicked
 * method. The constructor does all binding in one pass, and unbind reverses it by nulling the
 * activity's fields and detaching the listeners. The five clickable views are also kept in private
 * fields so unbind can reach them after the activity's own references are gone. unbind can run
 * once per binding; a second call throws IllegalStateException because target is already null.
 */
package com.garlara.blwatch.view.function.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlara.blwatch.R;
import com.garlara.blwatch.widget.ToolBar;

public class FunAXActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; set to null in unbind, which also marks the binding as
   * already released.
   */
  private FunAXActivity target;

  /**
   * Held only so unbind can detach the click listener; the other four View fields follow the same
   * rule.
   */
  private View ivTopBarLeftView;

  private View rlModifyPortraitView;

  private View rlNickNameView;

  private View tvTypeView;

  private View btnDelView;

  @UiThread
  public FunAXActivity_ViewBinding(FunAXActivity target) {
    // Using the decor view lets ids be found anywhere in the activity's window, so the content
    // view must already be set before this runs or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FunAXActivity_ViewBinding(final FunAXActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView plus castView is used instead of findRequiredViewAsType because the untyped
    // View is also needed for the listener; the description string is what Utils puts in its error
    // if the id is missing or the type is wrong.
    view = Utils.findRequiredView(source, R.id.ivTopBarLeft, "field 'ivTopBarLeft' and method 'onViewClicked'");
    target.ivTopBarLeft = Utils.castView(view, R.id.ivTopBarLeft, "field 'ivTopBarLeft'", ImageView.class);
    ivTopBarLeftView = view;
    // Each of the five listeners forwards to the same onViewClicked, so the activity must tell
    // clicks apart by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTopBarTitle = Utils.findRequiredViewAsType(source, R.id.tvTopBarTitle, "field 'tvTopBarTitle'", TextView.class);
    target.tvTopBarRight = Utils.findRequiredViewAsType(source, R.id.tvTopBarRight, "field 'tvTopBarRight'", TextView.class);
    target.ivTopBarRight = Utils.findRequiredViewAsType(source, R.id.ivTopBarRight, "field 'ivTopBarRight'", ImageView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", ToolBar.class);
    target.tvModifyPortrait = Utils.findRequiredViewAsType(source, R.id.tvModifyPortrait, "field 'tvModifyPortrait'", TextView.class);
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
    view = Utils.findRequiredView(source, R.id.rlNickName, "field 'rlNickName' and method 'onViewClicked'");
    target.rlNickName = Utils.castView(view, R.id.rlNickName, "field 'rlNickName'", RelativeLayout.class);
    rlNickNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNickNameTitles = Utils.findRequiredViewAsType(source, R.id.tvNickNameTitles, "field 'tvNickNameTitles'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvType, "field 'tvType' and method 'onViewClicked'");
    target.tvType = Utils.castView(view, R.id.tvType, "field 'tvType'", TextView.class);
    tvTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDel, "field 'btnDel' and method 'onViewClicked'");
    target.btnDel = Utils.castView(view, R.id.btnDel, "field 'btnDel'", Button.class);
    btnDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivPortrait = Utils.findRequiredViewAsType(source, R.id.ivPortrait, "field 'ivPortrait'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local and cleared first, so any later call fails fast at the null
    // check instead of nulling fields twice.
    FunAXActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTopBarLeft = null;
    target.tvTopBarTitle = null;
    target.tvTopBarRight = null;
    target.ivTopBarRight = null;
    target.toolBar = null;
    target.tvModifyPortrait = null;
    target.rlModifyPortrait = null;
    target.tvNickNameTitle = null;
    target.tvNickName = null;
    target.rlNickName = null;
    target.tvNickNameTitles = null;
    target.tvType = null;
    target.btnDel = null;
    target.ivPortrait = null;

    // These View fields cannot be null here, since the constructor either assigns all of them or
    // throws before finishing.
    ivTopBarLeftView.setOnClickListener(null);
    ivTopBarLeftView = null;
    rlModifyPortraitView.setOnClickListener(null);
    rlModifyPortraitView = null;
    rlNickNameView.setOnClickListener(null);
    rlNickNameView = null;
    tvTypeView.setOnClickListener(null);
    tvTypeView = null;
    btnDelView.setOnClickListener(null);
    btnDelView = null;
  }
}
