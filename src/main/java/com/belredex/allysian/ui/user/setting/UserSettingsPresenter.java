/*
 * Presenter for the user settings screen: it holds the locally stored user record, shows it to the
 * attached View, sends profile edits to the server and uploads a profile photo. Each network call
 * runs on the io scheduler, delivers on the Android main thread and is added to the inherited
 * subscriptions. A successful profile update is copied field by field into the stored user record.
 * A successful photo upload writes the returned image name and path onto the held user and saves
 * it. Each method fetches the View once, and its callbacks use that same reference.
 */
package com.belredex.allysian.ui.user.setting;

import android.support.annotation.NonNull;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.models.UpdateProfileRequest;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.ui.base.Presenter;
import com.belredex.allysian.utils.ProgressRequestBody;
import com.belredex.allysian.utils.downloadimage.FileUtil;
import com.belredex.allysian.utils.downloadimage.Utils;

import java.io.File;
import java.util.UUID;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * User Settings Presenter
 */

public class UserSettingsPresenter extends Presenter<UserSettingsPresenter.View> {
    /**
     * Local user record, loaded once at construction; both upload methods change and save this
     * same object, and loadUserDetails shows it.
     */
    private UserDBEntity user;
    private ServerAPI serverAPI;

    public UserSettingsPresenter() {
        this.serverAPI = Dependencies.getServerAPI();
        this.user = UserDBEntity.get();
    }

    public void loadUserDetails() {
        View view = view();
        if (view != null) {
            view.showUserDetails(user);
        }
    }

    /**
     * Sends the held user's fields as an UpdateProfileRequest for user.user_id. The view captured
     * at the start, possibly null, is the one notified later, so a view attached after the call
     * starts gets no result. On success a non-null UserEntity is merged into local storage before
     * the success message. An error only shows the error message and leaves local data untouched.
     */
    public void saveUserDetails() {
        View view = view();
        if (view != null) {
            view.showLoadingSaveUserDetail();
        }
        UpdateProfileRequest body = UpdateProfileRequest.fromUser(user);
        subscriptions.add(serverAPI.updateProfileV2(user.user_id, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(user -> {
                    // This lambda parameter is the server's UserEntity and hides the user field
                    // inside the lambda.
                    if (user != null)
                        saveUserToLocal(user);
                    if (view != null)
                        view.showSaveUserDetailsSuccessful();
                }, e -> {
                    if (view != null)
                        view.showSaveUserDetailErrors();
                })
        );
    }

    /**
     * Uploads the file through Utils.generateFileRequestBody with progress callbacks that do
     * nothing, so no progress reaches the screen. Unlike the three-argument overload it still runs
     * with no view attached, and it still saves the returned image name and path locally.
     */
    public void uploadImage(File input) {
        final RequestBody fileBody = Utils.generateFileRequestBody(input, new ProgressRequestBody.UploadCallbacks() {
            @Override
            public void onProgressUpdate(int percentage) {
            }

            @Override
            public void onError() {
            }

            @Override
            public void onFinish() {
            }
        });
        View view = view();

        subscriptions.add(serverAPI.uploadSelfiePhoto(fileBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Name and path come from the server response, so the saved record matches
                    // what the server reports.
                    user.image_name = result.image_name;
                    user.image_path = result.image_path;
                    user.save();
                    if (view != null)
                        view.showUploadSuccess(this.user);
                }, e -> {
                    if (view != null)
                        view.showUploadImageError();
                }));
    }

    /**
     * Builds a multipart form upload with a random file name and reports progress through the
     * caller's callbacks. It returns at once when no view is attached, which is why the result
     * callbacks use baseMvpView without a null check.
     */
    public void uploadImage(final File file, final String absolutePath, final ProgressRequestBody.UploadCallbacks uploadCallbacks) {
        View baseMvpView = view();
        if (baseMvpView == null) {
            return;
        }
        // Example: when FileUtil reports a GIF extension for absolutePath, the name becomes the
        // random UUID plus '.gif'; any other path, such as one ending in '.png', gets '.jpg'. The
        // suffix is judged from absolutePath, not from the file passed in.
        String nameImage = UUID.randomUUID().toString();
        if (FileUtil.isGifExtension(absolutePath)) {
            nameImage = nameImage + ".gif";
        } else {
            nameImage = nameImage + ".jpg";
        }
        // build multipart upload request
        ProgressRequestBody fileBody = new ProgressRequestBody(file, uploadCallbacks);
        // Form parts: the file under its on-disk name, the generated image_name, and the fixed
        // folder 'users/' as image_path.
        MultipartBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), fileBody)
                .addFormDataPart("image_name", nameImage)
                .addFormDataPart("image_path", "users/")
                .build();

        subscriptions.add(serverAPI.uploadSelfiePhoto(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    user.image_name = result.image_name;
                    user.image_path = result.image_path;
                    user.save();
                    baseMvpView.showUploadSuccess(this.user);
                }, e -> {
                    baseMvpView.showUploadImageError();
                }));
    }

    /**
     * Copies the server's name, location, image, contact and counter fields into the record
     * returned by UserDBEntity.get() and saves it. If that call returns null, nothing is written.
     * It writes to that fetched record, not to the user field.
     */
    private void saveUserToLocal(@NonNull UserEntity user) {
        UserDBEntity userData = UserDBEntity.get();
        if (userData == null) return;
        userData.first_name = user.first_name;
        userData.last_name = user.last_name;
        userData.location = user.location;
        userData.image_path = user.image_path;
        userData.image_name = user.image_name;
        userData.image_name_small = user.image_name_small;
        userData.image_name_large = user.image_name_large;
        userData.image_name_med = user.image_name_med;
        userData.user_id = user.user_id;
        userData.country = user.country;
        userData.state = user.state;
        userData.city = user.city;
        userData.gender = user.gender;
        userData.generation = user.generation;
        userData.phone = user.phone;
        userData.shares = user.shares;
        userData.sign_ups = user.sign_ups;
        userData.ripples = user.ripples;
        userData.save();
    }

    /**
     * Callbacks the screen implements; the presenter calls the result callbacks on the main
     * thread.
     */
    public interface View {
        void showLoadingSaveUserDetail();

        void hideLoadingSaveUserDetail();

        void showSaveUserDetailErrors();

        void showSaveUserDetailsSuccessful();

        void showUserDetails(@NonNull UserDBEntity user);

        void showUploadSuccess(@NonNull UserDBEntity user);

        void showUploadImageError();
    }
}
