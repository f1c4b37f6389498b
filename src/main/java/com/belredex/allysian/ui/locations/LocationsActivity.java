/*
 * Shows a list of locations near a point and lets the user filter them, pick another place, open
 * details and toggle favorites. onCreate builds the adapter and a presenter over a repository
 * backed by the server API, then asks the presenter for the device location. showCurrentLocation
 * stores the coordinates and requests locations, and the presenter delivers them to showLocations.
 * The filter state (categoriesIds, radius) and the coordinates live in fields and are reused by
 * every reload: pull-to-refresh, a filter result or a chosen place. Results from the filter,
 * details and places screens come back through onActivityResult, told apart by request code.
 */
package com.belredex.allysian.ui.locations;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.models.Location;
import com.belredex.allysian.data.api.models.LocationPlaceResponse;
import com.belredex.allysian.data.api.models.LocationsFilter;
import com.belredex.allysian.data.api.models.LocationsPlace;
import com.belredex.allysian.data.enums.LocationsStatisticAction;
import com.belredex.allysian.data.enums.LocationsStatisticType;
import com.belredex.allysian.data.repository.LocationsDataRepository;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.locations.adapters.LocationsAdapter;

import java.util.ArrayList;

public class LocationsActivity extends BaseActivity implements LocationsPresenter.View {
    /**
     * Starting radius; it also decides whether the filter icon looks active and is sent to the
     * filter screen as its default.
     */
    public static final int LOCATION_DEFAULT_RADIUS = 25;

    @BindView(R.id.refreshLocations)
    SwipeRefreshLayout refreshLocations;

    @BindView(R.id.listLocations)
    RecyclerView listLocations;

    @BindView(R.id.txtNoItems)
    TextView txtNoItems;

    @BindView(R.id.pbLoading)
    ProgressBar pbLoading;

    @BindView(R.id.txtCurrentLocation)
    TextView txtCurrentLocation;

    @BindView(R.id.locationsFilter)
    ImageView locationsFilter;

    private LocationsAdapter locationsAdapter;
    private LocationsPresenter locationsPresenter;

    /**
     * Last list shown; onActivityResult patches favorite flags in place here and hands the same
     * list back to the adapter.
     */
    private ArrayList<Location> locations = new ArrayList<>();

