// Stand-in for the Baidu map SDK's Overlay: something drawn on a BaiduMap, removable from it.
package com.baidu.mapapi.map;

public abstract class Overlay {
    BaiduMap map;
    String id;

    public String getId() {
        return id;
    }

    public void remove() {
        if (map != null) {
            map.remove(this);
            map = null;
        }
    }
}
