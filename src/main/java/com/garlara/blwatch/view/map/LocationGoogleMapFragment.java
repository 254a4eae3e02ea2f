package com.garlara.blwatch.view.map;

import android.support.v4.app.Fragment;

import com.garlara.blwatch.view.map.base.BaseGoogleMapFragment;

public class LocationGoogleMapFragment extends BaseGoogleMapFragment {


    /**
     * Factory with no arguments, so every instance starts with no bundle.
     */
    public static Fragment newInstance() {
        return new LocationGoogleMapFragment();
    }


    @Override
    protected void onMapReady() {

    }
}
