// Stand-in for Google Maps' Projection: screen points to coordinates, Web Mercator with 256 dp tiles and the camera target in the middle of the map view.
package com.google.android.gms.maps;

import android.graphics.Point;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class Projection {
    private final View mView;
    private final CameraPosition mCamera;

    Projection(View view, CameraPosition camera) {
        mView = view;
        mCamera = camera;
    }

    public LatLng fromScreenLocation(Point point) {
        double worldSize = 256 * mView.getResources().getDisplayMetrics().density * Math.pow(2, mCamera.zoom);
        double centerX = (mCamera.target.longitude + 180) / 360 * worldSize;
        double sinLat = Math.sin(Math.toRadians(mCamera.target.latitude));
        double centerY = (0.5 - Math.log((1 + sinLat) / (1 - sinLat)) / (4 * Math.PI)) * worldSize;
        double x = centerX + point.x - mView.getWidth() / 2.0;
        double y = centerY + point.y - mView.getHeight() / 2.0;
        double lng = x / worldSize * 360 - 180;
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI - 2 * Math.PI * y / worldSize)));
        return new LatLng(lat, lng);
    }
}
