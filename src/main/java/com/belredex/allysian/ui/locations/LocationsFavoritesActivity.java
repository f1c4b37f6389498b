/*
 * Shows the user's favorite locations in a list, loaded around the device's current position or a
 * chosen place and narrowed by an optional category and radius filter. onCreate sets up the
 * adapter, builds a LocationsPresenter on a LocationsDataRepository and asks for the current
 * position. The presenter answers through the View callbacks, and showCurrentLocation stores the
 * coordinates and starts the favorites request. The latitude, longitude, categoriesIds and radius
 * fields hold the last point and filter. Pull-to-refresh, the filter screen and the places screen
 * all read or replace them, and the results of those screens come back through onActivityResult
 * and trigger a new load.
 */
package com.belredex.allysian.ui.locations;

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
import com.belredex.allysian.data.repository.LocationsDataRepository;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.locations.adapters.LocationsAdapter;

import java.util.ArrayList;

public class LocationsFavoritesActivity extends BaseActivity implements LocationsPresenter.View {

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

    private LocationsPresenter locationsPresenter;
    private LocationsAdapter locationsAdapter;

    /**
     * Holds the last list delivered by the presenter. Each delivery replaces it rather than
     * merging into it.
     */
    private ArrayList<Location> locations = new ArrayList<>();
    /**
     * Can become null after a filter result that lacks the categories key, because
     * getIntegerArrayList returns null for a missing key. That is why every reader checks for
     * null.
     */
    private ArrayList<Integer> categoriesIds = new ArrayList<>();

    /**
     * Radius value meaning no distance limit. It is also sent to the filter screen as that
     * screen's default, so Reset there returns to it.
     */
    public static final int LOCATION_DEFAULT_RADIUS = 0;

