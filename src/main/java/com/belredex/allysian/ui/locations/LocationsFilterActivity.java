/*
 * Lets the user pick a search radius from a list supplied by the presenter and a set of
 * categories, then returns both to the calling screen. onCreate builds the presenter, requests the
 * filters, sets up the category adapter and reads the caller's radius, default and ids.
 * showFilters places the seek bar and marks the stored ids as selected once the filter data
 * arrives. Leaf categories are selected in place. Categories with children open
 * LocationsFilterCategoryActivity, whose result updates the selection and can close this screen as
 * well. Done returns the radius and selected ids with RESULT_OK, and the reset button's color
 * shows whether anything differs from the defaults.
 */
package com.belredex.allysian.ui.locations;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.SeekBar;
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
import com.belredex.allysian.ui.locations.adapters.LocationFilterCategoryAdapter;

import java.util.ArrayList;

public class LocationsFilterActivity extends BaseActivity implements LocationsPresenter.View {

    @BindView(R.id.seekDistance)
    SeekBar seekDistance;
    @BindView(R.id.txtDistance)
    TextView txtDistance;
    @BindView(R.id.listCategories)
    RecyclerView listCategories;
    @BindView(R.id.filtersHolder)
    ScrollView filtersHolder;
    @BindView(R.id.btnReset)
    TextView btnReset;
    @BindView(R.id.pbLoading)
    ProgressBar pbLoading;

    private LocationFilterCategoryAdapter filterAdapter;

    private LocationsPresenter locationsPresenter;
    /**
     * Set only by showFilters. The reset, Done and child-category handlers all read it.
     */
    private LocationsFilter filters;
    /**
     * 0 means any distance. Any other value is meant to be one of the entries in filters.radius.
     */
    private int radius = 0;
    private int radiusDefault = 0;
    /**
     * Set from the child-category result. Because onResume follows onActivityResult, onResume then
     * runs onDoneClicked, so this screen closes right after the child screen.
     */
    private boolean isCategoryDoneClicked = false;

    private ArrayList<Integer> categoryIds = new ArrayList<>();

    /**
     * These request codes and extra keys are shared with the favorites and child-category screens,
     * so both sides must use the same values.
     */
    public static int LOCATION_FILTERS_REQUEST = 1487;
    public static int LOCATION_FILTERS_CATEGORIES_REQUEST = 1489;

