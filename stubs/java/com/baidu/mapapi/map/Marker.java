// Stand-in for the Baidu map SDK's Marker: an icon at a position on a BaiduMap.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class Marker extends Overlay {
    private LatLng mPosition;
    private BitmapDescriptor mIcon;
    private float mAnchorX;
    private float mAnchorY;

    Marker(LatLng position, BitmapDescriptor icon, float anchorX, float anchorY) {
        mPosition = position;
        mIcon = icon;
        mAnchorX = anchorX;
        mAnchorY = anchorY;
    }

    public LatLng getPosition() {
        return mPosition;
    }

    public void setPosition(LatLng position) {
        mPosition = position;
    }

    public BitmapDescriptor getIcon() {
        return mIcon;
    }

    public void setIcon(BitmapDescriptor icon) {
        mIcon = icon;
    }

    public void setAnchor(float anchorX, float anchorY) {
        mAnchorX = anchorX;
        mAnchorY = anchorY;
    }

    /** Draws this marker above the other overlays. */
    public void setToTop() {
        if (map != null) {
            map.toTop(this);
        }
    }
}
