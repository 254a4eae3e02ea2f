// Stand-in for Google Maps' Polygon: a filled area on a GoogleMap.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polygon {
    private final List<Polygon> mOwner;
    private final List<LatLng> mPoints;
    private final int mFillColor;

    /**
     * Made by the map, which passes the list it keeps its polygons in.
     */
    public Polygon(PolygonOptions options, List<Polygon> owner) {
        mOwner = owner;
        mPoints = new ArrayList<>(options.points);
        mFillColor = options.fillColor;
    }

    public List<LatLng> getPoints() {
        return mPoints;
    }

    public int getFillColor() {
        return mFillColor;
    }

    public void remove() {
        mOwner.remove(this);
    }
}