    private int radius = LOCATION_DEFAULT_RADIUS;
    /**
     * Both stay empty strings until showCurrentLocation or a picked place sets them. A refresh
     * before that sends the empty strings to the presenter.
     */
    private String latitude = "";
    private String longitude = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_locations_favorites);

        // The first listener opens the details screen for a tapped item. The second calls
        // setFavorite when the item's is_favorite is true and deleteFavorite otherwise, so the
        // flag must already hold the wanted state when it runs.
        locationsAdapter = new LocationsAdapter(this, location -> {
            Intent intent = new Intent(this, LocationDetailsActivity.class);
            intent.putExtra(LocationDetailsActivity.LOCATION_ITEM, location);
            startActivityForResult(intent, LocationDetailsActivity.LOCATION_DETAILS);
        }, location -> {
            if (location.is_favorite) {
                locationsPresenter.setFavorite(location.id);
            } else {
                locationsPresenter.deleteFavorite(location.id);
            }
        });

        listLocations.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        listLocations.setNestedScrollingEnabled(false);
        listLocations.setAdapter(locationsAdapter);

        ServerAPI serverAPI = Dependencies.getServerAPI();
        LocationsDataRepository locationsDataRepository = new LocationsDataRepository(serverAPI);
        locationsPresenter = new LocationsPresenter(locationsDataRepository, this);
        locationsPresenter.bindView(this);

        // Hides the list and starts the refresh spinner until the presenter calls hideLoadingUi or
        // showErrorUi.
        showLoadingUi();
        // The presenter's answer arrives in showCurrentLocation, which starts the first favorites
        // load.
        runOnUiThread(() -> locationsPresenter.getCurrentLocation());

        refreshLocations.setOnRefreshListener(() -> {
            // A refresh reuses the last filter. With no categories and the default radius the
            // plain call is used.
            if ((categoriesIds == null || categoriesIds.size() <= 0) && radius == LOCATION_DEFAULT_RADIUS) {
                locationsPresenter.getFavoriteLocations(latitude, longitude);
            } else {
                locationsPresenter.getFavoriteLocations(latitude, longitude, categoriesIds, radius);
            }
        });
        refreshLocations.setColorSchemeResources(R.color.pd_blue);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // When returning from the filter screen, onActivityResult runs before onResume, so the
        // icon already reflects a filter that was just applied.
        updateFilterIconColor();
    }

    /**
     * The active icon shows when any category is selected or the radius differs from the default.
     * For example, radius 5 with no categories is active, while radius 0 with an empty or null
     * list is inactive.
     */
    private void updateFilterIconColor() {
        locationsFilter.setImageResource(
                categoriesIds != null && categoriesIds.size() > 0 || radius != LOCATION_DEFAULT_RADIUS ?
                        R.drawable.icn_locations_filter :
                        R.drawable.icn_locations_filter_inactive);
    }

    @OnClick(R.id.imgBack)
    protected void onBackClicked() {
        onBackPressed();
    }

    /**
     * The places screen returns either a request to use the current position again or a chosen
     * place. Both are handled in onActivityResult.
     */
    @OnClick(R.id.locationsSearch)
    protected void onSearchClicked() {
        Intent intent = new Intent(this, LocationsPlacesActivity.class);
        startActivityForResult(intent, LocationsPlacesActivity.LOCATIONS_PLACES_REQUEST);
    }

    /**
     * Sends the current radius and the default so the filter screen can show them and reset to the
     * default. Category ids are sent only when there are some; otherwise the filter screen keeps
     * its own empty list.
     */
    @OnClick(R.id.locationsFilter)
    protected void onLocationsFilterClicked() {
        Intent intent = new Intent(this, LocationsFilterActivity.class);
        intent.putExtra(LocationsFilterActivity.LOCATION_FILTER_RADIUS, radius);
        intent.putExtra(LocationsFilterActivity.LOCATION_FILTER_RADIUS_DEFAULT, LOCATION_DEFAULT_RADIUS);
        if (categoriesIds != null && categoriesIds.size() > 0) {
            intent.putIntegerArrayListExtra(LocationsFilterActivity.LOCATION_FILTER_CATEGORIES_IDS, categoriesIds);
        }
        startActivityForResult(intent, LocationsFilterActivity.LOCATION_FILTERS_REQUEST);
    }

    /**
     * This and the other empty callbacks belong to the shared presenter View interface and have no
     * use on this screen.
     */
    @Override
    public void showIsFavorites(boolean isFavorites) {
        //do nothing
    }

    @Override
    public void updateWL() {
        //do nothing
    }

    @Override
    public void showFilters(LocationsFilter filters) {
        //do nothing here
    }

    @Override
    public void showCurrentLocation(String latitude, String longitude, String address) {
        this.latitude = latitude;
        this.longitude = longitude;

        txtCurrentLocation.setText(address);

        if ((categoriesIds == null || categoriesIds.size() <= 0) && radius == LOCATION_DEFAULT_RADIUS) {
            locationsPresenter.getFavoriteLocations(this.latitude, this.longitude);
        } else {
            locationsPresenter.getFavoriteLocations(this.latitude, this.longitude, categoriesIds, radius);
        }
    }

    @Override
    public void showLocations(ArrayList<Location> locations) {
        this.locations = locations;
        // Because of this check, a list that arrives before the adapter exists is still kept in
        // the field.
        if (locationsAdapter != null) {
            locationsAdapter.setLocations(this.locations);
        }
    }

    @Override
    public void showPlaces(ArrayList<LocationsPlace> places) {
        //do nothing in this view
    }

    @Override
    public void showSavedPlaces(ArrayList<LocationPlaceResponse> savedPlaces) {

    }

    @Override
    public void showPlace(LocationPlaceResponse place) {
        //do nothing here
    }

    /**
     * Only RESULT_OK is handled, so a cancelled screen leaves the point and filter unchanged. For
     * a filter result that has either key, both fields are overwritten. A missing category key
     * gives null, and a missing radius gives 0, which equals the default. A reset followed by Done
     * therefore comes back as radius 0 with no ids, and the filtered call is made with null
     * categories. With neither key, the plain call runs and the stored filter is kept.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (requestCode == LocationsFilterActivity.LOCATION_FILTERS_REQUEST) {
                if (data != null) {
                    Bundle extras = data.getExtras();
                    if (extras != null && (extras.containsKey(LocationsFilterActivity.LOCATION_FILTER_RADIUS) || extras.containsKey(LocationsFilterActivity.LOCATION_FILTER_CATEGORIES_IDS))) {
                        categoriesIds = extras.getIntegerArrayList(LocationsFilterActivity.LOCATION_FILTER_CATEGORIES_IDS);
                        radius = extras.getInt(LocationsFilterActivity.LOCATION_FILTER_RADIUS);
                        locationsPresenter.getFavoriteLocations(latitude, longitude, categoriesIds, radius);
                    } else {
                        locationsPresenter.getFavoriteLocations(latitude, longitude);
                    }
                }
            } else if (requestCode == LocationsPlacesActivity.LOCATIONS_PLACES_REQUEST) {
                if (data != null) {
                    Bundle extras = data.getExtras();
                    if (extras != null) {
                        // When current position is chosen, the presenter re-reads the device
                        // position and its answer reloads through showCurrentLocation.
                        if (extras.containsKey(LocationsPlacesActivity.LOCATION_CURRENT)
                                && extras.getBoolean(LocationsPlacesActivity.LOCATION_CURRENT)) {
                            locationsPresenter.getCurrentLocation();
                        } else if (extras.containsKey(LocationsPlacesActivity.LOCATION_PLACE)) {
                            LocationPlaceResponse place = (LocationPlaceResponse) extras.getSerializable(LocationsPlacesActivity.LOCATION_PLACE);
                            // The coordinates are stored before the address request so that
                            // refreshes and filter results use the chosen place.
                            latitude = place.latitude;
                            longitude = place.longitude;
                            locationsPresenter.getAddressLocation(place.latitude, place.longitude);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void showLoadingUi() {
        // View changes in the loading, hide and error callbacks go through runOnUiThread, so the
        // presenter may call them from any thread.
        runOnUiThread(() -> {
            txtNoItems.setVisibility(View.GONE);
            listLocations.setVisibility(View.GONE);
            refreshLocations.setRefreshing(true);
        });
    }

    @Override
    public void hideLoadingUi() {
        runOnUiThread(() -> {
            txtNoItems.setVisibility(View.GONE);
            pbLoading.setVisibility(View.GONE);
            listLocations.setVisibility(View.VISIBLE);
            refreshLocations.setRefreshing(false);
        });
    }

    @Override
    public void showErrorUi() {
        // Shows the no-items text in place of the list and stops both progress indicators.
        runOnUiThread(() -> {
            txtNoItems.setVisibility(View.VISIBLE);
            listLocations.setVisibility(View.GONE);
            pbLoading.setVisibility(View.GONE);
            refreshLocations.setRefreshing(false);
        });
    }
}
