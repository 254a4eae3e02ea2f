/*
 * Inflates the layout named by getMapLayoutId, binds the MapView from it, and keeps that view's
 * BaiduMap for subclasses through getBaiduMap. It registers this fragment for the map-loaded
 * callback, so every subclass must implement onMapLoaded. onDestroyView destroys the map view and
 * then unbinds.
 */
package com.garlara.blwatch.view.map.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.garlara.blwatch.R;

/**
 * 百度地图基类: shows a Baidu MapView without its zoom and scale controls; subclasses draw in
 * onMapLoaded, once the map has loaded.
 */
public abstract class BaseBaiduMapFragment extends Fragment implements BaiduMap.OnMapLoadedCallback {

    @BindView(R.id.mBaiduMap)
    MapView mMapView;

    private BaiduMap mBaiduMap;
    private Unbinder unbinder;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(getMapLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // This must follow the bind call above, which fills mMapView.
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setOnMapLoadedCallback(this);
        mMapView.showZoomControls(false);
        mMapView.showScaleControl(false);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs before unbind, because unbind sets mMapView to null.
        mMapView.onDestroy();
        unbinder.unbind();
    }

    /**
     * A layout returned by an override must contain a MapView with id mBaiduMap, or binding
     * throws.
     */
    protected int getMapLayoutId() {
        return R.layout.fragment_baidu_map;
    }

    /**
     * Set in onCreateView, so it is null before the view exists.
     */
    protected BaiduMap getBaiduMap() {
        return mBaiduMap;
    }
}
