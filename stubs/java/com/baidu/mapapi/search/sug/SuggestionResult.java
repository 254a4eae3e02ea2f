// Stand-in for the Baidu search SDK's SuggestionResult: the places suggested for a keyword.
package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class SuggestionResult extends SearchResult {
    private final List<SuggestionInfo> mSuggestions;

    SuggestionResult(ERRORNO error, List<SuggestionInfo> suggestions) {
        this.error = error;
        mSuggestions = suggestions;
    }

    public List<SuggestionInfo> getAllSuggestions() {
        return mSuggestions;
    }

    public static class SuggestionInfo {
        private final String mKey;
        private final LatLng mPt;

        SuggestionInfo(String key, LatLng pt) {
            mKey = key;
            mPt = pt;
        }

        public String getKey() {
            return mKey;
        }

        /** Where the place is, or null when it is not known. */
        public LatLng getPt() {
            return mPt;
        }
    }
}
