// Stand-in for the Baidu search SDK's GeoCoder: answers a reverse geocode, on the main looper, with an address written from the coordinates.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.Locale;

public class GeoCoder {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener mListener;
    private boolean mDestroyed;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        mListener = listener;
    }

    /**
     * A point off the globe (or none) has no address: the result then says RESULT_NOT_FOUND.
     */
    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (mDestroyed) {
            return false;
        }
        LatLng point = option.mLocation;
        ReverseGeoCodeResult result;
        if (point == null || Math.abs(point.latitude) > 90 || Math.abs(point.longitude) > 180) {
            result = new ReverseGeoCodeResult(SearchResult.ERRORNO.RESULT_NOT_FOUND, null);
        } else {
            result = new ReverseGeoCodeResult(SearchResult.ERRORNO.NO_ERROR, addressOf(point));
        }
        mHandler.post(() -> {
            if (!mDestroyed && mListener != null) {
                mListener.onGetReverseGeoCodeResult(result);
            }
        });
        return true;
    }

    public void destroy() {
        mDestroyed = true;
        mListener = null;
        mHandler.removeCallbacksAndMessages(null);
    }

    private static String addressOf(LatLng point) {
        return String.format(Locale.US, "%.5f %s, %.5f %s",
                Math.abs(point.latitude), point.latitude >= 0 ? "N" : "S",
                Math.abs(point.longitude), point.longitude >= 0 ? "E" : "W");
    }
}
