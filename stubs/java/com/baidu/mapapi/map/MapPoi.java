// Stand-in for the Baidu map SDK's MapPoi: a place label on the map that the user tapped.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapPoi {
    private final LatLng mPosition;

    public MapPoi(LatLng position) {
        mPosition = position;
    }

    public LatLng getPosition() {
        return mPosition;
    }
}
