/*
 * Runs the profile screen, where the user edits first name, last name, location and photo, either
 * in edit mode or as a setup step; the "arg_is_edit_mode" intent extra picks the mode. onCreate
 * binds a UserSettingsPresenter, whose showUserDetails callback fills the form, and a
 * SyncAddressBookPresenter for contacts. A photo goes from the picker or camera through
 * onActivityResult to the crop screen (GIFs skip it) and then to the presenter's upload.
 * btnSelectPhoto stays disabled while an upload runs, and saveUserDetail refuses to save until it
 * is enabled again. After a successful save the screen may sync contacts, based on a stored
 * "is_allowed_sync_contact" flag and the phone number, and then leaves through finishedEdit.
 */
package com.belredex.allysian.ui.user.setting;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.repository.ContactsDataRepository;
import com.belredex.allysian.presentation.auth.SyncAddressBookPresenter;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.dialog.DialogFactory;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingActivity;
import com.belredex.allysian.utils.AWSUtils;
import com.belredex.allysian.utils.DialogHelper;
import com.belredex.allysian.utils.FileUtils;
import com.belredex.allysian.utils.Navigator;
import com.belredex.allysian.utils.PhoneUtils;
import com.belredex.allysian.utils.UIUtils;
import com.belredex.allysian.utils.downloadimage.FileUtil;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

import jp.wasabeef.picasso.transformations.CropCircleTransformation;

import ul.helpers.GeneralHelper;
import ul.helpers.imagepicker.MediaItem;
import ul.helpers.imagepicker.utils.FileCache;

public class UserSettingsActivity extends BaseActivity implements UserSettingsPresenter.View, SyncAddressBookPresenter.View {

    /**
     * Request codes. REQUEST_ADDRESS_BOOK tags the runtime contacts permission request, and the
     * other three are matched in onActivityResult.
     */
    private static final int REQUEST_ADDRESS_BOOK = 1;
    private static final int REQUEST_CAMERA_IMAGE = 10;
    private static final int REQUEST_IMAGE_SELECT = 20;
    private static final int REQUEST_CROP_IMAGE = 30;

    @BindView(R.id.user_settings_header)
    View header;
    @BindView(R.id.user_settings_photo)
    ImageView ivPhoto;
    @BindView(R.id.user_settings_first_name)
    AppCompatEditText edtFirstName;
    @BindView(R.id.user_settings_last_name)
    AppCompatEditText edtLastName;
    @BindView(R.id.user_settings_location)
    AppCompatEditText edtLocation;
    @BindView(R.id.user_settings_save)
    AppCompatButton userSettingsSave;
    @BindView(R.id.user_settings_title)
    AppCompatTextView txtWelcomeTitle;
    @BindView(R.id.user_settings_select_photo)
    AppCompatButton btnSelectPhoto;

    private Dialog loadingDialog;
    private Dialog permissionDialog;
    private UserSettingsPresenter settingsPresenter;
    /**
     * Read in initUI and defaults to true when the extra is missing. True shows the header, hides
     * the welcome title and bottom save button, makes the photo optional and returns with back on
     * finish. False requires a photo and opens the main screen on finish.
     */
    private boolean isEditMore;
    /**
     * A new cache file is picked each time the photo dialog opens. A camera result is read from
     * this path in onActivityResult.
     */
    private Uri imageURI;
    // syncs the address book once the profile is saved
    private SyncAddressBookPresenter syncAddressBookPresenter;
    /**
     * Set when a crop result arrives or a GIF is uploaded. It stays null until then, and valid() treats null as
     * "no photo chosen".
     */
    private String returnedPath = null;
    // The presenter's user, shown by showUserDetails; saving sends it.
    private UserDBEntity user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        setContentView(R.layout.activity_user_settings);
        // Runs after setContentView because it configures views from that layout, and before the
        // presenters so the views are set up before any callback fills them.
        initUI();
        settingsPresenter = new UserSettingsPresenter();
        settingsPresenter.bindView(this);
        settingsPresenter.loadUserDetails();

