/*
 * Drives the edit-profile screen. It fills the phone country-code picker, saves profile edits,
 * uploads a photo, loads and saves self tags, verifies tag codes, and turns the device location
 * into city, state and country. Each server or repository call subscribes on the io scheduler and
 * observes on the main thread. The View is fetched once per method and null-checked before use.
 * The user read at construction, supportedCountryCodes and defaultPosition are shared between
 * calls. defaultPosition is written inside the background work before showPhones reads it, and
 * decodeLocationInThread reads its coordinates from the gps tracker created by getLocation.
 */
package com.belredex.allysian.ui.user.setting.user_edit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.Toast;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.models.AssignTagRequestForSignUp;
import com.belredex.allysian.data.api.models.UpdateProfileRequestSignUp;
import com.belredex.allysian.data.api.models.VerifyTagRequest;
import com.belredex.allysian.data.database.homedata.TagForSignUp;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.domain.repository.TagsRepository;
import com.belredex.allysian.ui.base.MvpView;
import com.belredex.allysian.ui.base.Presenter;
import com.belredex.allysian.utils.GPSTracker;
import com.belredex.allysian.utils.PhoneUtils;
import com.belredex.allysian.utils.ProgressRequestBody;
import com.belredex.allysian.utils.StringUtil;
import com.belredex.allysian.utils.downloadimage.FileUtil;
import com.belredex.allysian.utils.downloadimage.Utils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.parceler.Parcels;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The Presenter base supplies view() and subscriptions; every method here treats view() as
 * possibly null.
 */
class EditProfilePresenter extends Presenter<EditProfilePresenter.View> {
    private ServerAPI serverAPI;
    private TagsRepository tagsRepository;
    /**
     * Read once in the constructor. saveUserDetails, both upload handlers and decodeLocation all
     * write into this same instance, but only saveUserDetails and decodeLocation persist it with
     * save().
     */
    private UserDBEntity user;
    private List<TagForSignUp> tagsList;

    //for phone number
    private int defaultPosition = 0;
    /**
     * Filled from PhoneUtils on first use and reused afterwards; a null or empty list triggers
     * another fetch on the next call.
     */
    private ArrayList<String> supportedCountryCodes = null;
    private GPSTracker gps;
    /**
     * Address parts for the location UI in country, state, city order, written by decodeLocation.
     */
    private List<String> listInfoAddr = new ArrayList<>();


    EditProfilePresenter(TagsRepository tagsRepository) {
        this.tagsRepository = tagsRepository;
        this.serverAPI = Dependencies.getServerAPI();
        this.user = UserDBEntity.get();
    }

    void loadUserDetails() {
        View view = view();
        // Nothing is shown when no user was stored at construction time.
        if (view != null && user != null) {
            view.showUserDetails(user);
        }
    }

    void getPhoneNumberArray() {
        // Nothing is emitted when no codes are available, and in that case showPhones is not
        // called.
        Observable<String[]> observablePhoneCode = Observable.create(subscriber -> {
            if (supportedCountryCodes == null || supportedCountryCodes.size() <= 0) {
                supportedCountryCodes = PhoneUtils.getSupportCountryCodes();
            }
            if (supportedCountryCodes != null && supportedCountryCodes.size() > 0) {
                int i;
                String[] phoneCodes = new String[supportedCountryCodes.size()];
                for (i = 0; i < supportedCountryCodes.size(); i++) {
                    phoneCodes[i] = supportedCountryCodes.get(i);
                    // The last entry equal to +1 becomes the default. With no +1 entry,
                    // defaultPosition keeps its earlier value, which starts at 0.
                    if (supportedCountryCodes.get(i).equals("+1")) {
                        defaultPosition = i;
                    }
                }
                subscriber.onNext(phoneCodes);
            }
        });
        // The lambda passed to create runs on the io scheduler, so the PhoneUtils lookup and the
        // array copy happen off the main thread.
        subscriptions.add(observablePhoneCode
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(countryCodes -> {
                    View view = view();
                    if (view != null) {
                        view.showPhones(countryCodes, defaultPosition, supportedCountryCodes);
                    }
                }, Throwable::printStackTrace));
    }

