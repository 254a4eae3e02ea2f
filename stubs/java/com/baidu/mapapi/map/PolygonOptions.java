// Stand-in for the Baidu map SDK's PolygonOptions: corners and fill colour of a new Polygon.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public final class PolygonOptions extends OverlayOptions {
    private List<LatLng> mPoints = new ArrayList<>();
    private int mFillColor = 0xFF000000;

    public PolygonOptions points(List<LatLng> points) {
        mPoints = new ArrayList<>(points);
        return this;
    }

    public PolygonOptions fillColor(int color) {
        mFillColor = color;
        return this;
    }

    @Override
    Overlay createOverlay() {
        return new Polygon(mPoints, mFillColor);
    }
}
