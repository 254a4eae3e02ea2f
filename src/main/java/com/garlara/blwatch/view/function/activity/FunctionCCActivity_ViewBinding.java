/*
 * Connects FunctionCCActivity's fields to the views of its layout, and sends clicks from the save
 * button and six rows to the activity's one onViewClicked handler, which must tell them apart by
 * the clicked view's id. The constructor finds each view under the given root, keeps every clicked
 * view so that unbind can reach it later, and attaches a debouncing listener to it. unbind may run
 * only once after construction: it nulls the activity's view fields, removes every listener and
 * drops the kept views, and a second call throws.
 */
package com.garlara.blwatch.view.function.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlara.blwatch.R;
import com.garlara.blwatch.widget.ToolBar;

/**
 * Binds the name, time and week labels, and routes clicks on the save button and the rows to
 * onViewClicked.
 */
public class FunctionCCActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here is how a repeated unbind is detected.
   */
  private FunctionCCActivity target;

  private View btnSavesView;

  /**
   * The rows have no field in the activity, so these references are the only way unbind can reach
   * them to detach their listeners.
   */
  private View llNameView;

  private View llAmStartTimeView;

  private View llAmEndTimeView;

  private View llPmStartTimeView;

  private View llPmEndTimeView;

  private View llWeekView;

  @UiThread
  public FunctionCCActivity_ViewBinding(FunctionCCActivity target) {
    // Searches from the window's decor view, so the content view must already be set; otherwise
    // the first required lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FunctionCCActivity_ViewBinding(final FunctionCCActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the quoted field when the id is
    // absent under source or the view has another class, so a layout change fails when the screen
    // opens rather than later as a null field.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", ToolBar.class);
    target.tvNotTime = Utils.findRequiredViewAsType(source, R.id.tvNotTime, "field 'tvNotTime'", TextView.class);
    target.tvAmStartTime = Utils.findRequiredViewAsType(source, R.id.tvAmStartTime, "field 'tvAmStartTime'", TextView.class);
    target.tvAmEndTime = Utils.findRequiredViewAsType(source, R.id.tvAmEndTime, "field 'tvAmEndTime'", TextView.class);
    target.tvPmStartTime = Utils.findRequiredViewAsType(source, R.id.tvPmStartTime, "field 'tvPmStartTime'", TextView.class);
    target.tvPmEndTime = Utils.findRequiredViewAsType(source, R.id.tvPmEndTime, "field 'tvPmEndTime'", TextView.class);
    target.tvWeek = Utils.findRequiredViewAsType(source, R.id.tvWeek, "field 'tvWeek'", TextView.class);
    // The save button is both a field and a click source: it is found once as a plain View, cast
    // for the field, and kept untyped for unbind.
    view = Utils.findRequiredView(source, R.id.btnSaves, "field 'btnSaves' and method 'onViewClicked'");
    target.btnSaves = Utils.castView(view, R.id.btnSaves, "field 'btnSaves'", Button.class);
    btnSavesView = view;
    // The debouncing listener drops a second click that arrives before clicks are enabled again
    // after the first, so a quick double tap on save reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llName, "method 'onViewClicked'");
    llNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llAmStartTime, "method 'onViewClicked'");
    llAmStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llAmEndTime, "method 'onViewClicked'");
    llAmEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llPmStartTime, "method 'onViewClicked'");
    llPmStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llPmEndTime, "method 'onViewClicked'");
    llPmEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    FunctionCCActivity target = this.target;
    // Checked before anything is cleared, so a second call fails at once instead of dereferencing
    // the already-null view references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.tvNotTime = null;
    target.tvAmStartTime = null;
    target.tvAmEndTime = null;
    target.tvPmStartTime = null;
    target.tvPmEndTime = null;
    target.tvWeek = null;
    target.btnSaves = null;

    // Each anonymous listener holds the activity, so a view that outlives the activity would keep
    // it reachable if its listener were not removed here.
    btnSavesView.setOnClickListener(null);
    btnSavesView = null;
    llNameView.setOnClickListener(null);
    llNameView = null;
    llAmStartTimeView.setOnClickListener(null);
    llAmStartTimeView = null;
    llAmEndTimeView.setOnClickListener(null);
    llAmEndTimeView = null;
    llPmStartTimeView.setOnClickListener(null);
    llPmStartTimeView = null;
    llPmEndTimeView.setOnClickListener(null);
    llPmEndTimeView = null;
    llWeekView.setOnClickListener(null);
    llWeekView = null;
  }
}