    /**
     * Chooses the default picker position for a user's country code. The code is taken from
     * user.country_code when uphone is null; otherwise it is parsed out of uphone against the
     * supported list. It falls back to +1 when none is found. Example: uphone null and a user with
     * a non-empty phone and country_code +44 selects the index of +44.
     */
    void getUserContryCode(String[] phoneCodesArray, UserDBEntity user, String uphone) {
        Observable<String[]> observablePhoneCode = Observable.create(subscriber -> {
            if (supportedCountryCodes == null || supportedCountryCodes.size() <= 0) {
                supportedCountryCodes = PhoneUtils.getSupportCountryCodes();
            }
            String countryCodeUser = null;
            if ((user != null && !StringUtil.isEmptyString(user.phone)) || !StringUtil.isEmptyString(uphone)) {
                if (uphone == null) {
                    countryCodeUser = user.country_code;
                } else {
                    countryCodeUser = PhoneUtils.getCountryCodeFromPhoneNumber(uphone, supportedCountryCodes);
                }
            }
            // Covers both a missing phone and a code that could not be derived.
            if (StringUtil.isEmptyString(countryCodeUser)) {
                countryCodeUser = "+1";
            }
            // With a caller-supplied array, the first match wins because of the break. In the
            // fallback over supportedCountryCodes, the last match wins.
            if (phoneCodesArray != null && phoneCodesArray.length > 0) {
                int i;

                //default position
                for (i = 0; i < phoneCodesArray.length; i++) {
                    if (phoneCodesArray[i].equals(countryCodeUser)) {
                        defaultPosition = i;
                        break;
                    }
                }
                subscriber.onNext(phoneCodesArray);
            } else {
                if (supportedCountryCodes != null && supportedCountryCodes.size() > 0) {
                    int i;
                    String[] phoneCodes = new String[supportedCountryCodes.size()];
                    for (i = 0; i < supportedCountryCodes.size(); i++) {
                        phoneCodes[i] = supportedCountryCodes.get(i);
                        if (supportedCountryCodes.get(i).equals(countryCodeUser)) {
                            defaultPosition = i;
                        }
                    }
                    subscriber.onNext(phoneCodes);
                }
            }
        });
        // The same emission path as getPhoneNumberArray, so showPhones receives the position
        // computed above.
        subscriptions.add(observablePhoneCode
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(countryCodes -> {
                    View view = view();
                    if (view != null) {
                        view.showPhones(countryCodes, defaultPosition, supportedCountryCodes);
                    }
                }, Throwable::printStackTrace));
    }


    /**
     * Delegates with empty country, state and city, which also leaves user.location empty.
     */
    void saveUserDetails(String first_name, String last_name, String phone_number, String country_code, String bio) {
        saveUserDetails(first_name, last_name, phone_number, country_code, bio, "", "", "");
    }

