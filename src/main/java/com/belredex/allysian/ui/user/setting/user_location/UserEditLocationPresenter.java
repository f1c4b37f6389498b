/*
 * Gets a GPS fix, turns it into a country, state and city on a background thread, stores these in
 * the local user record, and passes them to the view. saveUserDetails then uploads that user
 * record and closes the screen with RESULT_OK. The user record, the address list and the GPS
 * tracker are state shared between these steps. If saveUserDetails runs before geocoding has
 * succeeded, it uploads the user's stored values.
 */
package com.belredex.allysian.ui.user.setting.user_location;

import android.app.Activity;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.models.UpdateProfileRequestSignUp;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.ui.base.Presenter;
import com.belredex.allysian.utils.GPSTracker;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

class UserEditLocationPresenter extends Presenter<UserEditLocationView> {
    /**
     * Always holds country, state and city in that order once filled. The same instance is cleared
     * and refilled, and it is the one passed to the view.
     */
    private List<String> listInfoAddr = new ArrayList<>();
    private ServerAPI serverAPI;
    /**
     * Loaded once at construction. decodeLocation changes it and saveUserDetails serializes it.
     */
    private UserDBEntity user;
    private GPSTracker gps;

    public UserEditLocationPresenter() {
        serverAPI = Dependencies.getServerAPI();
        user = UserDBEntity.get();
    }

    @Override
    public void unbindView() {
        super.unbindView();
        // Cancels any pending GPS request so its callback does not run after the view is gone.
        if (gps != null) {
            gps.cancelRequest();
        }
    }

    public void getLocation() {
        UserEditLocationView view = view();

        if (view != null) {
            view.showLoadingTagsUI();
        }
        // getLocation needs a bound view, because the tracker is built from the view's context.
        gps = new GPSTracker(view.getContext());

        gps.requestLocation(() -> {
            gps.cancelRequest();
            decodeLocationInThread();
        });
    }


    private void decodeLocationInThread() {
        // The view is captured before the thread starts, and the thread keeps using that
        // reference.
        UserEditLocationView view = view();
        // Geocoder.getFromLocation does blocking I/O, so it runs off the main thread.
        new Thread(() -> {
            try {
                decodeLocation(view.getContext(), gps.getLatitude(), gps.getLongitude());
                if (view != null) {
                    view.showContentUI(listInfoAddr);
                }
            } catch (IOException e) {
                e.printStackTrace();
                if (view != null) {
                    view.showErrorLoadingUI(e);
                }
            }

            // The loading indicator is hidden after both the success path and the IOException
            // path.
            if (view != null) {
                view.hideLoadingTagsUI();
            }

        }).start();
    }


    private void decodeLocation(Context context, double lat, double lon) throws IOException {
        Geocoder geocoder = new Geocoder(context, Locale.getDefault());
        List<Address> addresses = geocoder.getFromLocation(lat, lon, 1);
        // the geocoder may find no address for the position
        if (addresses == null || addresses.isEmpty()) {
            // On an empty result, the user is not changed. showContentUI still receives the
            // previous list, which may be empty.
            return;
        }


        String city = addresses.get(0).getLocality();
        String state = addresses.get(0).getAdminArea();
        String country = addresses.get(0).getCountryName();

        // Address getters can return null, so any of these fields may be stored as null.
        user.city = city;
        user.state = state;
        user.country = country;

        user.save();
        listInfoAddr.clear();
        listInfoAddr.add(country);
        listInfoAddr.add(state);
        listInfoAddr.add(city);
    }

    public void saveUserDetails() {
        UserEditLocationView view = view();
        if (view != null) {
            view.showLoadingTagsUI();
        }
        // The request body is built from the user record as it is when this method is called.
        UpdateProfileRequestSignUp requestBody = UpdateProfileRequestSignUp.fromUser(user);

        subscriptions.add(serverAPI.updateProfileV2ForPhone(user.user_id, requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                            if (view != null) {
                                Activity activity = (Activity) view;
                                try {
                                    activity.setResult(Activity.RESULT_OK);
                                    activity.finish();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        },
                        error -> {

                            if (view != null) {
                                view.showErrorLoadingUI(error);
                            }
                        }));


    }
}
