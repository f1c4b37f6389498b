package com.belredex.allysian.data.api.models;

/**
 * A place suggestion (search result or saved place) in the place picker.
 */
public class LocationsPlace {
    public String place_id;
    public String description;

    public LocationsPlace(LocationPlaceResponse place) {
        description = place.address;
    }
}
