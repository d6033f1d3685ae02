/*
 * Finds a city name from cached positions only. It walks the enabled providers, reverse-geocodes
 * the first last-known fix that yields a locality and returns that locality, or "" when none does.
 */
package com.tallenor.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import java.util.List;

/**
 * 定位：最近一次位置所在的城市
 */
public class LocationUtils {

    public static String getCityName(Context context) {
        try {
            LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            for (String provider : lm.getProviders(true)) {
                Location location = lm.getLastKnownLocation(provider);
                if (location != null) {
                    // Geocoder.getFromLocation runs synchronously on the calling thread and may
                    // need the network; a fix with no locality lets the loop try the next
                    // provider.
                    List<Address> addresses = new Geocoder(context).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                    if (addresses != null && !addresses.isEmpty() && addresses.get(0).getLocality() != null) {
                        return addresses.get(0).getLocality();
                    }
                }
            }
        } catch (Exception e) {
            // Any failure ends the search and falls through to "", including a missing location
            // permission or an unavailable geocoder.
            e.printStackTrace();
        }
        return "";
    }
}
