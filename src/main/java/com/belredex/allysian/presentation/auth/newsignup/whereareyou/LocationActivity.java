/*
 * Runs the signup step that asks for the user's location and turns it into a country, state and
 * city. It stores these on the local user record and moves on to the profile step. A tap in
 * LocationFragment reaches nextLocationEvent, which shows a consent dialog: agreeing goes through
 * LocationActivityPermissionsDispatcher to getLocation, and declining goes straight to the
 * profile. getLocation uses the cached network fix or waits for locationListenerNetwork, and
 * setLocation geocodes on a new thread whose results return through foundAddressEvent or
 * addressEventError. mLocationManager is assigned in initialize, so getLocation must only run
 * after onCreate.
 */
package com.belredex.allysian.presentation.auth.newsignup.whereareyou;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.widget.Toast;

import com.belredex.allysian.R;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.presentation.auth.newsignup.OnBackListener;
import com.belredex.allysian.presentation.auth.newsignup.ToolbarActivity;
import com.belredex.allysian.ui.dialog.DialogFactory;
import com.belredex.allysian.utils.DialogHelper;
import com.belredex.allysian.utils.LatLonToAddress;
import com.belredex.allysian.utils.Navigator;
import com.belredex.allysian.utils.listener.ListenerLocation;

import java.util.ArrayList;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.RuntimePermissions;

/**
 * Where are You
 */

@RuntimePermissions
public class LocationActivity extends ToolbarActivity implements LocationFragment.onNextLocationEventListener, OnBackListener, LatLonToAddress.onFindAddressListener {

    /**
     * Step number passed to setStep so the toolbar marks this screen as the first step.
     */
    private static final int FIRST_FRAGMENT_KEY = 1;
    /**
     * Set in getLocation from the cached network fix; when it is null, the listener supplies the
     * location instead.
     */
    private Location myLocation;

    /**
     * One converter is reused for every lookup, and it reports back to this activity through the
     * onFindAddressListener callbacks.
     */
    private LatLonToAddress latLonToAddress = new LatLonToAddress();

    public static Intent getCallingIntent(Context context) {
        return new Intent(context, LocationActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

        setContentView(R.layout.activity_toolbar);

        initialize();
    }

    private void initialize() {
        // init toolbar
        initToolbar();
        hideSkip();

        // reset Step
        resetSteps();
        setStep(FIRST_FRAGMENT_KEY);

        // After recreation the fragment manager restores the existing fragment, so a new one is
        // added only when the container is empty, which avoids two stacked copies.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_main) == null)
            addFragment(R.id.fl_main, LocationFragment.newInstance());

        // Must be assigned before getLocation, onLocationChanged or onDestroy use it; onDestroy
        // still guards against null.
        mLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
    }

    @Override
    public void onBackPressed() {
        // Back leaves this step by finishing the activity rather than popping fragments.
        finish();
    }

    /**** get current coordinates ****/
    private LocationManager mLocationManager;
    /**
     * Runs only once the coarse-location permission is held, through the dispatcher. Updates are
     * requested first, with zero time and distance thresholds so any new fix is delivered. If a
     * cached network fix already exists, updates are cancelled and that fix is used at once;
     * otherwise the first onLocationChanged call finishes the job.
     */
    @SuppressLint("MissingPermission")
    @NeedsPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
    protected void getLocation() {
        mLocationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, locationListenerNetwork);
        myLocation = mLocationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        if (myLocation != null) {
            mLocationManager.removeUpdates(locationListenerNetwork);
            setLocation(myLocation);
        }
    }

