package com.belredex.allysian.data.repository;

import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.models.Location;
import com.belredex.allysian.data.api.models.LocationPlaceResponse;
import com.belredex.allysian.data.api.models.LocationsFilter;
import com.belredex.allysian.data.api.models.LocationsPlace;

import java.util.List;

import rx.Observable;

/**
 * Locations (places, favourites, statistics) over ServerAPI, for the locations presenter.
 */
public class LocationsDataRepository {

    private ServerAPI serverAPI;

    public LocationsDataRepository(ServerAPI serverAPI) {
        this.serverAPI = serverAPI;
    }

    public Observable<List<Location>> getLocations(String latitude, String longitude, List<Integer> categoryIds, int radius) {
        return serverAPI.getLocations(latitude, longitude, categoryIds, radius);
    }

    public Observable<List<Location>> getFavoriteLocations(String latitude, String longitude, List<Integer> categoryIds, int radius) {
        return serverAPI.getFavoriteLocations(latitude, longitude, categoryIds, radius);
    }

    public Observable<Void> setFavorite(int locationId) {
        return serverAPI.setFavorite(locationId);
    }

    public Observable<Void> deleteFavorite(int locationId) {
        return serverAPI.deleteFavorite(locationId);
    }

    public Observable<Void> sendStatistic(int locationId, String type, String action) {
        return serverAPI.sendStatistic(locationId, type, action);
    }

    public Observable<LocationsFilter> getFilters() {
        return serverAPI.getFilters();
    }

    public Observable<List<LocationPlaceResponse>> getSavedPlaces() {
        return serverAPI.getSavedPlaces();
    }

    public Observable<List<LocationsPlace>> searchPlaces(String query) {
        return serverAPI.searchPlaces(query);
    }

    public Observable<LocationPlaceResponse> getPlace(String placeId) {
        return serverAPI.getPlace(placeId);
    }
}