    /**
     * Copies the edits onto the cached user before the request, so they stay in memory whatever
     * the outcome; only a successful response persists them with save().
     */
    void saveUserDetails(String f_name, String l_name, String phone_number, String country_code, String bio, String country, String state, String city) {
        final View view = view();

        if (view != null) {
            view.showLoadingSaveUserDetail();
        }
        user.first_name = f_name;
        user.last_name = l_name;
        user.phone_number = phone_number;
        user.country_code = country_code;
        // phone is the code and number joined, or empty when either is missing; for example, +44
        // with 7700900 gives +447700900.
        if (StringUtil.isEmptyString(country_code) || StringUtil.isEmptyString(phone_number)) {
            user.phone = "";
        } else {
            user.phone = country_code + phone_number;
        }
        user.bio = bio;
        user.city = city;
        user.state = state;
        user.country = country;
        // location joins the non-empty parts in city, state, country order with comma separators;
        // for example, city Paris, state empty and country France give Paris, France.
        user.location = "";
        if (!city.isEmpty())
            user.location += city;
        if (!state.isEmpty())
            user.location += (user.location.isEmpty() ? "" : ", ") + state;
        if (!country.isEmpty())
            user.location += (user.location.isEmpty() ? "" : ", ") + country;

        // The request is built after all fields above are set, so it carries the new phone and
        // location.
        UpdateProfileRequestSignUp params = UpdateProfileRequestSignUp.fromUser(user);

        serverAPI.updateProfile(user.user_id, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // The server reply supplies the image names and path, which replace the local
                    // values before saving.
                    user.image_name = response.image_name;
                    user.image_name_large = response.image_name_large;
                    user.image_name_med = response.image_name_med;
                    user.image_name_small = response.image_name_small;
                    user.image_path = response.image_path;
                    user.save();
                    if (view != null) {
                        view.showSaveUserDetailsSuccessful();
                    }
                }, e -> {
                    if (view != null) {
                        view.showSaveUserDetailErrors();
                    }
                });
    }

    /**
     * Returns early without a view, so no progress UI starts. The body comes from
     * Utils.generateFileRequestBody, which also receives the progress callbacks.
     */
    public void uploadImage(File imageFile, ProgressRequestBody.UploadCallbacks callbacks) {
        final View view = view();
        if (view == null) {
            return;
        }
        view.initProgress();
        RequestBody requestBody = Utils.generateFileRequestBody(imageFile, callbacks);
        subscriptions.add(serverAPI.uploadSelfiePhoto(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    user.image_name = result.image_name;
                    user.image_path = result.image_path;
                    // On success the updated user is shown before progress is finished. On failure
                    // the error is shown and progress is hidden instead.
                    view.showUploadSuccess(user);
                    view.finishProgressUpload();
                }, e -> {
                    view.showUploadImageError();
                    view.hideProgressUpload();
                }));
    }

    public void uploadImage(File imageFile, String nameGif, ProgressRequestBody.UploadCallbacks callbacks) {
        final View view = view();
        if (view == null) {
            return;
        }
        view.initProgress();
        // The name is a random UUID plus an extension chosen from nameGif: a gif name gives
        // uuid.gif, anything else gives uuid.jpg.
        String imageName = UUID.randomUUID().toString();
        if (FileUtil.isGifExtension(nameGif)) {
            imageName += ".gif";
        } else {
            imageName += ".jpg";
        }

        // The file and callbacks go into ProgressRequestBody, which becomes the file part of the
        // form alongside the generated name and the fixed users/ path.
        ProgressRequestBody fileBody = new ProgressRequestBody(imageFile, callbacks);
        RequestBody requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", imageFile.getName(), fileBody)
                .addFormDataPart("image_name", imageName)
                .addFormDataPart("image_path", "users/")
                .build();
        subscriptions.add(serverAPI.uploadSelfiePhoto(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    user.image_name = result.image_name;
                    user.image_path = result.image_path;
                    view.showUploadSuccess(user);
                    view.finishProgressUpload();
                }, e -> {
                    view.showUploadImageError();
                    view.hideProgressUpload();
                }));
    }

    void loadOnboardingSelfTagging() {
        View view = view();
        if (view != null) {
            view.showLoadingUI();
        }
        // tagsList is replaced only when the result is non-null.
        subscriptions.add(tagsRepository.getOnboardingSelfTaggingForEditProfile()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result != null) {
                        tagsList = result.results;
                        if (view != null) {
                            view.showContentUiTags(tagsList);
                        }
                    }
                }, e -> {
                    if (view != null) {
                        view.showErrorLoadingUI(e);
                    }
                }));
    }

    void saveTagsList(List<Integer> tagIds, List<Integer> tagGroupIds) {
        View view = view();
        if (view != null) {
            view.showLoadingUI();
        }
        AssignTagRequestForSignUp request = new AssignTagRequestForSignUp(tagIds, tagGroupIds);
        subscriptions.add(serverAPI.editAssignSelfTagging(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // The stored user is read again here rather than using the cached field, and
                    // only its required_fill_tag flag is changed and saved.
                    UserDBEntity user = UserDBEntity.get();
                    if (user == null) {
                        return;
                    }
                    user.required_fill_tag = false;
                    user.save();
                    if (view != null) {
                        view.hideLoadingUI();
                    }
                }, e -> {
                    if (view != null) {
                        view.showErrorLoadingUI(e);
                    }
                }));
    }

    /**
     * Prefers a user passed in the activity's intent, copying its fields into a new, unsaved
     * UserDBEntity. Otherwise it returns the stored user, which may be null.
     */
    @Nullable
    public UserDBEntity getUser() {
        if (getUserIntent() != null) {
            UserEntity intentUser = getUserIntent();
            if (intentUser != null) {
                UserDBEntity user = new UserDBEntity();
                user.user_id = intentUser.user_id;
                user.last_name = intentUser.last_name;
                user.first_name = intentUser.first_name;
                user.image_path = intentUser.image_path;
                user.image_name = intentUser.image_name;
                user.country = intentUser.country;
                user.state = intentUser.state;
                user.city = intentUser.city;
                user.gender = intentUser.gender;
                user.generation = intentUser.generation;
                user.phone = intentUser.phone;
                user.phone_number = intentUser.phone_number;
                user.country_code = intentUser.country_code;
                user.bio = intentUser.bio;
                user.shares = intentUser.shares;
                user.sign_ups = intentUser.sign_ups;
                user.ripples = intentUser.ripples;
                return user;
            }
        }
        return UserDBEntity.get();
    }

    @Nullable
    private UserEntity getUserIntent() {
        View view = view();
        if (view != null) {
            Activity activity = (Activity) view.getContext();
            Intent intent = activity.getIntent();
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                if (bundle.containsKey("arg_user_obj")) {
                    UserEntity user = new UserEntity();
                    Object object = Parcels.unwrap(bundle.getParcelable("arg_user_obj"));

                    if (object instanceof UserEntity) {
                        UserEntity unwrappedUser = (UserEntity) object;
                        user.user_id = unwrappedUser.user_id;
                        user.last_name = unwrappedUser.last_name;
                        user.first_name = unwrappedUser.first_name;
                        user.image_path = unwrappedUser.image_path;
                        user.image_name = unwrappedUser.image_name;
                        user.phone = unwrappedUser.phone;
                        user.country = unwrappedUser.country;
                        user.state = unwrappedUser.state;
                        user.city = unwrappedUser.city;
                        user.bio = unwrappedUser.bio;
                        user.phone_number = unwrappedUser.phone_number;
                        user.country_code = unwrappedUser.country_code;
                        user.gender = unwrappedUser.gender;
                        user.generation = unwrappedUser.generation;
                        user.shares = unwrappedUser.shares;
                        user.sign_ups = unwrappedUser.sign_ups;
                        user.ripples = unwrappedUser.ripples;
                    }
                    return user;
                }
            }
        }
        return null;
    }

    void verifyTagCode(VerifyTagRequest request, boolean isMultiple) {
        View view = view();
        if (view != null) {
            view.showLoadingUI();
        }
        subscriptions.add(serverAPI.verifyTag(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result != null) {
                        if (view != null) {
                            view.hideLoadingUI();
                            // isMultiple only decides which view method receives the verified
                            // flag.
                            if (isMultiple) {
                                view.showResultVerifyCodeForMultiple(result.verified);
                            } else {
                                view.showResultVerifyCodeForNotMultiple(result.verified);
                            }
                        }
                    }
                }, e -> {
                    if (view != null) {
                        view.showErrorLoadingUI(e);
                    }
                }));
    }

    @Override
    public void unbindView() {
        super.unbindView();
        // gps is non-null only after getLocation has run; the tracker is cancelled besides the
        // base unbinding.
        if (this.gps != null) {
            this.gps.cancelRequest();
        }
    }

    public void getLocation() {
        View view = view();
        if (view == null) {
            return;
        }
        view.showLoadingUI();
        // Any earlier tracker is cancelled before being replaced, so the gps field always refers
        // to the newest one.
        if (gps != null) {
            gps.cancelRequest();
        }
        gps = new GPSTracker(view.getContext());
        // When the tracker reports back, it is cancelled and decoding starts, which reads the
        // coordinates from this same gps field.
        this.gps.requestLocation(() -> {
            gps.cancelRequest();
            decodeLocationInThread();
        });
    }

    private void decodeLocationInThread() {
        View view = view();
        if (view == null) {
            return;
        }
        // The Geocoder lookup blocks, so it runs on a new thread using the view captured above.
        // The loading UI is hidden even when the lookup throws IOException, which is reported.
        new Thread(() -> {
            try {
                // decodeLocation fills listInfoAddr before it is passed on, so the view receives
                // the freshly decoded parts.
                decodeLocation(view.getContext(), gps.getLatitude(), gps.getLongitude());
                view.showContentUiLocation(listInfoAddr);
            } catch (IOException e) {
                e.printStackTrace();
                ((Activity) view.getContext()).runOnUiThread(() ->
                        Toast.makeText(view.getContext(), R.string.message_error_occur, Toast.LENGTH_SHORT).show());
            }
            view.hideLoadingUI();
            view.stopLocationAnimation();
        }).start();
    }

    /**
     * Asks Geocoder for at most one address for the coordinates. A null or empty answer is thrown
     * as IOException so the caller's error path handles it.
     */
    private void decodeLocation(Context context, double lat, double lon) throws IOException {
        Geocoder geo = new Geocoder(context, Locale.getDefault());
        List<Address> addresses = geo.getFromLocation(lat, lon, 1);
        if (addresses == null || addresses.isEmpty()) {
            throw new IOException("No address found");
        }

        // Each part can be null. All three are saved to the cached user as they are and appended
        // to listInfoAddr in country, state, city order.
        String city = addresses.get(0).getLocality();
        String state = addresses.get(0).getAdminArea();
        String country = addresses.get(0).getCountryName();

        if (!TextUtils.isEmpty(city) || !TextUtils.isEmpty(state) || !TextUtils.isEmpty(country)) {
            listInfoAddr.clear();
        }

        user.city = city;
        user.state = state;
        user.country = country;
        user.save();

        listInfoAddr.add(country);
        listInfoAddr.add(state);
        listInfoAddr.add(city);
    }

    /**
     * getContext must return an Activity, because getUserIntent and decodeLocationInThread cast it
     * to one.
     */
    public interface View extends MvpView {
        void showLoadingUI();

        void hideLoadingUI();

        void showErrorLoadingUI(@NonNull Throwable error);

        void showContentUiTags(@NonNull List<TagForSignUp> tagsList);

        void showContentUiLocation(@NonNull List<String> list);

        void showResultVerifyCodeForMultiple(boolean verified);

        void showResultVerifyCodeForNotMultiple(boolean verified);

        void setResult();

        void showUserDetails(@NonNull UserDBEntity user);

        void showLoadingSaveUserDetail();

        void showSaveUserDetailsSuccessful();

        void showSaveUserDetailErrors();

        /**
         * defaultPosition indexes phoneCodes, and supportedCountryCodes is passed along with it.
         */
        void showPhones(String[] phoneCodes, int defaultPosition, ArrayList<String> supportedCountryCodes);

        void showUploadSuccess(@NonNull UserDBEntity user);

        void showUploadImageError();

        void initProgress();

        void showProgressUpload(int percent);

        void updateProgress(int percent);

        void finishProgressUpload();

        void hideProgressUpload();

        void stopLocationAnimation();

        void changeUserEnv();

        void updateLocationTags();
    }
}
