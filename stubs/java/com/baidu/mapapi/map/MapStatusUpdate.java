// Stand-in for the Baidu map SDK's MapStatusUpdate: a change to apply to the map status.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatusUpdate {
    private final MapStatus mStatus;
    private final LatLng mTarget;
    private final float mZoomBy;

    MapStatusUpdate(MapStatus status, LatLng target, float zoomBy) {
        mStatus = status;
        mTarget = target;
        mZoomBy = zoomBy;
    }

    MapStatus applyTo(MapStatus current) {
        LatLng target = current.target;
        float zoom = current.zoom + mZoomBy;
        android.graphics.Point targetScreen = current.targetScreen;
        if (mStatus != null) {
            if (mStatus.target != null) {
                target = mStatus.target;
            }
            if (!Float.isNaN(mStatus.zoom)) {
                zoom = mStatus.zoom;
            }
            if (mStatus.targetScreen != null) {
                targetScreen = mStatus.targetScreen;
            }
        }
        if (mTarget != null) {
            target = mTarget;
        }
        zoom = Math.max(BaiduMap.MIN_ZOOM, Math.min(BaiduMap.MAX_ZOOM, zoom));
        return new MapStatus(target, zoom, targetScreen);
    }
}
