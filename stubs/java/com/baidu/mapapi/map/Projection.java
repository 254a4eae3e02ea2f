// Stand-in for the Baidu map SDK's Projection: screen points to coordinates, Web Mercator with 256 px tiles.
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public final class Projection {
    private final MapView mMapView;
    private final MapStatus mStatus;

    Projection(MapView mapView, MapStatus status) {
        mMapView = mapView;
        mStatus = status;
    }

    public LatLng fromScreenLocation(Point point) {
        // Plain Web Mercator, 256 px tiles; results need not match Baidu's own projection for the
        // same screen point.
        double worldSize = 256 * Math.pow(2, mStatus.zoom);
        double centerX = (mStatus.target.longitude + 180) / 360 * worldSize;
        double sinLat = Math.sin(Math.toRadians(mStatus.target.latitude));
        double centerY = (0.5 - Math.log((1 + sinLat) / (1 - sinLat)) / (4 * Math.PI)) * worldSize;
        double screenX = mStatus.targetScreen != null ? mStatus.targetScreen.x : mMapView.getWidth() / 2.0;
        double screenY = mStatus.targetScreen != null ? mStatus.targetScreen.y : mMapView.getHeight() / 2.0;
        double x = centerX + point.x - screenX;
        double y = centerY + point.y - screenY;
        double lng = x / worldSize * 360 - 180;
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI - 2 * Math.PI * y / worldSize)));
        return new LatLng(lat, lng);
    }
}
