// Stand-in for Google Play services' LocationResult: the locations delivered in one update.
package com.google.android.gms.location;

import android.location.Location;

import java.util.Collections;
import java.util.List;

public final class LocationResult {
    private final List<Location> mLocations;

    private LocationResult(List<Location> locations) {
        mLocations = locations;
    }

    public static LocationResult create(List<Location> locations) {
        return new LocationResult(locations == null ? Collections.emptyList() : locations);
    }

    /** The newest location, or null when there is none. */
    public Location getLastLocation() {
        return mLocations.isEmpty() ? null : mLocations.get(mLocations.size() - 1);
    }
}