        ServerAPI serverAPI = Dependencies.getServerAPI();
        ContactsDataRepository contactsDataRepository = new ContactsDataRepository(serverAPI);
        syncAddressBookPresenter = new SyncAddressBookPresenter(contactsDataRepository);
        syncAddressBookPresenter.bindView(this);
        syncAddressBookPresenter.getIntentUsers(getIntent());

    }

    private void initUI() {
        isEditMore = getIntent().getBooleanExtra("arg_is_edit_mode", true);
        txtWelcomeTitle.setVisibility(isEditMore ? View.GONE : View.VISIBLE);
        userSettingsSave.setVisibility(isEditMore ? View.GONE : View.VISIBLE);
        header.setVisibility(isEditMore ? View.VISIBLE : View.GONE);
        btnSelectPhoto.setText(isEditMore ? R.string.btn_edit_photo : R.string.btn_select);
        loadingDialog = DialogFactory.createLoadingDialog(UserSettingsActivity.this);

        // Saves when the keyboard sends Done or a hardware Enter goes down. Enter's ACTION_UP is
        // not handled, so one key press saves once. Returning true consumes the event.
        edtLocation.setOnEditorActionListener((v, actionId, event) -> {

            boolean enterPress = event != null
                    && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)
                    && (event.getAction() == KeyEvent.ACTION_DOWN);
            boolean handle = actionId == EditorInfo.IME_ACTION_DONE || enterPress;
            if (handle) {
                saveUserDetail();
            }
            return handle;
        });
    }

    @Override
    public void showUserDetails(@NonNull UserDBEntity userUiModel) {
        user = userUiModel;
        // A null field is shown as empty text.
        edtFirstName.setText(userUiModel.first_name);
        edtLastName.setText(userUiModel.last_name);
        edtLocation.setText(userUiModel.location);
        Picasso.with(this)
                .load(AWSUtils.getUri(userUiModel.image_path, userUiModel.image_name))
                .placeholder(R.drawable.user_image)
                .error(R.drawable.user_image)
                .transform(new CropCircleTransformation())
                .fit()
                .centerCrop()
                .into(ivPhoto);
    }

    @Override
    public void showUploadImageError() {
        // Posted to the UI thread so an upload callback can call it from another thread. It
        // re-enables the photo button, which lets saveUserDetail accept saves again.
        runOnUiThread(() -> {
            btnSelectPhoto.setVisibility(View.VISIBLE);
            btnSelectPhoto.setText(R.string.btn_edit_photo);
            btnSelectPhoto.setEnabled(true);
            Toast.makeText(UserSettingsActivity.this, R.string.error_upload_photo, Toast.LENGTH_SHORT).show();
        });
    }

    @Override
    public void showUploadSuccess(@NonNull UserDBEntity userUiModel) {
        // Returns early once unbind has cleared the views, so a late upload callback does nothing.
        if (btnSelectPhoto == null || ivPhoto == null) return;
        btnSelectPhoto.setVisibility(View.VISIBLE);
        btnSelectPhoto.setText(R.string.btn_edit_photo);
        btnSelectPhoto.setEnabled(true);
        // Drops Picasso's cached copy of the remote photo so later loads fetch the new one. The
        // view then shows the local returnedPath file, which is set before any upload starts.
        Picasso.with(this).invalidate(AWSUtils.getUri(userUiModel.image_path, userUiModel.image_name));
        Picasso.with(this)
                .load(new File(returnedPath))
                .placeholder(R.drawable.bg_gray_place_holder_circle)
                .error(R.drawable.bg_gray_place_holder_circle)
                .transform(new CropCircleTransformation())
                .fit()
                .centerCrop()
                .into(ivPhoto);
        Toast.makeText(UserSettingsActivity.this, R.string.successfully_upload_photo, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoadingSaveUserDetail() {
        loadingDialog.show();
    }

    @Override
    public void showSaveUserDetailsSuccessful() {
        Toast.makeText(this, getString(R.string.profile_update_success), Toast.LENGTH_SHORT).show();
        if (loadingDialog.isShowing()) hideLoadingSaveUserDetail();
        // The phone is read from the stored user given by UserDBEntity.get(), not from the edited
        // user field.
        UserDBEntity userDBEntity = UserDBEntity.get();
        // sync contacts after the account is registered
        if (getAllowedAccessBookStatus().equals("ALLOWED") && PhoneUtils.isValid(userDBEntity.phone)) {
            syncAddressBookPresenter.takeContacts(getContentResolver());
            finishedEdit();
        } else if (PhoneUtils.isValid(userDBEntity.phone)) {
            // ask whether the address book may be accessed
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // finishedEdit runs right away without waiting for the answer. The grant is
                // handled in onRequestPermissionsResult.
                requestAddressBookPermission();
                finishedEdit();
            } else {
                // Below Android M there is no runtime permission prompt, so a yes/no dialog asks
                // instead, and each answer is stored through saveRequiredAccessAddressBook.
                permissionDialog = DialogHelper.constructAlertDialogWithTwoButtons(
                        this,
                        getString(R.string.address_book_permission_dialog_title),
                        getString(R.string.address_book_permission_dialog_message),
                        getString(R.string.dialog_allow_button_title),
                        getString(R.string.dialog_dont_allow_button_title),
                        new DialogHelper.OnDialogYesNoButtonClickedListener() {
                            @Override
                            public void onYesClick() {
                                syncAddressBookPresenter.takeContacts(getContentResolver());
                                saveRequiredAccessAddressBook("ALLOWED");
                                finishedEdit();
                            }

                            @Override
                            public void onNoClick() {
                                permissionDialog.dismiss();
                                saveRequiredAccessAddressBook("NOT_ALLOWED");
                                finishedEdit();
                            }
                        });
                permissionDialog.show();

            }
        } else {
            finishedEdit();
        }
    }

    @Override
    public void showSaveUserDetailErrors() {
        Toast.makeText(this, R.string.fragment_login_new_fifth_profile_update_error, Toast.LENGTH_SHORT).show();
        // Dismissed so the user can correct the form and save again.
        if (loadingDialog.isShowing()) loadingDialog.dismiss();
    }

    @Override
    public void hideLoadingSaveUserDetail() {
        loadingDialog.dismiss();
    }

    // UI Events

    @OnClick({R.id.user_settings_save_top, R.id.user_settings_save})
    public void onSaveButtonClick() {
        saveUserDetail();
    }

    @OnClick(R.id.user_settings_location)
    public void onLocationClick() {
    }

    private void saveUserDetail() {
        // A disabled photo button means an upload is still running. Saving is refused with a toast
        // until showUploadSuccess or showUploadImageError enables it again.
        if (btnSelectPhoto.isEnabled()) {
            String firstName = edtFirstName.getText().toString().trim();
            String lastName = edtLastName.getText().toString().trim();
            String location = edtLocation.getText().toString().trim();
            // returnedPath is the photo check: it stays null until a crop result or GIF upload
            // sets it.
            if (valid(firstName, lastName, location, returnedPath)) {
                UIUtils.hideSoftKeyboard(this);
                // The presenter sends the user it showed, so the edits go onto that record.
                user.first_name = firstName;
                user.last_name = lastName;
                user.location = location;
                settingsPresenter.saveUserDetails();
            }
        } else {
            Toast.makeText(UserSettingsActivity.this, R.string.wait_upload, Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick({R.id.user_settings_photo, R.id.user_settings_select_photo})
    public void onSelectPhotoClick() {
        // The file is named from the current time in milliseconds, so each open gets a fresh path
        // in the cache directory.
        FileCache fileCache = new FileCache(UserSettingsActivity.this);
        imageURI = Uri.fromFile(new File(fileCache.getCacheDir().getAbsolutePath() + "/"
                + System.currentTimeMillis() + ".jpeg"));

        String whiteLabelSettingNavColor = WhiteLabelSettingActivity.whiteLabelSettingPresenter.PhotoDialogSelectedColor();
        // imageURI is handed to the dialog so a camera capture can be written to that file and
        // found again by its path.
        Dialog selectCameraDialog = DialogFactory.createSelectPhotoDialogChatConversation(UserSettingsActivity.this, imageURI, 1, whiteLabelSettingNavColor);
        selectCameraDialog.show();
    }

    @OnClick(R.id.user_settings_back)
    public void onBackButtonClick() {
        onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker and camera results go here. A crop result is handled by the second block below.
        if (resultCode == RESULT_OK && requestCode != REQUEST_CROP_IMAGE) {
            // Starts empty, so a request code matched by no case leaves it empty and is reported
            // as an upload error below.
            String path = "";
            switch (requestCode) {
                case REQUEST_IMAGE_SELECT:
                    ArrayList<MediaItem> imageItem = data.getParcelableArrayListExtra("selectedMedia");
                    Uri contentUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Integer.toString(imageItem.get(0).id));
                    path = GeneralHelper.getRealPathFromURI(this, contentUri);

                    break;
                case REQUEST_CAMERA_IMAGE:
                    // The camera wrote into the file chosen in onSelectPhotoClick, so its path is
                    // the result.
                    path = imageURI.getPath();
                    break;
                default:

                    break;

            }
            // An empty path is reported as an error. A GIF skips cropping, is kept in returnedPath
            // and is uploaded as is. Every other image goes to the crop screen, which returns with
            // REQUEST_CROP_IMAGE.
            if (TextUtils.isEmpty(path)) {
                showUploadImageError();
            } else if (FileUtil.isGifExtension(path)) {
                returnedPath = path;
                Toast.makeText(UserSettingsActivity.this,
                        R.string.upload_your_photo_profile, Toast.LENGTH_SHORT).show();
                settingsPresenter.uploadImage(new File(path));
                btnSelectPhoto.setText(R.string.btn_uploading);
                btnSelectPhoto.setEnabled(false);
            } else {
                Navigator.openCropImage(UserSettingsActivity.this,
                        path);
            }
        }
        if ((resultCode) == RESULT_OK && (requestCode) == REQUEST_CROP_IMAGE) {
            // The crop screen returns the cropped file path in the "path" extra. It becomes the
            // photo that showUploadSuccess displays and valid checks.
            returnedPath = data.getExtras().getString("path");
            Toast.makeText(UserSettingsActivity.this,
                    R.string.upload_your_photo_profile, Toast.LENGTH_SHORT).show();
            settingsPresenter.uploadImage(new File(returnedPath));
            btnSelectPhoto.setText(R.string.btn_uploading);
            // Disabling the button marks the upload as running until a presenter callback enables
            // it again.
            btnSelectPhoto.setEnabled(false);
        }
    }

    @Override
    protected void onDestroy() {
        // Unbinds before super.onDestroy() so the presenters stop calling back into this screen.
        settingsPresenter.unbindView(this);
        syncAddressBookPresenter.unbindView(this);
        // Dropped here because the screen is being destroyed.
        loadingDialog = null;
        super.onDestroy();
    }

    @Override
    public void hideSoftKeyboard() {
        UIUtils.hideSoftKeyboard(this);
    }


    // helper validate input.
    private boolean valid(String firstName, String lastName, String location, String imagePath) {
        // Writes the trimmed value back, so input of only spaces is cleared from the field before
        // the error dialog appears.
        if (TextUtils.isEmpty(firstName)) {
            edtFirstName.setText(firstName);
            DialogFactory.showSimpleDialog(this,
                    getString(R.string.title_popup_error),
                    getString(R.string.errors_form_first_name_empty));
            return false;
        }

        if (TextUtils.isEmpty(lastName)) {
            edtLastName.setText(lastName);
            DialogFactory.showSimpleDialog(this,
                    getString(R.string.title_popup_error),
                    getString(R.string.errors_form_last_name_empty));
            return false;
        }

        if (TextUtils.isEmpty(location)) {
            edtLocation.setText(location);
            DialogFactory.showSimpleDialog(this,
                    getString(R.string.title_popup_error),
                    getString(R.string.errors_form_location_empty));
            return false;
        }
        // The photo is required only outside edit mode. In edit mode an existing profile photo may
        // stay as it is.
        if (TextUtils.isEmpty(imagePath) && !isEditMore) {
            DialogFactory.showSimpleDialog(this,
                    getString(R.string.title_popup_error),
                    getString(R.string.errors_form_image_empty));
            return false;
        }
        return true;
    }

    /**
     * Called on every path out of a successful save.
     */
    private void finishedEdit() {
        if (isEditMore) {
            onBackPressed();
        } else {
            Navigator.openMainNewTask(this);
        }
    }

    @Override
    public void showContentSyncUi() {
    }

    @Override
    public void showLoadingSyncUi() {
    }

    @Override
    public void showErrorSyncUi(@NonNull Throwable error) {

    }

    @Override
    public void close() {

    }

    @Override
    public void goToGooglePlay() {

    }

    @Override
    public void ignore() {

    }

    @Override
    public void updateChecked(String currentVersion, boolean isNeedUpdateRequired, boolean isMustUpdate) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Contacts are taken only when the first result is a granted READ_CONTACTS. Any other
        // outcome, including empty arrays from a cancelled request or another request code, stores
        // NOT_ALLOWED.
        if (requestCode == REQUEST_ADDRESS_BOOK
                && permissions.length > 0 && grantResults.length > 0
                && permissions[0].equals(Manifest.permission.READ_CONTACTS)
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            syncAddressBookPresenter.takeContacts(getContentResolver());
            FileUtils.setStringPreference(this, "is_allowed_sync_contact", "ALLOWED");
        } else {
            FileUtils.setStringPreference(this, "is_allowed_sync_contact", "NOT_ALLOWED");
        }
    }

    private void requestAddressBookPermission() {
        // If the permission is already granted there is no prompt: contacts sync at once and
        // ALLOWED is stored.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, REQUEST_ADDRESS_BOOK);
        } else {
            syncAddressBookPresenter.takeContacts(getContentResolver());
            FileUtils.setStringPreference(this, "is_allowed_sync_contact", "ALLOWED");
        }
    }

    private void saveRequiredAccessAddressBook(String status) {
        // Writes the same "ENVIRONMENT" file and key that getAllowedAccessBookStatus reads.
        // apply() updates the in-memory value at once and saves it to disk in the background.
        SharedPreferences sharedPreferences = this.getSharedPreferences("ENVIRONMENT", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("is_allowed_sync_contact", status);
        editor.apply();
    }

    private String getAllowedAccessBookStatus() {
        SharedPreferences sharedPrefAccessAddressBook = this.getSharedPreferences("ENVIRONMENT", Context.MODE_PRIVATE);
        // Returns "NOT_ASKED" when no answer is stored. Only the exact value "ALLOWED" skips the
        // prompt in showSaveUserDetailsSuccessful.
        return sharedPrefAccessAddressBook.getString("is_allowed_sync_contact", "NOT_ASKED");
    }
}
