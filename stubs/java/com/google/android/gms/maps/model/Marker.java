// Stand-in for Google Maps' Marker: an icon at a position on a GoogleMap.
package com.google.android.gms.maps.model;

import java.util.List;

public final class Marker {
    private final String mId;
    private final List<Marker> mOwner;
    private LatLng mPosition;
    private BitmapDescriptor mIcon;

    /**
     * Made by the map, which passes the list it keeps its markers in.
     */
    public Marker(String id, MarkerOptions options, List<Marker> owner) {
        mId = id;
        mOwner = owner;
        mPosition = options.position;
        mIcon = options.icon;
    }

    public String getId() {
        return mId;
    }

    public LatLng getPosition() {
        return mPosition;
    }

    public void setPosition(LatLng position) {
        mPosition = position;
    }

    /** The current image (a stand-in reader; the real marker does not give it back). */
    public BitmapDescriptor getIcon() {
        return mIcon;
    }

    public void setIcon(BitmapDescriptor icon) {
        mIcon = icon;
    }

    public void setAnchor(float u, float v) {
    }

    public void remove() {
        mOwner.remove(this);
    }
}
