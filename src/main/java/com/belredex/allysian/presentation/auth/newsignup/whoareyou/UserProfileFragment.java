/*
 * Collects a signing-up user's first name, last name and profile photo, uploads the photo and
 * saves the details through a UserSettingsPresenter, then hands control to the hosting activity's
 * nextEvent. A photo comes from the camera, a media picker or an avatar list, and each result
 * arrives in onActivityResult. Non-GIF images go through CropperActivity first, and the cropped or
 * GIF file is then uploaded. The isUploadedImage flag links the upload path and the Next button:
 * an upload clears it, a successful upload or a loaded user who already has an image sets it, and
 * Next saves only while it is true.
 */
package com.belredex.allysian.presentation.auth.newsignup.whoareyou;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belredex.allysian.R;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.utils.ProgressRequestBody;
import com.belredex.allysian.presentation.auth.newsignup.ParentFragment;
import com.belredex.allysian.ui.common.CameraActivity;
import com.belredex.allysian.ui.common.CropperActivity;
import com.belredex.allysian.ui.dialog.DialogFactory;
import com.belredex.allysian.ui.user.setting.UserSettingsPresenter;
import com.belredex.allysian.ui.user.setting.user_edit.ChooseAvatarActivity;
import com.belredex.allysian.utils.DialogHelper;
import com.belredex.allysian.utils.Navigator;
import com.belredex.allysian.utils.UIUtils;
import com.belredex.allysian.utils.downloadimage.FileUtil;
import com.belredex.allysian.utils.downloadimage.ImageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.RuntimePermissions;

import ul.helpers.GeneralHelper;
import ul.helpers.imagepicker.MediaItem;
import ul.helpers.imagepicker.MediaPickerActivity;
import ul.helpers.imagepicker.utils.FileCache;

/**
 * The RuntimePermissions annotation pairs with UserProfileFragmentPermissionsDispatcher, which
 * routes the camera choice through intentToCamera and, after a permanent denial,
 * neverAskCameraPermissionsSelected.
 */
