/*
 * Once the map has loaded, this fragment registers itself as the scope source for the
 * SelectAddrsView overlay and as the map's status and click listener. Each map status change
 * invalidates the overlay, and the overlay's onDraw calls getScope. getScope projects the circle's
 * centre, and a point the radius's width to its right, into map coordinates and returns the ground
 * distance between them. A tap on the map moves the map centre to the tapped point.
 */
package com.garlara.blwatch.view.map;

import android.graphics.Point;
import android.support.v4.app.Fragment;

import butterknife.BindView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Projection;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.garlara.blwatch.R;
import com.garlara.blwatch.view.map.base.BaseBaiduMapFragment;
import com.garlara.blwatch.widget.SelectAddrsView;

/**
 * 百度地图选择地址: the Baidu twin of SelectAddrsGoogleMapFragment.
 */
public class SelectAddrsBaiduMapFragment extends BaseBaiduMapFragment implements SelectAddrsView.OnZoomListener,
        BaiduMap.OnMapStatusChangeListener, BaiduMap.OnMapClickListener {

    public static Fragment newInstance() {
        return new SelectAddrsBaiduMapFragment();
    }

    @BindView(R.id.selectAddrsView) SelectAddrsView selectAddrsView;

    /**
     * Until this runs, the overlay has no listener, so its onDraw draws the circle without the
     * scope text.
     */
    @Override
    public void onMapLoaded() {
        selectAddrsView.setOnZoomListener(this);
        getBaiduMap().setOnMapStatusChangeListener(this);
        getBaiduMap().setOnMapClickListener(this);
    }

    @Override
    protected int getMapLayoutId() {
        return R.layout.fragment_sel_addrs_baidu_map;
    }

    /**
     * Turns a radius in screen pixels into metres on the ground, measured to the right of the
     * centre as the Google fragment does.
     */
    @Override
    public float getScope(Point centerPoint, float radius) {
        // The overlay's own coordinates are passed to the map's projection, so the overlay must
        // cover the map from the same origin.
        Projection projection = getBaiduMap().getProjection();
        LatLng centerLatLng = projection.fromScreenLocation(centerPoint);
        // For example, a centre of (540, 800) and a radius of 120.7 give (660, 800), because the
        // cast truncates the radius to 120.
        LatLng marginLatLng = projection.fromScreenLocation(new Point(centerPoint.x + (int) radius, centerPoint.y));
        return (float) DistanceUtil.getDistance(centerLatLng, marginLatLng);
    }

    @Override
    public void onMapStatusChangeStart(MapStatus status) {

    }

    @Override
    public void onMapStatusChange(MapStatus status) {
        // Redrawing calls getScope again, so the scope text follows the zoom while the gesture is
        // still in progress.
        selectAddrsView.invalidate();
    }

    @Override
    public void onMapStatusChangeFinish(MapStatus status) {

    }

    @Override
    public void onMapClick(LatLng latLng) {
        // The animated move fires onMapStatusChange as well, so the scope text is redrawn during
        // the pan.
        getBaiduMap().animateMapStatus(MapStatusUpdateFactory.newLatLng(latLng));
    }

    @Override
    public boolean onMapPoiClick(MapPoi mapPoi) {
        // Returning false leaves POI taps unhandled here.
        return false;
    }
}
