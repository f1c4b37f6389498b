/*
 * Lets the user choose a location and sends it back as the activity result. onCreate builds the
 * list adapter and a LocationsPresenter over a LocationsDataRepository, binds this activity to it
 * as its View, and asks for the initial places. Of the View methods, only the place-related ones
 * do anything here. Typing two or more characters runs a search, and tapping a row either resolves
 * it through the presenter or returns it at once. The current-location button returns only a flag,
 * and each returning path calls setResult before onBackPressed.
 */
package com.belredex.allysian.ui.locations;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.models.Location;
import com.belredex.allysian.data.api.models.LocationPlaceResponse;
import com.belredex.allysian.data.api.models.LocationsFilter;
import com.belredex.allysian.data.api.models.LocationsPlace;
import com.belredex.allysian.data.repository.LocationsDataRepository;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.locations.adapters.LocationsPlacesAdapter;
import com.belredex.allysian.ui.view.ClearableEditText;

import java.util.ArrayList;

public class LocationsPlacesActivity extends BaseActivity implements LocationsPresenter.View {

    @BindView(R.id.lnSearch)
    LinearLayout lnSearch;
    @BindView(R.id.lnEdiText)
    LinearLayout lnEdiText;
    @BindView(R.id.edtSearch)
    ClearableEditText edtSearch;
    @BindView(R.id.pnlCurrentLocation)
    View pnlCurrentLocation;
    @BindView(R.id.listLocations)
    RecyclerView listLocations;
    private LocationsPlacesAdapter locationsAdapter;

    private LocationsPresenter locationsPresenter;
    /**
     * Request code a caller can use when starting this screen; nothing in this class reads it.
     */
    public static int LOCATIONS_PLACES_REQUEST = 1490;
    /**
     * Extra key for the chosen LocationPlaceResponse; putExtra takes it as a Serializable or
     * Parcelable.
     */
    public static String LOCATION_PLACE = "location_place";
    /**
     * Extra key for a boolean set to true when the user asks for the current position instead of a
     * place.
     */
    public static String LOCATION_CURRENT = "location_current";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_locations_places);

        // Places with an id are resolved by the presenter; saved places are returned directly
        locationsAdapter = new LocationsPlacesAdapter(this, place -> {
            // A null place_id and an empty one both count as having no id.
            if (place.place_id != null && !place.place_id.isEmpty())
                locationsPresenter.setPlace(place.place_id);
            else
                showPlace(new LocationPlaceResponse(place));
        });

        listLocations.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        listLocations.setNestedScrollingEnabled(false);
        listLocations.setAdapter(locationsAdapter);

        ServerAPI serverAPI = Dependencies.getServerAPI();
        LocationsDataRepository repository = new LocationsDataRepository(serverAPI);
        // The adapter's listener reads locationsPresenter at click time, so the presenter must
        // exist before any row can be tapped.
        locationsPresenter = new LocationsPresenter(repository, this);
        locationsPresenter.bindView(this);

        locationsPresenter.getPaces();
    }

    @OnClick(R.id.btnCancel)
    protected void onCancelClicked() {
        onBackPressed();
    }

    @OnClick(R.id.lnSearch)
    public void onClickLnSearch() {
        lnEdiText.setVisibility(View.VISIBLE);
        lnSearch.setVisibility(View.GONE);
        // Swaps the collapsed search row for the edit field and focuses it so typing can start at
        // once.
        edtSearch.requestFocus();
    }

    @OnClick(R.id.cmdCurrentLocation)
    protected void myCurrentLocationClicked() {
        Intent intent = new Intent();
        intent.putExtra(LOCATION_CURRENT, true);
        setResult(Activity.RESULT_OK, intent);
        onBackPressed();
    }

    @OnTextChanged(R.id.edtSearch)
    void onTextChanged(CharSequence text) {
        // Searches from the second character on: "a" does nothing, "ab" sends a query. Deleting
        // back to one character leaves the last results in place.
        if (text.length() > 1)
            locationsPresenter.searchLocation(text.toString());
    }

    @Override
    public void showLoadingUi() {

    }

    @Override
    public void hideLoadingUi() {

    }

    @Override
    public void showErrorUi() {

    }

    @Override
    public void showLocations(ArrayList<Location> locations) {
    }

    @Override
    public void showPlaces(ArrayList<LocationsPlace> locationsPlaces) {
        if (locationsAdapter != null) {
            locationsAdapter.setPlaces(locationsPlaces);
            // Search results hide the current-location panel; showSavedPlaces leaves it as it is.
            pnlCurrentLocation.setVisibility(View.GONE);
        }
    }

    @Override
    public void showSavedPlaces(ArrayList<LocationPlaceResponse> locationsPlaces) {
        if(locationsAdapter != null) {
            ArrayList<LocationsPlace> places = new ArrayList<>();
            for(LocationPlaceResponse locationPlaceResponse: locationsPlaces)
            {
                // Each saved response is wrapped as a LocationsPlace so both kinds share one
                // adapter. The row click turns it back into a LocationPlaceResponse.
                places.add(new LocationsPlace(locationPlaceResponse));
            }
            locationsAdapter.setPlaces(places);
        }
    }

    @Override
    public void showPlace(LocationPlaceResponse locationPlaceResponse) {
        Intent intent = new Intent();
        intent.putExtra(LOCATION_PLACE, locationPlaceResponse);
        setResult(Activity.RESULT_OK, intent);
        // Reached both for presenter-resolved places and for rows returned directly from the click
        // listener.
        onBackPressed();
    }

    @Override
    public void showFilters(LocationsFilter filtersResponse) {

    }

    @Override
    public void updateWL() {

    }

    @Override
    public void showCurrentLocation(String latitude, String longitude, String name) {
    }

    @Override
    public void showIsFavorites(boolean result) {
    }
}