@RuntimePermissions
public class UserProfileFragment extends ParentFragment implements UserSettingsPresenter.View,
        DialogInterface.OnClickListener {

    @BindView(R.id.et_third_firstname)
    EditText et_third_firstname;
    @BindView(R.id.et_third_lastname)
    EditText et_third_lastname;
    @BindView(R.id.iv_third_photo)
    ImageView iv_third_photo;
    @BindView(R.id.tv_third_tap_photo)
    TextView tv_third_tap_photo;
    @BindView(R.id.iv_third_arrow_next)
    ImageView iv_third_arrow_next;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    /**
     * Target file for a camera capture, created anew on each photo tap; it is kept across
     * recreation by onSaveInstanceState so the REQUEST_CAMERA result can still read its path.
     */
    private Uri imageURI;

    /**
     * Path of the last cropped image; valid() accepts it as a photo, but GIF uploads skip cropping
     * and leave it unset.
     */
    private String returnedPath = null;
    private UserSettingsPresenter settingsPresenter;
    /**
     * User record delivered by showUserDetails; its names prefill the form, its image fields mark
     * an existing photo, and Next writes the edited names back into it.
     */
    private UserDBEntity userUploaded;
    /**
     * False while an upload runs, true after showUploadSuccess or when the loaded user already has
     * an image; Next only saves while it is true.
     */
    private boolean isUploadedImage;
    /**
     * The hosting activity, cast in onCreate; an activity that does not implement the interface
     * makes that cast throw ClassCastException.
     */
    private onUserProfileEventListener onUserProfileEventListener;

    /**
     * Arguments bundle is empty and nothing reads it.
     */
    public static UserProfileFragment newInstance() {
        UserProfileFragment userProfileFragment = new UserProfileFragment();
        Bundle args = new Bundle();
        userProfileFragment.setArguments(args);

        return userProfileFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the pending camera target so a capture result delivered after recreation still
        // has a file path.
        if (savedInstanceState != null) {
            imageURI = savedInstanceState.getParcelable("imageURI");
        }
        settingsPresenter = new UserSettingsPresenter();
        settingsPresenter.bindView(this);
        // onActivityCreated prefills the form only if showUserDetails has set userUploaded by
        // then.
        settingsPresenter.loadUserDetails();
        onUserProfileEventListener = (onUserProfileEventListener) getActivity();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("imageURI", imageURI);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login_new_third, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-enables Next, which onButtonNextClick disables while a save runs, for example after
        // returning from the cropper or a picker.
        iv_third_arrow_next.setClickable(true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // When the loaded user already has both an image path and an image name, the photo counts
        // as uploaded, so Next does not demand a new one.
        if(userUploaded != null) {
            et_third_firstname.setText(userUploaded.first_name);
            et_third_lastname.setText(userUploaded.last_name);

            if(!TextUtils.isEmpty(userUploaded.image_path) && !TextUtils.isEmpty(userUploaded.image_name)) {

                tv_third_tap_photo.setText(R.string.btn_uploading);
                tv_third_tap_photo.setEnabled(false);
                iv_third_photo.setEnabled(false);

                tv_third_tap_photo.setText(R.string.fragment_login_new_third_tap_to_upload);
                tv_third_tap_photo.setEnabled(true);
                iv_third_photo.setEnabled(true);
                isUploadedImage = true;
            }
        }
    }

    @Override
    public void onDestroy() {
        if(settingsPresenter != null) {
            // Unbinding stops presenter callbacks from reaching a destroyed fragment whose views
            // are gone.
            settingsPresenter.unbindView(this);
            settingsPresenter = null;
        }
        super.onDestroy();
    }

    @OnClick({R.id.iv_third_photo, R.id.tv_third_tap_photo})
    void onButtonPhotoClick() {
        FileCache cache = new FileCache(getActivity());
        // A new file name from the current millisecond time per tap gives each capture its own
        // file in the cache directory.
        imageURI = Uri.fromFile(new File(cache.getCacheDir().getAbsolutePath() + File.separator + System.currentTimeMillis() + ".jpeg"));
        choseAvatarDialog();
    }

    @OnClick(R.id.iv_third_arrow_next)
    void onButtonNextClick() {
        String firstname = et_third_firstname.getText().toString().trim();
        String lastname = et_third_lastname.getText().toString().trim();
        // valid() shows a dialog and returns false on the first empty field; if a photo is still
        // uploading, Next only shows a wait toast.
        if(valid(firstname, lastname, returnedPath)) {
            if(isUploadedImage) {
                // Disabling Next blocks a second submission until showSaveUserDetailErrors or
                // onResume re-enables it.
                iv_third_arrow_next.setClickable(false);
                UIUtils.hideSoftKeyboard(getActivity());
                // Names are trimmed when read, so valid() rejects a name of only spaces.
                userUploaded.first_name = firstname.trim();
                userUploaded.last_name = lastname.trim();
                userUploaded.phone = " ";
                // The local record is saved before the presenter sends the details; the outcome
                // comes back through the save callbacks further down.
                userUploaded.save();
                settingsPresenter.saveUserDetails();
            }
            else {
                showToastMessage(getString(R.string.fragment_login_new_third_wait_image_uploading));
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 20 matches the media picker started in intentToMediaPicker; cancelled or
        // failed results are ignored and leave state unchanged.
        if (resultCode == Activity.RESULT_OK && (requestCode == Navigator.REQUEST_CAMERA || requestCode == 20 || requestCode == Navigator.REQUEST_AVATAR)) {
            String imagePath = "";
            String avatarPath = "";

            switch (requestCode) {
                case Navigator.REQUEST_CAMERA:
                    // The camera wrote to imageURI, so the path is known without reading the
                    // result intent.
                    imagePath = imageURI.getPath();
                    break;
                case 20:
                    // The picker is limited to one image, so only item 0 is used; its MediaStore
                    // id becomes a content URI and then a file path.
                    ArrayList<MediaItem> selectedItems = data.getParcelableArrayListExtra("selectedMedia");

                    final Uri tmpImageUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Integer.toString(selectedItems.get(0).id));
                    imagePath = GeneralHelper.getRealPathFromURI(getActivity(), tmpImageUri);
                    break;
                case Navigator.REQUEST_AVATAR:
                    // The avatar chooser returns a path string under the same extra key the picker
                    // uses.
                    avatarPath = data.getStringExtra("selectedMedia");
                    break;
            }
            // An avatar path wins and is resolved before cropping; a local image goes to
            // imageProcess with the same path as both arguments.
            if (!TextUtils.isEmpty(avatarPath)) {
                imageProcessChoosAvatar(avatarPath);
            } else if (!TextUtils.isEmpty(imagePath)) {
                imageProcess(imagePath, imagePath);
            }
        }

        // The cropped path is kept in returnedPath so valid() sees a photo, then uploaded.
        if (resultCode == Activity.RESULT_OK && requestCode == Navigator.REQUEST_CROP) {
            Bundle bundle = data.getExtras();
            returnedPath = bundle.getString("path");
            uploadingFileProcess(returnedPath);
        }
    }

    /**
     * Only imagePath is used for the GIF test. Non-GIF images go to CropperActivity, whose result
     * returns as REQUEST_CROP. A GIF skips cropping and is uploaded directly unless
     * FileUtil.getFileSizeMb reports more than 10; for example, a value of 12 only shows the error
     * dialog.
     */
    private void imageProcess(String imagePath, String originalImagePath) {
        if (!FileUtil.isGifExtension(imagePath)) {
            Intent intent = new Intent(getActivity(), CropperActivity.class);
            intent.putExtra("path", originalImagePath);
            startActivityForResult(intent, Navigator.REQUEST_CROP);
        } else {
            if (FileUtil.getFileSizeMb(originalImagePath) > 10) {
                DialogHelper.constructAlertDialogWithOkButton(getActivity(),
                        getString(R.string.gif_error_title),
                        getString(R.string.gif_image_is_too_big_message),
                        (dialog, which) -> dialog.dismiss()).show();
            } else {
                uploadingFileProcess(originalImagePath);
            }
        }
    }

    /**
     * Resolves the avatar path to a local image path asynchronously and then applies the same
     * crop-or-GIF rule as imageProcess. The GIF test uses the original path, while the size check
     * and the cropper use the resolved one. Any error while resolving is printed and shown as an
     * upload error.
     */
    private void imageProcessChoosAvatar(String path) {
        ImageUtils.getPathImageFromUrlAsync(getContext(), path)
                .subscribe(imagePath -> {
                    if (!FileUtil.isGifExtension(path)) {
                        Intent intent = new Intent(getActivity(), CropperActivity.class);
                        intent.putExtra("path", imagePath);
                        startActivityForResult(intent, Navigator.REQUEST_CROP);
                    } else {
                        if (FileUtil.getFileSizeMb(imagePath) > 10) {
                            DialogHelper.constructAlertDialogWithOkButton(getActivity(),
                                    getString(R.string.gif_error_title),
                                    getString(R.string.gif_image_is_too_big_message),
                                    (dialog, which) -> dialog.dismiss()).show();
                        } else {
                            // Clearing the flag makes Next wait until showUploadSuccess reports
                            // this upload.
                            isUploadedImage = false;
                            showToastMessage(getString(R.string.upload_your_photo_profile));
                            // Both the file and the original path are passed. On failure the
                            // callbacks restore the tap-to-upload state.
                            settingsPresenter.uploadImage(new File(imagePath), path, new ProgressRequestBody.UploadCallbacks() {
                                @Override
                                public void onProgressUpdate(int percentage) {
                                }

                                @Override
                                public void onError() {
                                    showUploadImageError();
                                }

                                @Override
                                public void onFinish() {
                                }
                            });

                            // Both photo controls stay disabled until success or error restores
                            // them, so a second upload cannot start meanwhile.
                            tv_third_tap_photo.setText(R.string.btn_uploading);
                            tv_third_tap_photo.setEnabled(false);
                            iv_third_photo.setEnabled(false);
                        }
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    showUploadImageError();
                });
    }

    /**
     * Marks the photo as not uploaded and locks the photo controls; showUploadSuccess or
     * showUploadImageError unlocks them.
     */
    private void uploadingFileProcess(String imagePath) {
        isUploadedImage = false;
        showToastMessage(getString(R.string.upload_your_photo_profile));
        settingsPresenter.uploadImage(new File(imagePath));
        tv_third_tap_photo.setText(R.string.btn_uploading);
        tv_third_tap_photo.setEnabled(false);
        iv_third_photo.setEnabled(false);
    }

    @Override
    public void showUserDetails(@NonNull UserDBEntity user) {
        // Only stores the user; the form is filled from it in onActivityCreated.
        userUploaded = user;
    }

    @Override
    public void showUploadImageError() {
        // Restores the tap-to-upload state; isUploadedImage stays false, so Next keeps asking for
        // a photo.
        tv_third_tap_photo.setText(R.string.fragment_login_new_third_tap_to_upload);
        tv_third_tap_photo.setEnabled(true);
        iv_third_photo.setEnabled(true);
        showToastMessage(getString(R.string.fragment_login_new_third_upload_error));
    }

    @Override
    public void showUploadSuccess(@NonNull UserDBEntity user) {
        tv_third_tap_photo.setText(R.string.fragment_login_new_third_tap_to_upload);
        tv_third_tap_photo.setEnabled(true);
        iv_third_photo.setEnabled(true);

        // Shows the uploaded avatar, then sets isUploadedImage so Next can save.
        UIUtils.showAvatarUI(getActivity(), user, iv_third_photo,
                R.drawable.bg_gray_place_holder_circle);

        isUploadedImage = true;
        // getString can throw IllegalStateException once the fragment is detached, and then the
        // toast is simply dropped.
        try {
            showToastMessage(getString(R.string.fragment_login_new_third_uploaded_successful));
        }
        catch (IllegalStateException e) {
            // do nothing
        }
    }

    @Override
    public void showLoadingSaveUserDetail() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSaveUserDetailsSuccessful() {
        // Save finished: hides progress and lets the activity move to the next signup step.
        hideLoadingSaveUserDetail();
        onUserProfileEventListener.nextEvent();
    }

    @Override
    public void showSaveUserDetailErrors() {
        // Re-enables Next so the user can retry after the error toast.
        iv_third_arrow_next.setClickable(true);
        hideLoadingSaveUserDetail();
        Toast.makeText(getActivity(), getString(R.string.error_while_user_details_saving), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void hideLoadingSaveUserDetail() {
        progressBar.setVisibility(View.GONE);
    }

    protected void choseAvatarDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        // Item 0 of avatar_photo_list is styled as a smaller dark-gray header. Item 1 opens the
        // camera after a permission check, item 2 the media picker and item 3 the avatar chooser,
        // while any other item just dismisses the dialog.
        final List<String> list = new ArrayList<>(Arrays.asList(getContext().getResources().getStringArray(R.array.avatar_photo_list)));
        builder.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, list) {

            @NonNull
            @Override
            public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                TextView textView = (TextView) super.getView(position, convertView, parent);
                textView.setText(list.get(position));
                if (position == 0) {
                    textView.setTextSize(16);
                    textView.setTypeface(Typeface.DEFAULT);
                    textView.setTextColor(Color.DKGRAY);
                } else {
                    textView.setTextSize(18);
                }
                return textView;
            }

        }, (dialog, which) -> {
            switch (which) {
                case 1:
                    // The camera path goes through the dispatcher so the permission is checked or
                    // requested before intentToCamera runs.
                    UserProfileFragmentPermissionsDispatcher.intentToCameraWithPermissionCheck(UserProfileFragment.this, getContext());
                    break;
                case 2:
                    intentToMediaPicker();
                    break;
                case 3:
                    chooseAvatar();
                    break;
                default:
                    dialog.dismiss();
            }
        });
        builder.create();
        builder.show();
    }


    private void chooseAvatar() {
        // Opens the chooser at the user's image path, falling back to "users/" when no user or no
        // image path is loaded.
        String avatarPath = userUploaded != null && !TextUtils.isEmpty(userUploaded.image_path) ? userUploaded.image_path : "users/";
        openChooseAvatarActivity(avatarPath);
    }

    private void intentToMediaPicker() {
        Intent intent = new Intent(getContext(), MediaPickerActivity.class);

        // A limit of one image lets onActivityResult read only item 0; request code 20 must match
        // its handler.
        int max = 1;
        intent.putExtra("max", max);
        intent.putExtra("type", "IMAGE");

        intent.putExtra("MediaPickerActivity.MODE_KEY", 1);
        startActivityForResult(intent, 20);
    }

    @NeedsPermission({Manifest.permission.CAMERA})
    protected void intentToCamera(final Context context) {
        Intent takePictureIntent = new Intent(context, CameraActivity.class);
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageURI);
        startActivityForResult(takePictureIntent, Navigator.REQUEST_CAMERA);
    }

    @OnNeverAskAgain(Manifest.permission.CAMERA)
    protected void neverAskCameraPermissionsSelected() {
        new AlertDialog.Builder(getContext())
                .setMessage(getString(R.string.camera_permission_details_signup_step))
                .setPositiveButton(getString(R.string.dialog_allow_button_title), (dialog, which) -> {
                    Navigator.openDeviceAppSetting(getContext());
                })
                .setNegativeButton(getString(R.string.dialog_dont_allow_button_title), (dialog, which) -> dialog.dismiss())
                .create().show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // NOTE: delegate the permission handling to generated method
        UserProfileFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Checks first name, last name, then photo, in that order. The photo passes if a cropped path
     * exists or isUploadedImage is true, so a GIF upload passes through the flag alone.
     */
    private boolean valid(String firstname, String lastname, String photoLink) {
        if(TextUtils.isEmpty(firstname)) {
            DialogFactory.showSimpleDialog(getActivity(), getString(R.string.title_popup_error),
                    getString(R.string.errors_form_first_name_empty));
            return false;
        }
        if(TextUtils.isEmpty(lastname)) {
            DialogFactory.showSimpleDialog(getActivity(), getString(R.string.title_popup_error),
                    getString(R.string.errors_form_last_name_empty));
            return false;
        }
        if(TextUtils.isEmpty(photoLink) && !isUploadedImage) {
            DialogFactory.showSimpleDialog(getActivity(), getString(R.string.title_popup_error),
                    getString(R.string.errors_form_image_empty));
            return false;
        }
        return true;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Picks the newest MediaStore image by DATE_TAKEN descending, turns its id into a file
        // path and opens the cropper with it; a null or empty query result does nothing.
        String[] projection = new String[]{MediaStore.Images.ImageColumns._ID};
        Cursor cursor = getActivity().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, // Which columns to return
                null,       // Return all rows
                null,
                MediaStore.Images.ImageColumns.DATE_TAKEN + " DESC");

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                // The id is read before the cursor is closed, and the cursor is closed on both
                // branches.
                int image_id = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.ImageColumns._ID));
                cursor.close();
                final Uri tmpImageUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "" + image_id);

                String imagePath = GeneralHelper.getRealPathFromURI(getActivity(), tmpImageUri);
                Navigator.openCropImage(getActivity(), imagePath);
            } else {
                cursor.close();
            }
        }
    }

    @Override
    protected void setBrandingColor(String brandingColor) {
        // brandingColor must be a form Color.parseColor accepts, such as #RRGGBB; any other value
        // throws IllegalArgumentException.
        iv_third_arrow_next.setColorFilter(Color.parseColor(brandingColor));
    }

    private void openChooseAvatarActivity(String path) {
        Intent intent = new Intent(getActivity(), ChooseAvatarActivity.class);
        // The extra is added only for a non-empty path, and chooseAvatar always passes one.
        if (!TextUtils.isEmpty(path)) {
            intent.putExtra("avatar_path", path);
        }
        startActivityForResult(intent, Navigator.REQUEST_AVATAR);
    }

    /**
     * Implemented by the hosting activity; nextEvent is called once the details are saved.
     */
    interface onUserProfileEventListener {
        void nextEvent();
    }
}
