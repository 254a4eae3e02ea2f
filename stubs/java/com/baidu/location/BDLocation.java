// Stand-in for the Baidu location SDK's BDLocation: one located position, with its address when asked for.
package com.baidu.location;

public class BDLocation {
    private final double mLatitude;
    private final double mLongitude;
    private final String mAddrStr;
    private final String mCity;

    BDLocation(double latitude, double longitude, String addrStr, String city) {
        mLatitude = latitude;
        mLongitude = longitude;
        mAddrStr = addrStr;
        mCity = city;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    /** The address, or null unless the client option asks for addresses. */
    public String getAddrStr() {
        return mAddrStr;
    }

    /** The city, or null unless the client option asks for addresses. */
    public String getCity() {
        return mCity;
    }
}
