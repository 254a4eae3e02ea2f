package com.garlara.blwatch.view.map;

import android.support.v4.app.Fragment;

import com.garlara.blwatch.view.map.base.BaseGoogleMapFragment;

public class HomeGoogleMapFragment extends BaseGoogleMapFragment {



    /**
     * Factory with no arguments; no bundle is attached to the fragment.
     */
    public static Fragment newInstance() {
        return new HomeGoogleMapFragment();
    }


    @Override
    protected void onMapReady() {

    }
}
