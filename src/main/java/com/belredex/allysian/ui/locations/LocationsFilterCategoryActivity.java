/*
 * Shows the children of one parent category from a serialized LocationsFilter and lets the user
 * pick among them or toggle the parent as a whole. The parent id, the earlier chosen ids and the
 * filter arrive as intent extras in onCreate. showCategories finds the parent and hands its
 * children to the adapter. Toggling the parent flips its isSelected flag on the passed filter
 * object. The back and done handlers return the filter's selected ids as the activity result, and
 * done adds an extra flag.
 */
package com.belredex.allysian.ui.locations;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belredex.allysian.R;
import com.belredex.allysian.data.api.models.LocationsFilter;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.locations.adapters.LocationFilterCategoryAdapter;

import java.util.ArrayList;

public class LocationsFilterCategoryActivity extends BaseActivity {

    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.txtAllCategory)
    TextView txtAllCategory;
    @BindView(R.id.imgallCategorySelected)
    ImageView imgallCategorySelected;
    @BindView(R.id.listCategories)
    RecyclerView listCategories;

    /**
     * Stays -1 when the extra is absent, and then it only matches a category whose id is -1.
     */
    private int categoryParentId = -1;
    /**
     * Returned as the result only when no filter object was passed.
     */
    private ArrayList<Integer> categoryIds = new ArrayList<>();
    private ArrayList<LocationsFilter.Category> categories = new ArrayList<>();
    private LocationFilterCategoryAdapter filterAdapter;
    private LocationsFilter filters;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_location_filter_category);

        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey(LocationsFilterActivity.LOCATION_FILTER_CATEGORY_PARENT_ID))
                categoryParentId = getIntent().getExtras().getInt(LocationsFilterActivity.LOCATION_FILTER_CATEGORY_PARENT_ID);

            if (getIntent().getExtras().containsKey(LocationsFilterActivity.LOCATION_FILTER_CATEGORIES_IDS))
                categoryIds = getIntent().getExtras().getIntegerArrayList(LocationsFilterActivity.LOCATION_FILTER_CATEGORIES_IDS);

            if (getIntent().getExtras().containsKey(LocationsFilterActivity.LOCATION_FILTER_CATEGORIES)) {
                filters = (LocationsFilter) getIntent().getSerializableExtra(LocationsFilterActivity.LOCATION_FILTER_CATEGORIES);
                categories = filters.categories;
            }
        }
        showCategories();
        listCategories.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        listCategories.setNestedScrollingEnabled(false);
        // If categories was empty, filterAdapter is still null here and the list is left without
        // an adapter.
        listCategories.setAdapter(filterAdapter);
    }

    private void showCategories() {
        // categories is only non-empty when a filter was passed, which is why
        // updateAllCategoryIcon can read filters without a null check.
        if (categories.isEmpty())
            return;

        // The listener reads filterAdapter at click time, so a child tap moves the adapter's
        // selection to that child's id.
        filterAdapter = new LocationFilterCategoryAdapter(this, category -> LocationsFilterCategoryActivity.this.filterAdapter.setSelection(category.id));
        for (int i = 0; i < categories.size(); i++) {
            if (categories.get(i).id == categoryParentId) {
                txtTitle.setText(categories.get(i).name);
                txtAllCategory.setText(getString(R.string.location_filter_categories_all, categories.get(i).name));
                updateAllCategoryIcon();

                filterAdapter.setCategories(categories.get(i).children);
                // Returns after the first parent match. If no id matches, the adapter is created
                // but gets no categories and the title keeps its layout text.
                return;
            }
        }
    }

    private void updateAllCategoryIcon() {
        for (int i = 0; i < filters.categories.size(); i++) {
            if (filters.categories.get(i).id == categoryParentId) {
                // Shows the check icon only while the parent is selected: isSelected true gives
                // VISIBLE, false gives GONE.
                imgallCategorySelected.setVisibility(filters.categories.get(i).isSelected ? View.VISIBLE : View.GONE);
            }
        }
    }


    @OnClick(R.id.allCategory)
    protected void onAllCategoryClicked() {
        // setSelectionAll runs even when no filter was passed. The parent flag below is toggled,
        // so two taps leave it as it started.
        if (filterAdapter != null)
            filterAdapter.setSelectionAll();
        if (filters == null)
            return;

        for (int i = 0; i < filters.categories.size(); i++) {
            if (filters.categories.get(i).id == categoryParentId) {
                filters.categories.get(i).isSelected = !filters.categories.get(i).isSelected;
            }
        }
        updateAllCategoryIcon();
    }

    @OnClick(R.id.imgBack)
    protected void onBackClicked() {
        Intent intent = new Intent();
        // Back still reports RESULT_OK with the current ids. Only onDoneClicked adds
        // LOCATION_FILTER_CATEGORIES_DONE, so the presence of that extra is what separates the two
        // results.
        intent.putIntegerArrayListExtra(LocationsFilterActivity.LOCATION_FILTER_CATEGORIES_IDS, filters != null ? filters.getCategoriesSelectedIds() : categoryIds);
        setResult(Activity.RESULT_OK, intent);
        onBackPressed();
    }

    @OnClick(R.id.btnDone)
    protected void onDoneClicked() {
        Intent intent = new Intent();
        intent.putIntegerArrayListExtra(LocationsFilterActivity.LOCATION_FILTER_CATEGORIES_IDS, filters != null ? filters.getCategoriesSelectedIds() : categoryIds);
        intent.putExtra(LocationsFilterActivity.LOCATION_FILTER_CATEGORIES_DONE, true);
        setResult(Activity.RESULT_OK, intent);
        onBackPressed();
    }
}
