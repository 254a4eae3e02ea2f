// Stand-in for the Baidu map SDK's Marker: an icon at a position on a BaiduMap.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class Marker extends Overlay {
    private LatLng mPosition;
    private BitmapDescriptor mIcon;

    Marker(LatLng position, BitmapDescriptor icon) {
        mPosition = position;
        mIcon = icon;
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
    }

    /** Draws this marker above the other overlays. */
    public void setToTop() {
        if (map != null) {
            map.toTop(this);
        }
    }
}