    /**
     * Can become null after a filter result that lacks the categories key, which is why the
     * readers below check for null.
     */
    private ArrayList<Integer> categoriesIds = new ArrayList<>();
    private int radius = LOCATION_DEFAULT_RADIUS;
    /**
     * These stay empty until the current location or a chosen place fills them in.
     */
    private String latitude = "", longitude = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_locations);

        // The first callback handles a row tap: it records an OPEN statistic, then opens details
        // with the location and waits for a LOCATION_DETAILS result.
        locationsAdapter = new LocationsAdapter(this, location -> {
            //Go to location details
            locationsPresenter.sendStatistic(location.id, LocationsStatisticType.ENTITY, LocationsStatisticAction.OPEN);
            Intent intent = new Intent(this, LocationDetailsActivity.class);
            intent.putExtra(LocationDetailsActivity.LOCATION_ITEM, location);
            startActivityForResult(intent, LocationDetailsActivity.LOCATION_DETAILS);
        }, location -> {
            // The presenter call follows the flag as the adapter passes it: true calls
            // setFavorite, false calls deleteFavorite.
            if (location.is_favorite) {
                locationsPresenter.setFavorite(location.id);

            } else {
                locationsPresenter.deleteFavorite(location.id);

            }
            updateFavoritesButton();
        });
        listLocations.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        listLocations.setNestedScrollingEnabled(false);
        listLocations.setAdapter(locationsAdapter);

        ServerAPI serverAPI = Dependencies.getServerAPI();
        LocationsDataRepository locationsDataRepository = new LocationsDataRepository(serverAPI);

        locationsPresenter = new LocationsPresenter(locationsDataRepository, this);
        locationsPresenter.bindView(this);

        // The first list request is sent from showCurrentLocation once the presenter reports a
        // location, not here.
        showLoadingUi();
        runOnUiThread(() -> locationsPresenter.getCurrentLocation());

        refreshLocations.setRefreshing(true);
        // Pull-to-refresh reuses the stored coordinates and filters, so it repeats the last query.
        refreshLocations.setOnRefreshListener(() -> locationsPresenter.getLocations(latitude, longitude, categoriesIds, radius));
        refreshLocations.setColorSchemeResources(R.color.pd_blue);


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Android delivers onActivityResult before onResume, so a newly returned filter is already
        // reflected here.
        updateFilterIconColor();
    }

    private void updateFilterIconColor() {
        // For example, no categories and radius 25 give the inactive icon, while radius 50 or any
        // selected category gives the active one.
        if ((categoriesIds != null && categoriesIds.size() > 0) || radius != LOCATION_DEFAULT_RADIUS) {
            locationsFilter.setImageResource(R.drawable.icn_locations_filter);
        } else {
            locationsFilter.setImageResource(R.drawable.icn_locations_filter_inactive);
        }
    }

    @Override
    public void showCurrentLocation(String latitude, String longitude, String address) {
        // The coordinates are stored before the request, so later refreshes and filter changes
        // query the same point.
        this.latitude = latitude;
        this.longitude = longitude;
        txtCurrentLocation.setText(address);
        //Send request with current location
        locationsPresenter.getLocations(this.latitude, this.longitude, categoriesIds, radius);
    }

    @Override
    public void showLocations(ArrayList<Location> locations) {
        this.locations = locations;
        // The adapter is checked for null in case the presenter reports before onCreate has built
        // it.
        if (locationsAdapter != null) {
            locationsAdapter.setLocations(locations);
        }
        updateFavoritesButton();
    }

    private void updateFavoritesButton() {
    }

    @Override
    public void showFilters(LocationsFilter locationsFilter) {

    }

    @Override
    public void updateWL() {

    }

    @Override
    public void showPlaces(ArrayList<LocationsPlace> locationPlaces) {

    }

    @Override
    public void showSavedPlaces(ArrayList<LocationPlaceResponse> savedPlaces) {

    }

    @Override
    public void showPlace(LocationPlaceResponse locationPlaceResponse) {

    }

    @Override
    public void showIsFavorites(boolean isFavorites) {

    }

    @OnClick(R.id.locationsFilter)
    protected void onLocationsFilterClicked() {
        Intent intent = new Intent(this, LocationsFilterActivity.class);
        // The screen gets both the current and the default radius; categories are sent only when
        // some are selected, so the key is absent otherwise.
        intent.putExtra(LocationsFilterActivity.LOCATION_FILTER_RADIUS, radius);
        intent.putExtra(LocationsFilterActivity.LOCATION_FILTER_RADIUS_DEFAULT, LOCATION_DEFAULT_RADIUS);
        if (categoriesIds != null && categoriesIds.size() > 0) {
            intent.putIntegerArrayListExtra(LocationsFilterActivity.LOCATION_FILTER_CATEGORIES_IDS, categoriesIds);
        }
        startActivityForResult(intent, LocationsFilterActivity.LOCATION_FILTERS_REQUEST);
    }

    @OnClick(R.id.locationsSearch)
    protected void onSearchClicked() {
        Intent intent = new Intent(this, LocationsPlacesActivity.class);
        startActivityForResult(intent, LocationsPlacesActivity.LOCATIONS_PLACES_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled; a cancelled screen leaves the filters, coordinates
        // and list unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == LocationsFilterActivity.LOCATION_FILTERS_REQUEST) {
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    // The result is applied if either key is present. A missing categories key
                    // yields null and a missing radius yields 0 from getInt; for example, a bundle
                    // with only radius 10 gives categoriesIds null and radius 10.
                    if (bundle != null && (bundle.containsKey(LocationsFilterActivity.LOCATION_FILTER_RADIUS) || bundle.containsKey(LocationsFilterActivity.LOCATION_FILTER_CATEGORIES_IDS))) {
                        categoriesIds = bundle.getIntegerArrayList(LocationsFilterActivity.LOCATION_FILTER_CATEGORIES_IDS);
                        radius = bundle.getInt(LocationsFilterActivity.LOCATION_FILTER_RADIUS);
                        //Send request with updated filters
                        locationsPresenter.getLocations(latitude, longitude, categoriesIds, radius);
                    }
                }
            } else if (requestCode == LocationDetailsActivity.LOCATION_DETAILS) {
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        // The returned location's favorite flag is copied onto the first item with
                        // the same id, then the whole list is handed back to the adapter.
                        Location location = (Location) bundle.getSerializable(LocationDetailsActivity.LOCATION_ITEM);
                        for (Location item : locations) {
                            if (item.id == location.id) {
                                item.is_favorite = location.is_favorite;
                                break;
                            }
                        }
                        locationsAdapter.setLocations(locations);
                    }
                }
            } else if (requestCode == LocationsPlacesActivity.LOCATIONS_PLACES_REQUEST) {
                if (data != null && data.getExtras() != null) {
                    Bundle bundle = data.getExtras();
                    //Clicked to current location
                    if (bundle.containsKey(LocationsPlacesActivity.LOCATION_CURRENT) && bundle.getBoolean(LocationsPlacesActivity.LOCATION_CURRENT)) {
                        locationsPresenter.getCurrentLocation();
                    } else if (bundle.containsKey(LocationsPlacesActivity.LOCATION_PLACE)) {
                        LocationPlaceResponse place = (LocationPlaceResponse) bundle.getSerializable(LocationsPlacesActivity.LOCATION_PLACE);
                        // The place's coordinates are stored now, so later refreshes and filter
                        // changes query the chosen place.
                        latitude = place.latitude;
                        longitude = place.longitude;
                        locationsPresenter.getAddressLocation(place.latitude, place.longitude);
                    }
                }
            }
        }
    }

    @Override
    public void showLoadingUi() {
        // runOnUiThread lets the presenter call these from any thread; on the main thread the
        // block runs at once.
        runOnUiThread(() -> {
            txtNoItems.setVisibility(View.GONE);
            refreshLocations.setRefreshing(true);
        });
    }

    @Override
    public void hideLoadingUi() {
        // Reveals the list and hides both spinners; showErrorUi below does the reverse for the
        // list and shows txtNoItems.
        runOnUiThread(() -> {
            txtNoItems.setVisibility(View.GONE);
            listLocations.setVisibility(View.VISIBLE);
            pbLoading.setVisibility(View.GONE);
            refreshLocations.setRefreshing(false);
        });
    }

    @Override
    public void showErrorUi() {
        runOnUiThread(() -> {
            txtNoItems.setVisibility(View.VISIBLE);
            listLocations.setVisibility(View.GONE);
            pbLoading.setVisibility(View.GONE);
            refreshLocations.setRefreshing(false);
        });
    }
}
