/*
 * Shows the details of one location passed in the launching intent. The screen has an image pager
 * with page dots, the name, category, distance and HTML description, and address, phone and
 * website rows that are hidden when empty. The location must arrive under LOCATION_ITEM; without
 * it the screen shows an error toast and closes before any presenter or view setup. A
 * LocationsPresenter is used only to save or remove favorites and to record click statistics, and
 * all of its View callbacks are no-ops here. Phone calls go through the permission dispatcher.
 * Closing returns the location, including any favorite change, as the result.
 */
package com.belredex.allysian.ui.locations;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.belredex.allysian.utils.AWSUtils;
import com.belredex.allysian.utils.Navigator;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

import ul.media.html.HtmlTagHelper;

@RuntimePermissions
public class LocationDetailsActivity extends BaseActivity implements LocationsPresenter.View {

    /**
     * The same extra key is used to receive the location and to return it when the screen closes.
     */
    public static String LOCATION_ITEM = "location_item";
    public static int LOCATION_DETAILS = 1486;

    private Location location = null;
    private LocationsPresenter locationsPresenter;

    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.indicator_location_details)
    CirclePageIndicator circlePageIndicator;
    @BindView(R.id.imgLike)
    ImageView imgFavorite;
    @BindView(R.id.txtName)
    TextView txtName;
    @BindView(R.id.txtCategory)
    TextView txtCategory;
    @BindView(R.id.txtDistance)
    TextView txtDistance;
    @BindView(R.id.txtDescription)
    TextView txtDescription;
    @BindView(R.id.linkAddress)
    View linkAddress;
    @BindView(R.id.dividerAddress)
    View dividerAddress;
    @BindView(R.id.txtAddress)
    TextView txtAddress;
    @BindView(R.id.linkCall)
    View linkCall;
    @BindView(R.id.dividerCall)
    View dividerCall;
    @BindView(R.id.txtPhone)
    TextView txtPhone;
    @BindView(R.id.linkWeb)
    View linkWeb;
    @BindView(R.id.dividerWeb)
    View dividerWeb;
    @BindView(R.id.txtLink)
    TextView txtLink;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_details);

        circlePageIndicator.setFillColor(ContextCompat.getColor(getContext(), R.color.colorProgress));
        circlePageIndicator.setPageColor(ContextCompat.getColor(getContext(), R.color.warmGrey));
        circlePageIndicator.setStrokeColor(ContextCompat.getColor(getContext(), R.color.warmGrey));

        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey(LOCATION_ITEM)) {
            // The extra must hold a Serializable Location; any other type fails at this cast.
            location = (Location)(bundle.getSerializable(LOCATION_ITEM));
        }

        // Returning right after finish() keeps the code below from touching a null location.
        if (location == null) {
            Toast.makeText(this, getString(R.string.location_detail_error), Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        ServerAPI serverAPI = Dependencies.getServerAPI();
        LocationsDataRepository repository = new LocationsDataRepository(serverAPI);
        locationsPresenter = new LocationsPresenter(repository, this);
        // The activity is passed to the presenter's constructor and is also bound as its view.
        locationsPresenter.bindView(this);

        renderLocation();
    }

    private void renderLocation() {
        // Building the adapter also clears the pager's existing children and creates one ImageView
        // per image.
        viewpager.setAdapter(new LocationImagesAdaptor(location.images, viewpager));
        // An offscreen limit equal to the image count keeps every page alive on both sides of the
        // current one, so the pager does not destroy and rebuild pages while swiping.
        viewpager.setOffscreenPageLimit(location.images.size());
        circlePageIndicator.setViewPager(viewpager);

        imgFavorite.setImageDrawable(getResources()
                .getDrawable(location.is_favorite ? R.drawable.icn_big_heart_selected : R.drawable.icn_big_heart_inactive));

        txtName.setText(location.title);
        txtCategory.setText(location.getCategories());
        // Distance is formatted through the location_mi string resource, with location.distance as
        // its argument.
        txtDistance.setText(getString(R.string.location_mi, location.distance));

        HtmlTagHelper helper = new HtmlTagHelper();
        // The helper first rewrites the description's tags and is then passed to Html.fromHtml as
        // its tag handler; no image getter is supplied.
        String html = helper.overrideTags(location.description);
        txtDescription.setText(Html.fromHtml(html, null, helper));

        // Each contact row (address, phone, website) shows its text only when the value is
        // non-null and non-empty. Otherwise the row and its divider are set to GONE, so that row's
        // click handler cannot be triggered.
        if (location.address != null && !location.address.isEmpty()) {
            txtAddress.setText(location.address);
        } else {
            dividerAddress.setVisibility(View.GONE);
            linkAddress.setVisibility(View.GONE);
        }

        if (location.phone != null && !location.phone.isEmpty()) {
            txtPhone.setText(location.phone);
        } else {
            dividerCall.setVisibility(View.GONE);
            linkCall.setVisibility(View.GONE);
        }

        if (location.url != null && !location.url.isEmpty()) {
            txtLink.setText(location.url);
        } else {
            dividerWeb.setVisibility(View.GONE);
            linkWeb.setVisibility(View.GONE);
        }

        imgFavorite.setOnClickListener(v -> {
            // The flag is flipped and the icon updated before the presenter call, so the screen
            // shows the new state at once. The changed location is what onCloseClicked returns.
            location.is_favorite = !location.is_favorite;
            imgFavorite.setImageDrawable(getResources()
                    .getDrawable(location.is_favorite ? R.drawable.icn_big_heart_selected : R.drawable.icn_big_heart_inactive));
            if (location.is_favorite) {
                locationsPresenter.setFavorite(location.id);
            } else {
                locationsPresenter.deleteFavorite(location.id);
            }
        });
    }

    @OnClick(R.id.imgClose)
    protected void onCloseClicked() {
        // The location goes back under LOCATION_ITEM with RESULT_OK, so the caller receives the
        // favorite state as toggled here.
        Intent intent = new Intent();
        intent.putExtra(LOCATION_ITEM, location);
        setResult(Activity.RESULT_OK, intent);
        onBackPressed();
    }

    @OnClick(R.id.linkAddress)
    protected void onAddressClicked() {
        // Each row click records a statistic for this location before opening the map, dialer or
        // browser.
        locationsPresenter.sendStatistic(location.id, LocationsStatisticType.ADDRESS, LocationsStatisticAction.CLICK);
        Navigator.openMap(this, location.latitude, location.longitude, location.title);
    }

    @OnClick(R.id.linkCall)
    protected void onCallClicked() {
        locationsPresenter.sendStatistic(location.id, LocationsStatisticType.PHONE, LocationsStatisticAction.CLICK);
        // The dispatcher calls initiatePhoneCall at once when CALL_PHONE is already held;
        // otherwise it requests the permission and calls after it is granted.
        if (location.phone != null && !location.phone.isEmpty())
            LocationDetailsActivityPermissionsDispatcher.initiatePhoneCallWithPermissionCheck(this, location.phone);
    }

    /**
     * Reached only through the dispatcher, once CALL_PHONE is held.
     */
    @NeedsPermission(Manifest.permission.CALL_PHONE)
    protected void initiatePhoneCall(String phone) {
        Navigator.openCallNumber(this, phone);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result lets the dispatcher run a phone call that was waiting for the
        // permission.
        LocationDetailsActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @OnClick(R.id.linkWeb)
    protected void onWebClicked() {
        locationsPresenter.sendStatistic(location.id, LocationsStatisticType.URL, LocationsStatisticAction.CLICK);
        Navigator.openWebExternalURL(this, location.url);
    }

    /** View implementations **/

    @Override
    public void showIsFavorites(boolean isFavorite) { }

    /**
     * These presenter callbacks are empty, so any list, filter, place or loading updates the
     * presenter reports leave this screen unchanged.
     */
    @Override
    public void showLocations(ArrayList<Location> newLocations) { }

    @Override
    public void showFilters(LocationsFilter locationsFilter) { }

    @Override
    public void showCurrentLocation(String latitude, String longitude, String address) { }

    @Override
    public void showPlace(LocationPlaceResponse locationPlaceResponse) { }

    @Override
    public void showPlaces(ArrayList<LocationsPlace> locationPlaceResponse) { }

    @Override
    public void showSavedPlaces(ArrayList<LocationPlaceResponse> locationPlaceResponse) { }

    @Override
    public void showLoadingUi() { }

    @Override
    public void hideLoadingUi() { }

    @Override
    public void showErrorUi() { }

    @Override
    public void updateWL() { }

    /** IMAGES Adaptor **/

    private class LocationImagesAdaptor extends PagerAdapter {

        private List<Location.Images> images;
        /**
         * Holds one prebuilt ImageView per image, in the same order as images; instantiateItem
         * attaches the one for the requested position.
         */
        private ArrayList<ImageView> imgLocation = new ArrayList<>();

        LocationImagesAdaptor(List<Location.Images> images, ViewGroup parentView) {
            this.images = images;
            // Existing pager children are removed before the new views are prepared.
            parentView.removeAllViews();
            for (int position = 0; position < images.size(); position++) {
                ImageView imageView = new ImageView(getContext());
                imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                String url = images.get(position).post_thumbnail;
                // Tapping an image opens the image viewer with that image's thumbnail URL, which
                // is captured separately for each position.
                imageView.setOnClickListener(v -> Navigator.openImageViewerActivity(getContext(), url));
                imgLocation.add(imageView);
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            LayoutInflater inflater = LayoutInflater.from(LocationDetailsActivity.this);
            LinearLayout listItemView = (LinearLayout) inflater.inflate(R.layout.pager_item_location_image, container, false);
            // Each call loads the thumbnail into every prebuilt ImageView but wraps only the one
            // at position in the inflated page layout. For example, with three images and position
            // 1, all three get their image and only the second is added.
            for (int count = 0; count < imgLocation.size(); count++) {
                AWSUtils.displayImage(getContext(), imgLocation.get(count), images.get(count).post_thumbnail);
                if (count ==  position)
                    listItemView.addView(imgLocation.get(count));
            }
            container.addView(listItemView);
            return listItemView;
        }

        @Override
        public int getCount() {
            // The page count equals the image count, so an empty image list gives an empty pager.
            return images.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are matched by identity with the layout returned from instantiateItem.
            return object == view;
        }
    }
}