    public static String LOCATION_FILTER_RADIUS = "location_filters_radius";
    public static String LOCATION_FILTER_RADIUS_DEFAULT = "location_filters_radius_default";
    public static String LOCATION_FILTER_CATEGORIES = "location_filters_categories";
    public static String LOCATION_FILTER_CATEGORIES_IDS = "location_filters_categories_ids";
    public static String LOCATION_FILTER_CATEGORY_PARENT_ID = "location_filters_category_parent";
    public static String LOCATION_FILTER_CATEGORIES_DONE = "location_filters_categories_done";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_locations_filter);

        ServerAPI serverAPI = Dependencies.getServerAPI();
        LocationsDataRepository locationsDataRepository = new LocationsDataRepository(serverAPI);
        locationsPresenter = new LocationsPresenter(locationsDataRepository, this);
        locationsPresenter.bindView(this);
        locationsPresenter.getFilters();

        // A category without children goes to setSelection and highlights the reset button. A
        // parent category opens the child screen with its id, the current selection and the whole
        // filter object.
        filterAdapter = new LocationFilterCategoryAdapter(this, category -> {
            if (category.children == null || category.children.isEmpty()) {
                filterAdapter.setSelection(category.id);
                btnReset.setTextColor(Color.parseColor("#007aff"));
            } else {
                Intent intent = new Intent(this, LocationsFilterCategoryActivity.class);
                intent.putExtra(LOCATION_FILTER_CATEGORY_PARENT_ID, category.id);
                intent.putIntegerArrayListExtra(LOCATION_FILTER_CATEGORIES_IDS, filters.getCategoriesSelectedIds());
                intent.putExtra(LOCATION_FILTER_CATEGORIES, filters);
                startActivityForResult(intent, LOCATION_FILTERS_CATEGORIES_REQUEST);
            }
        });

        listCategories.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        listCategories.setNestedScrollingEnabled(false);
        listCategories.setAdapter(filterAdapter);

        if (getIntent().getExtras() != null) {
            // When the caller sends no radius, the default is used. The favorites screen sends 0
            // for both, which shows "any".
            radiusDefault = getIntent().getExtras().getInt(LOCATION_FILTER_RADIUS_DEFAULT, 0);
            radius = getIntent().getExtras().getInt(LOCATION_FILTER_RADIUS, radiusDefault);

            if (getIntent().getExtras().containsKey(LOCATION_FILTER_CATEGORIES_IDS)) {
                categoryIds = getIntent().getExtras().getIntegerArrayList(LOCATION_FILTER_CATEGORIES_IDS);
            }
        }
        btnReset.setTextColor(Color.parseColor(categoryIds != null && categoryIds.size() > 0 || radius != radiusDefault ? "#007aff" : "#c8c7cc"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isCategoryDoneClicked) {
            onDoneClicked();
        }
    }

    @Override
    public void showFilters(final LocationsFilter filters) {
        if (filters != null) {
            this.filters = filters;

            // The bar has one step more than there are radii; the last step means any distance.
            // For example, radii 1, 5 and 10 give a maximum of 3. Steps 0 to 2 pick 1, 5 or 10,
            // and step 3 is "any". If a nonzero radius matches no entry, the bar and text keep
            // their earlier values.
            seekDistance.setMax(this.filters.radius.size());
            if (radius != 0) {
                for (int i = 0; i < filters.radius.size(); i++) {
                    if (filters.radius.get(i) == radius) {
                        seekDistance.setProgress(i);
                        // The singular string is used only when the radius is exactly 1.
                        txtDistance.setText(getString(radius == 1 ? R.string.location_filter_distance_mile : R.string.location_filter_distance_miles, filters.radius.get(i)));
                        break;
                    }
                }
            } else {
                seekDistance.setProgress(filters.radius.size());
                txtDistance.setText(getString(R.string.location_filter_distance_any));
            }

            // The listener is attached after the initial setProgress, so placing the bar here does
            // not run it or change the reset color.
            seekDistance.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (progress < LocationsFilterActivity.this.filters.radius.size()) {
                        LocationsFilterActivity.this.radius = filters.radius.get(progress);
                        LocationsFilterActivity.this.txtDistance.setText(getString(LocationsFilterActivity.this.radius == 1 ? R.string.location_filter_distance_mile : R.string.location_filter_distance_miles, filters.radius.get(progress)));
                    } else {
                        LocationsFilterActivity.this.radius = 0;
                        LocationsFilterActivity.this.txtDistance.setText(getString(R.string.location_filter_distance_any));
                    }
                    // Any move highlights reset, including moves made by onResetClicked itself.
                    btnReset.setTextColor(Color.parseColor("#007aff"));
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });
            // Ids from the caller or from the child screen are applied only now, because selection
            // needs the loaded categories.
            if (!categoryIds.isEmpty()) {
                this.filters.setSelectedCategories(categoryIds);
            }
            if (filterAdapter != null) {
                filterAdapter.setCategories(this.filters.categories);
            }
        }
    }

    @Override
    public void showLocations(ArrayList<Location> locations) {

    }

    @Override
    public void showPlaces(ArrayList<LocationsPlace> places) {

    }

    @Override
    public void showSavedPlaces(ArrayList<LocationPlaceResponse> savedPlaces) {

    }

    @Override
    public void showPlace(LocationPlaceResponse place) {

    }

    @Override
    public void showCurrentLocation(String latitude, String longitude, String address) {

    }

    @Override
    public void showLoadingUi() {
        pbLoading.setVisibility(View.VISIBLE);
        filtersHolder.setVisibility(View.GONE);
    }

    @Override
    public void hideLoadingUi() {
        pbLoading.setVisibility(View.GONE);
        filtersHolder.setVisibility(View.VISIBLE);
    }

    @Override
    public void showErrorUi() {

    }

    @Override
    public void showIsFavorites(boolean isFavorites) {
        //do nothing
    }

    @Override
    public void updateWL() {
        //do nothing
    }

    @OnClick(R.id.btnReset)
    protected void onResetClicked() {
        // Clears the category selection, returns the radius to the caller's default and moves the
        // bar to the matching step, or to the last step when the default is 0.
        filters.clearCategorySelection();
        filterAdapter.setCategories(filters.categories);

        radius = radiusDefault;
        if (radius != 0) {
            for (int i = 0; i < filters.radius.size(); i++) {
                if (radius == filters.radius.get(i)) {
                    seekDistance.setProgress(i);
                    txtDistance.setText(getString(radius == 1 ? R.string.location_filter_distance_mile : R.string.location_filter_distance_miles, filters.radius.get(i)));
                    break;
                }
            }
        } else {
            seekDistance.setProgress(filters.radius.size());
            txtDistance.setText(getString(R.string.location_filter_distance_any));
        }

        // This must come last, because setProgress above runs the listener, which sets the
        // highlight color.
        btnReset.setTextColor(Color.parseColor("#c8c7cc"));
    }

    @OnClick(R.id.btnDone)
    protected void onDoneClicked() {
        Intent intent = new Intent();
        // A radius of 0 is returned as 0. Otherwise the value at the bar's current step is
        // returned; for example, step 1 with radii 1, 5 and 10 gives 5.
        intent.putExtra(LocationsFilterActivity.LOCATION_FILTER_RADIUS, radius == 0 ? 0 : filters.radius.get(seekDistance.getProgress()));
        // Ids are added only when at least one is selected, so the favorites screen then reads
        // null categories.
        if (filters.getCategoriesSelectedIds().size() > 0) {
            intent.putIntegerArrayListExtra(LOCATION_FILTER_CATEGORIES_IDS, filters.getCategoriesSelectedIds());
        }
        setResult(RESULT_OK, intent);
        // The result set above is delivered when the activity finishes here.
        onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (requestCode == LOCATION_FILTERS_CATEGORIES_REQUEST) {
                if (data != null) {
                    Bundle extras = data.getExtras();
                    if (extras != null && extras.containsKey(LocationsFilterActivity.LOCATION_FILTER_CATEGORIES_IDS)) {
                        // The returned ids replace the current selection rather than adding to it.
                        categoryIds = extras.getIntegerArrayList(LocationsFilterActivity.LOCATION_FILTER_CATEGORIES_IDS);
                        // The color is blue when the returned ids or the radius differ from the
                        // defaults, and grey otherwise.
                        btnReset.setTextColor(Color.parseColor(categoryIds != null && categoryIds.size() > 0 || radius != radiusDefault ? "#007aff" : "#c8c7cc"));

                        filters.setSelectedCategories(categoryIds);
                        filterAdapter.setCategories(filters.categories);
                        isCategoryDoneClicked = extras.getBoolean(LocationsFilterActivity.LOCATION_FILTER_CATEGORIES_DONE, false);
                    }
                }
            }
        }
    }
}
