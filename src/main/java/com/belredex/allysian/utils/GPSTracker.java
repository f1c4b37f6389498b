package com.belredex.allysian.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.content.ContextCompat;

/**
 * Asks the network and GPS providers for the device position and reports each fix. The last known
 * position, when there is one, is reported at once.
 */
public class GPSTracker implements LocationListener {

    public interface OnLocationListener {
        void onLocation();
    }

    private final LocationManager locationManager;
    private final Context context;
    private OnLocationListener listener;
    private Location location;

    public GPSTracker(Context context) {
        this.context = context.getApplicationContext();
        locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    @SuppressLint("MissingPermission")
    public void requestLocation(OnLocationListener listener) {
        this.listener = listener;
        if (locationManager == null || ContextCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        for (String provider : new String[]{LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER}) {
            if (!locationManager.isProviderEnabled(provider)) continue;
            locationManager.requestLocationUpdates(provider, 1000, 10, this, Looper.getMainLooper());
            Location last = locationManager.getLastKnownLocation(provider);
            if (last != null && location == null) onLocationChanged(last);
        }
    }

    public void cancelRequest() {
        listener = null;
        if (locationManager != null) locationManager.removeUpdates(this);
    }

    public double getLatitude() {
        return location == null ? 0 : location.getLatitude();
    }

    public double getLongitude() {
        return location == null ? 0 : location.getLongitude();
    }

    @Override
    public void onLocationChanged(Location location) {
        this.location = location;
        if (listener != null) listener.onLocation();
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
