// Stand-in for Android's geocoder backend, a network service that can't be had here (Robolectric answers
// an empty list): getFromLocation answers one address whose first line is written from the coordinates, in
// the same form as the Baidu geocoder stand-in. robolectric.properties registers it for every run.
package com.garlara.stubhost;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

@Implements(Geocoder.class)
public class CoordinateGeocoder {

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        Address address = new Address(Locale.getDefault());
        address.setAddressLine(0, String.format(Locale.US, "%.5f %s, %.5f %s",
                Math.abs(latitude), latitude >= 0 ? "N" : "S",
                Math.abs(longitude), longitude >= 0 ? "E" : "W"));
        return Collections.singletonList(address);
    }
}
