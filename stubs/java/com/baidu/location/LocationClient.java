// Stand-in for the Baidu location SDK's com.baidu.location.LocationClient (location device and
// service): start() asks Android's LocationManager for the last known location and Geocoder for its
// city, and hands a BDLocation (city null when either is unknown) to the registered listener on the
// main thread.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Locale;

public class LocationClient {

    private final Context context;
    private BDLocationListener listener;
    private boolean started;

    public LocationClient(Context context) {
        this.context = context;
    }

    public void registerLocationListener(BDLocationListener listener) {
        this.listener = listener;
    }

    public void setLocOption(LocationClientOption option) {
    }

    public void start() {
        started = true;
        final BDLocation location = new BDLocation(findCity());
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (started && listener != null) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    public void stop() {
        started = false;
    }

    private String findCity() {
        try {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            Location last = null;
            for (String provider : manager.getAllProviders()) {
                last = manager.getLastKnownLocation(provider);
                if (last != null) {
                    break;
                }
            }
            if (last == null) {
                return null;
            }
            List<Address> addresses = new Geocoder(context, Locale.CHINA)
                    .getFromLocation(last.getLatitude(), last.getLongitude(), 1);
            return addresses == null || addresses.isEmpty() ? null : addresses.get(0).getLocality();
        } catch (Exception e) {
            // No permission, no provider or no geocoder: the location is unknown.
            return null;
        }
    }
}
