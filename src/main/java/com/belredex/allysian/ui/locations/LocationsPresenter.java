package com.belredex.allysian.ui.locations;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationManager;
import android.support.v4.content.ContextCompat;

import com.belredex.allysian.data.api.models.Location;
import com.belredex.allysian.data.api.models.LocationPlaceResponse;
import com.belredex.allysian.data.api.models.LocationsFilter;
import com.belredex.allysian.data.api.models.LocationsPlace;
import com.belredex.allysian.data.enums.LocationsStatisticAction;
import com.belredex.allysian.data.enums.LocationsStatisticType;
import com.belredex.allysian.data.repository.LocationsDataRepository;
import com.belredex.allysian.ui.base.MvpView;
import com.belredex.allysian.ui.base.Presenter;
import com.belredex.allysian.utils.GPSTracker;
import com.belredex.allysian.utils.listener.ListenerUpdateWL;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Shared presenter of the location screens: device position and its address, the location list
 * (all or favourites), favourites, usage statistics, filters and place search.
 */
public class LocationsPresenter extends Presenter<LocationsPresenter.View> {

    private final LocationsDataRepository repository;
    private final Context context;
    private GPSTracker gpsTracker;

    public LocationsPresenter(LocationsDataRepository repository, Context context) {
        this.repository = repository;
        this.context = context;
    }

    @Override
    public void unbindView(View boundView) {
        if (gpsTracker != null) gpsTracker.cancelRequest();
        super.unbindView(boundView);
    }

    /**
     * Without a location permission or an enabled provider the screen shows its error state.
     */
    @SuppressLint("MissingPermission")
    void getCurrentLocation() {
        View view = view();
        if (view == null) return;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean permitted = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        if (!permitted || manager == null || manager.getProviders(true).isEmpty()) {
            view.showErrorUi();
            return;
        }
        view.showLoadingUi();
        if (gpsTracker != null) gpsTracker.cancelRequest();
        gpsTracker = new GPSTracker(context);
        gpsTracker.requestLocation(() -> {
            GPSTracker tracker = gpsTracker;
            tracker.cancelRequest();
            getAddressLocation(String.valueOf(tracker.getLatitude()), String.valueOf(tracker.getLongitude()));
        });
    }

    /**
     * Looks up a readable address for the position; without one the coordinates stand in.
     */
    void getAddressLocation(String latitude, String longitude) {
        subscriptions.add(Observable.fromCallable(() -> addressOf(latitude, longitude))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(address -> {
                    View view = view();
                    if (view != null) view.showCurrentLocation(latitude, longitude, address);
                }, Throwable::printStackTrace));
    }

    private String addressOf(String latitude, String longitude) {
        try {
            List<Address> found = new Geocoder(context, Locale.getDefault())
                    .getFromLocation(Double.parseDouble(latitude), Double.parseDouble(longitude), 1);
            if (found != null && !found.isEmpty() && found.get(0).getAddressLine(0) != null) {
                return found.get(0).getAddressLine(0);
            }
        } catch (Exception ignored) {
        }
        return latitude + ", " + longitude;
    }

    void getLocations(String latitude, String longitude, List<Integer> categoryIds, int radius) {
        showLocations(repository.getLocations(latitude, longitude, categoryIds, radius));
    }

    void getFavoriteLocations(String latitude, String longitude) {
        getFavoriteLocations(latitude, longitude, null, 0);
    }

    void getFavoriteLocations(String latitude, String longitude, List<Integer> categoryIds, int radius) {
        showLocations(repository.getFavoriteLocations(latitude, longitude, categoryIds, radius));
    }

    private void showLocations(Observable<List<Location>> request) {
        final View view = view();
        if (view == null) return;
        view.showLoadingUi();
        subscriptions.add(request
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(locations -> {
                    view.hideLoadingUi();
                    view.showLocations(locations != null ? new ArrayList<>(locations) : new ArrayList<>());
                }, throwable -> {
                    throwable.printStackTrace();
                    view.showErrorUi();
                }));
    }

    void setFavorite(int locationId) {
        changeFavorite(repository.setFavorite(locationId), true);
    }

    void deleteFavorite(int locationId) {
        changeFavorite(repository.deleteFavorite(locationId), false);
    }

    private void changeFavorite(Observable<Void> request, boolean favorite) {
        subscriptions.add(request
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aVoid -> {
                }, Throwable::printStackTrace, () -> {
                    View view = view();
                    if (view != null) view.showIsFavorites(favorite);
                }));
    }

    void sendStatistic(int locationId, LocationsStatisticType type, LocationsStatisticAction action) {
        subscriptions.add(repository.sendStatistic(locationId, type.getValue(), action.getValue())
                .subscribeOn(Schedulers.io())
                .subscribe(aVoid -> {
                }, Throwable::printStackTrace));
    }

    void getFilters() {
        final View view = view();
        if (view == null) return;
        view.showLoadingUi();
        subscriptions.add(repository.getFilters()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(filters -> {
                    view.hideLoadingUi();
                    view.showFilters(filters);
                }, throwable -> {
                    throwable.printStackTrace();
                    view.hideLoadingUi();
                    view.showErrorUi();
                }));
    }

    /**
     * The places the user chose before.
     */
    void getPaces() {
        subscriptions.add(repository.getSavedPlaces()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(places -> {
                    View view = view();
                    if (view != null) view.showSavedPlaces(places != null ? new ArrayList<>(places) : new ArrayList<>());
                }, Throwable::printStackTrace));
    }

    void searchLocation(String query) {
        subscriptions.add(repository.searchPlaces(query)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(places -> {
                    View view = view();
                    if (view != null) view.showPlaces(places != null ? new ArrayList<>(places) : new ArrayList<>());
                }, Throwable::printStackTrace));
    }

    /**
     * Resolves a searched place to its address and coordinates.
     */
    void setPlace(String placeId) {
        subscriptions.add(repository.getPlace(placeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(place -> {
                    View view = view();
                    if (view != null) view.showPlace(place);
                }, throwable -> {
                    throwable.printStackTrace();
                    View view = view();
                    if (view != null) view.showErrorUi();
                }));
    }

    public interface View extends MvpView, ListenerUpdateWL {

        void showLoadingUi();

        void hideLoadingUi();

        void showErrorUi();

        void showCurrentLocation(String latitude, String longitude, String address);

        void showLocations(ArrayList<Location> locations);

        void showFilters(LocationsFilter filters);

        void showPlaces(ArrayList<LocationsPlace> places);

        void showSavedPlaces(ArrayList<LocationPlaceResponse> savedPlaces);

        void showPlace(LocationPlaceResponse place);

        void showIsFavorites(boolean isFavorites);
    }
}
