/*
 * Inflates the layout named by getMapLayoutId and binds it. Once the view exists, it finds the
 * child SupportMapFragment and requests its map asynchronously. When the map arrives, the base
 * version of onMapReady stores it and then calls the subclass hook, so getGoogleMap returns null
 * before that point.
 */
package com.garlara.blwatch.view.map.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.garlara.blwatch.R;

/**
 * 谷歌地图基类: the layout holds a SupportMapFragment with id "map"; subclasses draw in
 * onMapReady(), once the map is ready and getGoogleMap() returns it.
 */
public abstract class BaseGoogleMapFragment extends Fragment implements OnMapReadyCallback {

    /**
     * Stays null until the asynchronous map request returns.
     */
    private GoogleMap mGoogleMap;
    private Unbinder unbinder;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(getMapLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // If the layout has no fragment with id map, this returns null and the getMapAsync call
        // throws; a fragment of another type makes the cast throw.
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // The map is stored before the hook runs, so getGoogleMap already works inside a
        // subclass's onMapReady.
        mGoogleMap = googleMap;
        onMapReady();
    }

    protected abstract void onMapReady();

    /**
     * A layout returned by an override must hold a SupportMapFragment with id map.
     */
    protected int getMapLayoutId() {
        return R.layout.fragment_google_map;
    }

    protected GoogleMap getGoogleMap() {
        return mGoogleMap;
    }
}
