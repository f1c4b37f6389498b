package com.belredex.allysian.utils;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Reverse geocoding of a position into country, state and city. Blocking: call it off the main
 * thread. The result goes to the context, which must implement {@link onFindAddressListener}.
 */
public class LatLonToAddress {

    public interface onFindAddressListener {
        void foundAddressEvent(ArrayList<String> address);

        void addressEventError(String error);
    }

    public void coordinatesToAddress(Context context, double latitude, double longitude) {
        if (!(context instanceof onFindAddressListener)) return;
        onFindAddressListener listener = (onFindAddressListener) context;
        try {
            List<Address> addresses = new Geocoder(context, Locale.getDefault()).getFromLocation(latitude, longitude, 1);
            if (addresses == null || addresses.isEmpty()) {
                listener.addressEventError("No address found for this location");
                return;
            }
            Address address = addresses.get(0);
            ArrayList<String> parts = new ArrayList<>();
            parts.add(address.getCountryName());
            parts.add(address.getAdminArea());
            parts.add(address.getLocality());
            listener.foundAddressEvent(parts);
        } catch (IOException | IllegalArgumentException e) {
            listener.addressEventError(e.getMessage());
        }
    }
}
