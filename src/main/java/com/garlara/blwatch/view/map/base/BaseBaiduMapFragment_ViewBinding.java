/*
 * Binds the required MapView into BaseBaiduMapFragment's field and clears it on unbind.
 */
package com.garlara.blwatch.view.map.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.garlara.blwatch.R;

public class BaseBaiduMapFragment_ViewBinding implements Unbinder {
  private BaseBaiduMapFragment target;

  @UiThread
  public BaseBaiduMapFragment_ViewBinding(BaseBaiduMapFragment target, View source) {
    this.target = target;

    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mBaiduMap, "field 'mMapView'", MapView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseBaiduMapFragment target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
  }
}
