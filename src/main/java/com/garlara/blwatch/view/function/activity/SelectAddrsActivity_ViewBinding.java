/*
 * Connects SelectAddrsActivity to its layout. The constructor finds the toolbar, address label,
 * map view, center marker, refresh icon, search bar, search field and result list by id under a
 * root view and stores them in the activity's fields. It also routes clicks on the refresh icon to
 * onViewClicked. unbind reverses this and may run only once per binding.
 */
package com.garlara.blwatch.view.function.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.garlara.blwatch.R;
import com.garlara.blwatch.widget.ToolBar;

public class SelectAddrsActivity_ViewBinding implements Unbinder {
  private SelectAddrsActivity target;

  /**
   * Keeps the refresh icon as a plain View so unbind can still remove its click listener after the
   * activity's field is cleared.
   */
  private View ivRefreshLocationView;

  @UiThread
  public SelectAddrsActivity_ViewBinding(SelectAddrsActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // or the lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectAddrsActivity_ViewBinding(final SelectAddrsActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent under source or the view has another type,
    // naming the field in the message.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", ToolBar.class);
    target.tvCurrentAddrs = Utils.findRequiredViewAsType(source, R.id.tvCurrentAddrs, "field 'tvCurrentAddrs'", TextView.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mBaiduMap, "field 'mMapView'", MapView.class);
    target.vCenterPoint = Utils.findRequiredView(source, R.id.vCenterPoint, "field 'vCenterPoint'");
    view = Utils.findRequiredView(source, R.id.ivRefreshLocation, "field 'ivRefreshLocation' and method 'onViewClicked'");
    target.ivRefreshLocation = Utils.castView(view, R.id.ivRefreshLocation, "field 'ivRefreshLocation'", ImageView.class);
    ivRefreshLocationView = view;
    // The listener filters out rapid repeat clicks and passes the clicked view on to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.addr_search_bar = Utils.findRequiredViewAsType(source, R.id.addr_search_bar, "field 'addr_search_bar'", LinearLayout.class);
    target.search_text = Utils.findRequiredViewAsType(source, R.id.search_text, "field 'search_text'", AutoCompleteTextView.class);
    target.inputlist = Utils.findRequiredViewAsType(source, R.id.inputlist, "field 'inputlist'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectAddrsActivity target = this.target;
    // Nulling target right after the check makes a second unbind throw instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.tvCurrentAddrs = null;
    target.mMapView = null;
    target.vCenterPoint = null;
    target.ivRefreshLocation = null;
    target.addr_search_bar = null;
    target.search_text = null;
    target.inputlist = null;

    // Detaching the listener stops clicks from reaching the activity through the captured target
    // once it is unbound.
    ivRefreshLocationView.setOnClickListener(null);
    ivRefreshLocationView = null;
  }
}
