// Stand-in for the Baidu location SDK's LocationClient: on start, reports the device's last known location (Android's LocationManager) to its listeners on the main looper.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LocationClient {
    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> mListeners = new ArrayList<>();
    private LocationClientOption mOption = new LocationClientOption();
    private boolean mStarted;

    public LocationClient(Context context) {
        mContext = context.getApplicationContext();
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        mListeners.add(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        mListeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        mOption = option;
    }

    /**
     * Reports once; nothing is reported when the device knows no location.
     */
    public void start() {
        mStarted = true;
        // One report per start whatever scan span the option sets, where Baidu's client repeats at
        // that span; a stop before the post runs drops it.
        mHandler.post(() -> {
            if (!mStarted) {
                return;
            }
            Location location = lastKnownLocation();
            if (location == null) {
                return;
            }
            BDLocation bdLocation = toBDLocation(location);
            for (BDAbstractLocationListener listener : new ArrayList<>(mListeners)) {
                listener.onReceiveLocation(bdLocation);
            }
        });
    }

    public void stop() {
        mStarted = false;
    }

    public boolean isStarted() {
        return mStarted;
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
            // Baidu's client would still call back with an error location type; here no
            // permission, like no known fix, means no call.
            return null;
        }
        return latest;
    }

    /**
     * The address is written from the coordinates; the city is named by the coordinates of its
     * centre, rounded to two decimals.
     */
    private BDLocation toBDLocation(Location location) {
        double lat = location.getLatitude();
        double lng = location.getLongitude();
        String addrStr = null;
        String city = null;
        if (mOption.isNeedAddress) {
            addrStr = String.format(Locale.US, "%.5f %s, %.5f %s",
                    Math.abs(lat), lat >= 0 ? "N" : "S", Math.abs(lng), lng >= 0 ? "E" : "W");
            city = String.format(Locale.US, "%.2f,%.2f", lat, lng);
        }
        return new BDLocation(lat, lng, addrStr, city);
    }
}
