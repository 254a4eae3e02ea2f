// Stand-in for the Baidu search SDK's SuggestionSearch: suggests the keyword itself as a place in the asked city, on the main looper.
package com.baidu.mapapi.search.sug;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.Collections;

public class SuggestionSearch {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnGetSuggestionResultListener mListener;
    private boolean mDestroyed;

    private SuggestionSearch() {
    }

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        mListener = listener;
    }

    /**
     * An empty keyword finds nothing. The stand-in location client names a city by the
     * coordinates of its centre ("lat,lng"); the suggestion is placed there, and has no point
     * when the city is named otherwise.
     */
    public boolean requestSuggestion(SuggestionSearchOption option) {
        if (mDestroyed) {
            return false;
        }
        SuggestionResult result;
        if (option.mKeyword == null || option.mKeyword.isEmpty()) {
            result = new SuggestionResult(SearchResult.ERRORNO.RESULT_NOT_FOUND, null);
        } else {
            SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo(option.mKeyword,
                    centreOf(option.mCity));
            result = new SuggestionResult(SearchResult.ERRORNO.NO_ERROR, Collections.singletonList(info));
        }
        mHandler.post(() -> {
            if (!mDestroyed && mListener != null) {
                mListener.onGetSuggestionResult(result);
            }
        });
        return true;
    }

    public void destroy() {
        mDestroyed = true;
        mListener = null;
        mHandler.removeCallbacksAndMessages(null);
    }

    private static LatLng centreOf(String city) {
        if (city == null) {
            return null;
        }
        String[] parts = city.split(",");
        if (parts.length != 2) {
            return null;
        }
        try {
            return new LatLng(Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
