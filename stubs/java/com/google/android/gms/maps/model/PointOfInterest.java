// Stand-in for Google Maps' PointOfInterest: a place label on the map that the user tapped (the plain map draws no labels, so none is ever tapped).
package com.google.android.gms.maps.model;

public final class PointOfInterest {
    public final LatLng latLng;

    public PointOfInterest(LatLng latLng) {
        this.latLng = latLng;
    }
}
