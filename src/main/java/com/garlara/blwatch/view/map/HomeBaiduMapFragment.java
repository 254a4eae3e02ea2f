package com.garlara.blwatch.view.map;

import android.support.v4.app.Fragment;

import com.garlara.blwatch.view.map.base.BaseBaiduMapFragment;

/**
 * 百度地图
 */
public class HomeBaiduMapFragment extends BaseBaiduMapFragment {


    /**
     * Factory with no arguments; no bundle is attached to the fragment.
     */
    public static Fragment newInstance() {
        return new HomeBaiduMapFragment();
    }

    @Override
    public void onMapLoaded() {

    }
}
