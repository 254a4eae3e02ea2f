/*
 * Connects FunctionBBActivity's toolbar views and its eight time and week labels to views in its
 * layout. Eleven views send taps to one onViewClicked(View): four top-bar views, the toolBar
 * itself, and six rows. The six rows are held only by this binding, so unbind can detach them.
 * unbind nulls the thirteen fields and removes all eleven listeners, and may run only once.
 */
package com.garlara.blwatch.view.function.activity;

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
 * Binds the toolbar parts and the time and week labels, and routes clicks on the toolbar parts and
 * the time and week rows to onViewClicked.
 */
public class FunctionBBActivity_ViewBinding implements Unbinder {
  private FunctionBBActivity target;

  /**
   * Each clickable view has its own field here, so that unbind can remove exactly the listeners
   * this binding set.
   */
  private View ivTopBarLeftView;

  private View tvTopBarTitleView;

  private View tvTopBarRightView;

  private View ivTopBarRightView;

  private View toolBarView;

  /**
   * The six row fields hold views the activity never stores; the activity reads the matching
   * labels instead.
   */
  private View llInAmView;

  private View llInPmView;

  private View llOutAmView;

  private View llOutPmView;

  private View llMoreTimeView;

  private View llWeekView;

  @UiThread
  public FunctionBBActivity_ViewBinding(FunctionBBActivity target) {
    // The search root is the decor view, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FunctionBBActivity_ViewBinding(final FunctionBBActivity target, View source) {
    this.target = target;

    View view;
    // The description names the field and the handler, so a missing view reports both.
    view = Utils.findRequiredView(source, R.id.ivTopBarLeft, "field 'ivTopBarLeft' and method 'onViewClicked'");
    target.ivTopBarLeft = Utils.castView(view, R.id.ivTopBarLeft, "field 'ivTopBarLeft'", ImageView.class);
    ivTopBarLeftView = view;
    // Butterknife's debounce flag is shared by all eleven listeners, so two quick taps on
    // different views give one handler call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title is clickable too and goes to the same handler as the other sources.
    view = Utils.findRequiredView(source, R.id.tvTopBarTitle, "field 'tvTopBarTitle' and method 'onViewClicked'");
    target.tvTopBarTitle = Utils.castView(view, R.id.tvTopBarTitle, "field 'tvTopBarTitle'", TextView.class);
    tvTopBarTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTopBarRight, "field 'tvTopBarRight' and method 'onViewClicked'");
    target.tvTopBarRight = Utils.castView(view, R.id.tvTopBarRight, "field 'tvTopBarRight'", TextView.class);
    tvTopBarRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivTopBarRight, "field 'ivTopBarRight' and method 'onViewClicked'");
    target.ivTopBarRight = Utils.castView(view, R.id.ivTopBarRight, "field 'ivTopBarRight'", ImageView.class);
    ivTopBarRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The ToolBar gets its own listener as well; taps on a clickable child such as ivTopBarLeft
    // are handled by that child rather than by toolBar.
    view = Utils.findRequiredView(source, R.id.toolBar, "field 'toolBar' and method 'onViewClicked'");
    target.toolBar = Utils.castView(view, R.id.toolBar, "field 'toolBar'", ToolBar.class);
    toolBarView = view;
    // onViewClicked gets the view itself, so it has to compare against eleven possible sources.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The eight labels are only displayed; the taps that change them come from the ll rows found
    // below.
    target.tvInAm = Utils.findRequiredViewAsType(source, R.id.tvInAm, "field 'tvInAm'", TextView.class);
    target.tvOutAm = Utils.findRequiredViewAsType(source, R.id.tvOutAm, "field 'tvOutAm'", TextView.class);
    target.tvInPm = Utils.findRequiredViewAsType(source, R.id.tvInPm, "field 'tvInPm'", TextView.class);
    target.tvOutPm = Utils.findRequiredViewAsType(source, R.id.tvOutPm, "field 'tvOutPm'", TextView.class);
    target.tvWeek = Utils.findRequiredViewAsType(source, R.id.tvWeek, "field 'tvWeek'", TextView.class);
    target.tvMoreTime = Utils.findRequiredViewAsType(source, R.id.tvMoreTime, "field 'tvMoreTime'", TextView.class);
    target.tvAmTime = Utils.findRequiredViewAsType(source, R.id.tvAmTime, "field 'tvAmTime'", TextView.class);
    target.tvPmTime = Utils.findRequiredViewAsType(source, R.id.tvPmTime, "field 'tvPmTime'", TextView.class);
    // The rows are found with a message naming only the method, since no field holds them.
    view = Utils.findRequiredView(source, R.id.llInAm, "method 'onViewClicked'");
    llInAmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llInPm, "method 'onViewClicked'");
    llInPmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llOutAm, "method 'onViewClicked'");
    llOutAmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llOutPm, "method 'onViewClicked'");
    llOutPmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llMoreTime, "method 'onViewClicked'");
    llMoreTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The week row is the last click source and goes to the same handler as the rest.
    view = Utils.findRequiredView(source, R.id.llWeek, "method 'onViewClicked'");
    llWeekView = view;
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
    FunctionBBActivity target = this.target;
    // The first unbind nulls target, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All thirteen fields are nulled so the activity holds no views after unbind.
    target.ivTopBarLeft = null;
    target.tvTopBarTitle = null;
    target.tvTopBarRight = null;
    target.ivTopBarRight = null;
    target.toolBar = null;
    target.tvInAm = null;
    target.tvOutAm = null;
    target.tvInPm = null;
    target.tvOutPm = null;
    target.tvWeek = null;
    target.tvMoreTime = null;
    target.tvAmTime = null;
    target.tvPmTime = null;

    // Every listener captured the activity, so each is removed before its view reference is
    // dropped.
    ivTopBarLeftView.setOnClickListener(null);
    ivTopBarLeftView = null;
    tvTopBarTitleView.setOnClickListener(null);
    tvTopBarTitleView = null;
    tvTopBarRightView.setOnClickListener(null);
    tvTopBarRightView = null;
    ivTopBarRightView.setOnClickListener(null);
    ivTopBarRightView = null;
    toolBarView.setOnClickListener(null);
    toolBarView = null;
    llInAmView.setOnClickListener(null);
    llInAmView = null;
    llInPmView.setOnClickListener(null);
    llInPmView = null;
    llOutAmView.setOnClickListener(null);
    llOutAmView = null;
    llOutPmView.setOnClickListener(null);
    llOutPmView = null;
    llMoreTimeView.setOnClickListener(null);
    llMoreTimeView = null;
    llWeekView.setOnClickListener(null);
    llWeekView = null;
  }
}
