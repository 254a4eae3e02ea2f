// Stand-in for Google Play services' FusedLocationProviderClient: a location request is answered once, on the given looper, with the device's last known location (Android's LocationManager).
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Unlike the Play services client, which keeps sending updates at the request's interval until
 * they are removed, this stub answers each request at most once, with the newest last-known
 * location from any Android provider, and ignores the request's settings.
 */
public class FusedLocationProviderClient {
    private final Context mContext;
    private final List<LocationCallback> mCallbacks = new ArrayList<>();

    FusedLocationProviderClient(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * Nothing is delivered when the device knows no location.
     */
    public void requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        mCallbacks.add(callback);
        new Handler(looper != null ? looper : Looper.getMainLooper()).post(() -> {
            if (!mCallbacks.contains(callback)) {
                return;
            }
            Location location = lastKnownLocation();
            if (location != null) {
                callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
            }
        });
    }

    public void removeLocationUpdates(LocationCallback callback) {
        mCallbacks.remove(callback);
    }

    private Location lastKnownLocation() {
        LocationManager manager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        Location latest = null;
        try {
            for (String provider : manager.getAllProviders()) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (latest == null || location.getTime() > latest.getTime())) {
                    latest = location;
                }
            }
        } catch (SecurityException e) {
            return null;
        }
        return latest;
    }
}
