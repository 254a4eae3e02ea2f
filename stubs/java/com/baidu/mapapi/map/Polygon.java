// Stand-in for the Baidu map SDK's Polygon: a filled area on a BaiduMap.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class Polygon extends Overlay {
    private final List<LatLng> mPoints;
    private final int mFillColor;

    Polygon(List<LatLng> points, int fillColor) {
        mPoints = points;
        mFillColor = fillColor;
    }

    public List<LatLng> getPoints() {
        return mPoints;
    }

    public int getFillColor() {
        return mFillColor;
    }
}
