/*
 * Looks up each required view of the location screen, stores it in a field of LocationActivity,
 * and attaches debounced click listeners to four of those views. Each listener passes the tapped
 * view to onViewClicked. The binding keeps the target and the four click views, so that unbind can
 * null every field, detach the listeners and reject a second call. Every lookup is required, so a
 * missing id or a view of the wrong type makes the constructor throw.
 */
package com.garlara.blwatch.view.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.garlara.blwatch.R;
import com.garlara.blwatch.widget.ToolBar;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds the location screen views and routes clicks on the zoom buttons, navigation and refresh
 * to onViewClicked.
 */
public class LocationActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind and then marks the bindings as cleared.
   */
  private LocationActivity target;

  /**
   * The clickable views are kept only so that unbind can remove their listeners.
   */
  private View ivNavigationView;

  private View btnBlowUpView;

  private View btnZoomOutView;

  private View ivRefreshView;

  /**
   * Searches from the window's decor view, so ids are found anywhere in the activity layout; the
   * content view must be set before this constructor runs.
   */
  @UiThread
  public LocationActivity_ViewBinding(LocationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocationActivity_ViewBinding(final LocationActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not a MapView; the quoted text names the field in
    // that error.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mBaiduMap, "field 'mMapView'", MapView.class);
    // A view that is both a field and a click target is found once, cast for the field, and kept
    // uncast for its listener.
    view = Utils.findRequiredView(source, R.id.ivNavigation, "field 'ivNavigation' and method 'onViewClicked'");
    target.ivNavigation = Utils.castView(view, R.id.ivNavigation, "field 'ivNavigation'", ImageView.class);
    ivNavigationView = view;
    // The debouncing listener collapses rapid repeated taps, so onViewClicked does not run twice
    // for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed along so that onViewClicked can branch on which of the four
        // was tapped.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBlowUp, "field 'btnBlowUp' and method 'onViewClicked'");
    target.btnBlowUp = Utils.castView(view, R.id.btnBlowUp, "field 'btnBlowUp'", Button.class);
    btnBlowUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnZoomOut, "field 'btnZoomOut' and method 'onViewClicked'");
    target.btnZoomOut = Utils.castView(view, R.id.btnZoomOut, "field 'btnZoomOut'", Button.class);
    btnZoomOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views are stored in fields only and get no listener.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", ToolBar.class);
    target.ivPortrait = Utils.findRequiredViewAsType(source, R.id.ivPortrait, "field 'ivPortrait'", CircleImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvAddrs = Utils.findRequiredViewAsType(source, R.id.tvAddrs, "field 'tvAddrs'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvHighPrecision = Utils.findRequiredViewAsType(source, R.id.tvHighPrecision, "field 'tvHighPrecision'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivRefresh, "field 'ivRefresh' and method 'onViewClicked'");
    target.ivRefresh = Utils.castView(view, R.id.ivRefresh, "field 'ivRefresh'", ImageView.class);
    ivRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivTopBarLeft = Utils.findRequiredViewAsType(source, R.id.ivTopBarLeft, "field 'ivTopBarLeft'", ImageView.class);
    target.ivTopBarRight = Utils.findRequiredViewAsType(source, R.id.ivTopBarRight, "field 'ivTopBarRight'", ImageView.class);
    target.tvTopBarRight = Utils.findRequiredViewAsType(source, R.id.tvTopBarRight, "field 'tvTopBarRight'", TextView.class);
    target.tvTopBarTitle = Utils.findRequiredViewAsType(source, R.id.tvTopBarTitle, "field 'tvTopBarTitle'", TextView.class);
    target.llBottomBlock = Utils.findRequiredViewAsType(source, R.id.llBottomBlock, "field 'llBottomBlock'", LinearLayout.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.tvStepUnm = Utils.findRequiredViewAsType(source, R.id.tvStepUnm, "field 'tvStepUnm'", TextView.class);
    // Bound as a plain View, so no cast is done and any view type is accepted.
    target.vCenterPoint = Utils.findRequiredView(source, R.id.vCenterPoint, "field 'vCenterPoint'");
  }

  @Override
  @CallSuper
  public void unbind() {
    LocationActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its references to the view tree once it is
    // unbound.
    target.mMapView = null;
    target.ivNavigation = null;
    target.btnBlowUp = null;
    target.btnZoomOut = null;
    target.toolBar = null;
    target.ivPortrait = null;
    target.tvTitle = null;
    target.tvAddrs = null;
    target.tvTime = null;
    target.tvHighPrecision = null;
    target.ivRefresh = null;
    target.ivTopBarLeft = null;
    target.ivTopBarRight = null;
    target.tvTopBarRight = null;
    target.tvTopBarTitle = null;
    target.llBottomBlock = null;
    target.tvStatus = null;
    target.tvStepUnm = null;
    target.vCenterPoint = null;

    // The listeners capture the target, so they are removed as well, and the four views then hold
    // no path back to the activity.
    ivNavigationView.setOnClickListener(null);
    ivNavigationView = null;
    btnBlowUpView.setOnClickListener(null);
    btnBlowUpView = null;
    btnZoomOutView.setOnClickListener(null);
    btnZoomOutView = null;
    ivRefreshView.setOnClickListener(null);
    ivRefreshView = null;
  }
}
