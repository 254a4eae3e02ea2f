// Stand-in for the Baidu map SDK's SDKInitializer: there is no map engine to start, and the stand-in map takes coordinates as given.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    public static void initialize(Context context) {
    }

    public static void setCoordType(CoordType coordType) {
    }
}
