// Stand-in for Google Maps' CameraUpdate: a change to apply to the camera.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

/**
 * Zoom is held to the fixed levels 2 to 21 here, while the real map's limits depend on the place
 * and the map type.
 */
public final class CameraUpdate {
    private final CameraPosition mPosition;
    private final LatLng mTarget;
    private final float mZoomBy;

    CameraUpdate(CameraPosition position, LatLng target, float zoomBy) {
        mPosition = position;
        mTarget = target;
        mZoomBy = zoomBy;
    }

    CameraPosition applyTo(CameraPosition current) {
        if (mPosition != null) {
            return clamp(mPosition.target, mPosition.zoom);
        }
        return clamp(mTarget != null ? mTarget : current.target, current.zoom + mZoomBy);
    }

    private static CameraPosition clamp(LatLng target, float zoom) {
        return new CameraPosition(target, Math.max(GoogleMap.MIN_ZOOM, Math.min(GoogleMap.MAX_ZOOM, zoom)));
    }
}
