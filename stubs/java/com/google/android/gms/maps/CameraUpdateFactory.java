// Stand-in for Google Maps' CameraUpdateFactory: builds camera changes (new position, new centre, zoom in/out by one level).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdateFactory {

    public static CameraUpdate newCameraPosition(CameraPosition cameraPosition) {
        return new CameraUpdate(cameraPosition, null, 0);
    }

    public static CameraUpdate newLatLng(LatLng latLng) {
        return new CameraUpdate(null, latLng, 0);
    }

    public static CameraUpdate zoomIn() {
        return new CameraUpdate(null, null, 1);
    }

    public static CameraUpdate zoomOut() {
        return new CameraUpdate(null, null, -1);
    }
}
