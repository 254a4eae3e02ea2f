package com.garlara.blwatch.view.map;

import android.graphics.Point;
import android.support.v4.app.Fragment;

import butterknife.BindView;

import com.baidu.mapapi.utils.DistanceUtil;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.garlara.blwatch.R;
import com.garlara.blwatch.view.map.base.BaseGoogleMapFragment;
import com.garlara.blwatch.widget.SelectAddrsView;

public class SelectAddrsGoogleMapFragment extends BaseGoogleMapFragment implements SelectAddrsView.OnZoomListener,
        GoogleMap.OnCameraMoveListener,GoogleMap.OnMapClickListener,GoogleMap.OnMarkerDragListener{


    public static Fragment newInstance() {
        return new SelectAddrsGoogleMapFragment();
    }

    @BindView(R.id.selectAddrsView) SelectAddrsView selectAddrsView;


    @Override
    protected void onMapReady() {
        // Listeners are set only here, once the map is ready, because getGoogleMap() is used to
        // register them.
        selectAddrsView.setOnZoomListener(this);
        getGoogleMap().setOnCameraMoveListener(this);
        getGoogleMap().setOnMapClickListener(this);
        getGoogleMap().setOnMarkerDragListener(this);

    }

    @Override
    protected int getMapLayoutId() {
        return R.layout.fragment_sel_addrs_google_map;
    }

    /**
     * Turns a radius in screen pixels into metres on the ground, from the centre to the point the
     * radius away to its right. Baidu's DistanceUtil receives the Google coordinates by copying
     * their latitude and longitude.
     */
    @Override
    public float getScope(Point centerPoint, float radius) {
        Projection projection = getGoogleMap().getProjection();
        LatLng centerLatLng = projection.fromScreenLocation(centerPoint);
        // The (int) cast truncates the radius, so 20.7 becomes 20.
        LatLng marginLatLng = projection.fromScreenLocation(new Point(centerPoint.x + (int) radius, centerPoint.y));
        return (float) DistanceUtil.getDistance(new com.baidu.mapapi.model.LatLng(centerLatLng.latitude, centerLatLng.longitude),
                new com.baidu.mapapi.model.LatLng(marginLatLng.latitude, marginLatLng.longitude));
    }

    private void loadLocationName(Point centerPoint){
        Projection projection = getGoogleMap().getProjection();
        projection.fromScreenLocation(centerPoint);
    }

    @Override
    public void onCameraMove() {
        // The overlay is redrawn on every camera step so it keeps tracking the map.
        selectAddrsView.invalidate();
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // Tapping the map re-centres the camera on the tapped point.
        getGoogleMap().animateCamera(CameraUpdateFactory.newLatLng(latLng));
    }

    @Override
    public void onMarkerDragStart(Marker marker) {

    }

    @Override
    public void onMarkerDrag(Marker marker) {

    }

    @Override
    public void onMarkerDragEnd(Marker marker) {
        // Uses the overlay's centre point, not the position of the dragged marker.
        loadLocationName(selectAddrsView.getCenterPoint());
    }
}
