/*
 * All the work happens in the constructor. It checks the permission, reads cached fixes from
 * LocationManager, and on success stores the coordinates and sets canGetLocation. No updates are
 * requested, so the values never change afterwards. Callers should test canGetLocation first,
 * since otherwise latitude and longitude stay 0.0.
 */
package com.att.miatt.Utilerias;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import androidx.core.content.ContextCompat;

/**
 * Last known position of the device, read once when it is created, from GPS or else from the
 * network provider. Without the location permission or an enabled provider there is none.
 */
public class GPSTracker {

    private boolean canGetLocation = false;
    private double latitude;
    private double longitude;

    public GPSTracker(Context context) {
        try {
            // Either the fine or the coarse permission is enough. Only when both are missing does
            // it return, leaving canGetLocation false.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            Location location = null;
            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            }
            // The network provider is asked only when GPS is off or had no cached fix.
            if (location == null && locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
            if (location != null) {
                latitude = location.getLatitude();
                longitude = location.getLongitude();
                // This is set last, so it is true only once both coordinates are stored.
                canGetLocation = true;
            }
        } catch (Exception e) {
            // Any failure is logged and leaves the object with no location.
            Utils.AttLOG(e);
        }
    }

    public boolean canGetLocation() {
        return canGetLocation;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
