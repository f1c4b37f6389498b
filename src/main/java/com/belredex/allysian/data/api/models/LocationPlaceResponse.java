package com.belredex.allysian.data.api.models;

import java.io.Serializable;

/**
 * A resolved place with its coordinates. Returned from the place picker as a Serializable.
 */
public class LocationPlaceResponse implements Serializable {
    public String address;
    public String latitude;
    public String longitude;

    public LocationPlaceResponse(LocationsPlace place) {
        address = place.description;
    }
}