    /**
     * Unregisters itself on its first fix, so one location is geocoded per request; if the network
     * provider is disabled while it is registered, it shows the dialog that links to location
     * settings.
     */
    private LocationListener locationListenerNetwork = new LocationListener() {
        public void onLocationChanged(Location location) {

            // Updates are removed only while the permission is still granted, but the location is
            // forwarded either way.
            if (ActivityCompat.checkSelfPermission(LocationActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                mLocationManager.removeUpdates(locationListenerNetwork);
            }
            setLocation(location);
        }

        public void onProviderEnabled(String provider) {
        }

        public void onProviderDisabled(String provider) {
            openLocationOptions();
        }

        public void onStatusChanged(String provider, int status, Bundle extras) {
        }
    };

    private void setLocation(Location location) {
        LocationActivity activity = this;
        // Geocoding runs off the main thread, with this activity passed as the listener that
        // receives the address or error callbacks.
        new Thread(() -> latLonToAddress.coordinatesToAddress(activity, location.getLatitude(), location.getLongitude())).start();
    }

    private void navigateToUserProfile() {
        Navigator.navigateToUserProfileActivity(this);
    }

    @Override
    public void nextLocationEvent() {
        showDialogLocation();
    }

    @Override
    public void onBackClickEvent() {
        onBackPressed();
    }

    @Override
    public void onSkipClickEvent() {
        navigateToUserProfile();
    }

    @Override
    public void foundAddressEvent(ArrayList<String> address) {
        // At least three entries are needed, read as country, state and city in that order. For
        // example, ["Spain", "Catalonia", "Barcelona"] is saved and the flow moves on, while a
        // list of two or fewer entries leaves the record unchanged and the screen open.
        if (!address.isEmpty() && address.size() > 2) {
            UserDBEntity userDBEntity = UserDBEntity.get();
            // When no user is stored yet, a new record is created so the address can still be
            // saved.
            if (userDBEntity == null) {
                userDBEntity = UserDBEntity.createNewUser();
            }
            userDBEntity.country = address.get(0);
            userDBEntity.state = address.get(1);
            userDBEntity.city = address.get(2);
            userDBEntity.save();
            navigateToUserProfile();
        }
    }

    private Dialog locationSettingsDialog;

    private void openLocationOptions() {
        // The field is assigned before show() so both button callbacks dismiss this same dialog;
        // each call replaces the previous reference.
        locationSettingsDialog = DialogHelper.constructAlertDialogWithYesNoButton(this, getString(R.string.location_permission_dialog_title), getString(R.string.location_permission_dialog_message_lower_m), new DialogHelper.OnDialogYesNoButtonClickedListener() {

            @Override
            public void onYesClick() {
                locationSettingsDialog.dismiss();
                // Opens the system screen where location providers are switched on.
                startActivity(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            }

            @Override
            public void onNoClick() {
                locationSettingsDialog.dismiss();
            }
        });
        locationSettingsDialog.show();
    }

    /**
     * Handle permission results
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so the dispatcher can either resume getLocation or show the
        // never-ask dialog.
        LocationActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * The dispatcher calls this when the permission is denied and the system will no longer show a
     * rationale, so the runtime prompt can't help; the positive button opens this app's settings
     * page instead.
     */
    @OnNeverAskAgain(Manifest.permission.ACCESS_COARSE_LOCATION)
    protected void neverAskLocationPermissionsSelected() {
        AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setTitle(getString(R.string.location_permission_dialog_title))
                .setMessage(getString(R.string.location_permission_dialog_message))
                .setPositiveButton(getString(R.string.dialog_allow_button_title), (dialogInterface, id) -> Navigator.openDeviceAppSetting(this))
                .setNegativeButton(getString(R.string.dialog_dont_allow_button_title), (dialogInterface, id) -> dialogInterface.dismiss()).create();
        dialog.show();
    }

    @Override
    public void addressEventError(String error) {
        showError(error);
    }

    /**
     * Bound to the main looper, so a message sent from any thread, including the geocoding thread,
     * shows its Toast on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message inputMessage) {
            Bundle bundle = inputMessage.getData();
            String msg = bundle.getString("message");
            // Messages without a "message" string are ignored.
            if (msg != null) {
                Toast.makeText(LocationActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        }
    };

    private void showError(String message) {
        // Packs the text under the same "message" key that mHandler reads back.
        Message msg = mHandler.obtainMessage();
        Bundle bundle = new Bundle();
        bundle.putString("message", message);
        msg.setData(bundle);
        mHandler.sendMessage(msg);
    }

    private void showDialogLocation() {
        DialogFactory.createLocationDialog(this, new ListenerLocation() {
            @Override
            public void onAgreeButtonListener(DialogInterface dialog) {
                // The dispatcher decides whether getLocation runs now or only after the system
                // permission prompt.
                LocationActivityPermissionsDispatcher.getLocationWithPermissionCheck(LocationActivity.this);
            }

            @Override
            public void onCancelButtonListener(DialogInterface dialog) {
                // Declining skips location entirely and goes on to the profile step.
                navigateToUserProfile();
            }
        }).show();
    }

    @Override
    protected void onDestroy() {
        // A dialog still showing at teardown is dismissed, and any exception from that is
        // swallowed so the rest of onDestroy still runs.
        if (locationSettingsDialog != null && locationSettingsDialog.isShowing()) {
            try {
                locationSettingsDialog.dismiss();
            } catch (Exception ignored) {
            }
        }
        locationSettingsDialog = null;
        // Unregistering stops a pending request from calling back into a destroyed activity.
        if (mLocationManager != null) {
            mLocationManager.removeUpdates(locationListenerNetwork);
        }
        super.onDestroy();
    }
}
