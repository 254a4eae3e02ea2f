package com.garlara.blwatch.view.map;

import android.support.v4.app.Fragment;

import com.garlara.blwatch.view.map.base.BaseBaiduMapFragment;

/**
 * 地图定位
 */
public class LocationBaiduMapFragment extends BaseBaiduMapFragment {

    /**
     * Factory with no arguments, so every instance starts with no bundle.
     */
    public static Fragment newInstance() {
        return new LocationBaiduMapFragment();
    }


    @Override
    public void onMapLoaded() {

    }
}
