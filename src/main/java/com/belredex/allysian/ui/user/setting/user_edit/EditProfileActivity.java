/*
 * Lets the user edit their profile: name, phone with country code, bio, avatar, location and
 * self-tags grouped by tag group. onCreate binds an EditProfilePresenter, which loads phone codes,
 * user details and tags and reports back through the view methods here, and a
 * SyncAddressBookPresenter for contacts. Tag state is spread over shared maps: mapTagSelected
 * holds chosen tags by id, mapGroupIsRequire counts choices per required group, and
 * mapLayout/mapTextView keep the views of single-choice groups so that one pick can reset its
 * siblings. A chosen ecosystem tag decides which dependent tag groups are shown. Done validates
 * and saves details first and sends tags only if validation passed.
 */
package com.belredex.allysian.ui.user.setting.user_edit;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.models.VerifyTagRequest;
import com.belredex.allysian.data.database.homedata.TagForSignUp;
import com.belredex.allysian.data.database.homedata.Tags;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.repository.ContactsDataRepository;
import com.belredex.allysian.data.repository.TagsDataRepository;
import com.belredex.allysian.presentation.auth.SyncAddressBookPresenter;
import com.belredex.allysian.presentation.auth.newsignup.CustomSpinnerAdapter;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.dialog.DialogFactory;
import com.belredex.allysian.ui.home.HomeActivity;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingActivity;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingPresenter;
import com.belredex.allysian.utils.AWSUtils;
import com.belredex.allysian.utils.DialogHelper;
import com.belredex.allysian.utils.FileUtils;
import com.belredex.allysian.utils.Navigator;
import com.belredex.allysian.utils.PhoneUtils;
import com.belredex.allysian.utils.ProgressRequestBody;
import com.belredex.allysian.utils.StringUtil;
import com.belredex.allysian.utils.UIUtils;
import com.belredex.allysian.utils.downloadimage.FileUtil;
import com.belredex.allysian.utils.downloadimage.ImageUtils;
import com.belredex.allysian.utils.listener.ListenerVerificationCode;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apmem.tools.layouts.FlowLayout;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.RuntimePermissions;

import ul.helpers.GeneralHelper;
import ul.helpers.imagepicker.MediaItem;
import ul.helpers.imagepicker.utils.FileCache;

@RuntimePermissions
public class EditProfileActivity extends BaseActivity implements EditProfilePresenter.View,
    SyncAddressBookPresenter.View,
    DialogInterface.OnClickListener,
    AdapterView.OnItemSelectedListener,
    ProgressRequestBody.UploadCallbacks {

  private static final int REQUEST_ADDRESS_BOOK = 1;

  /**
   * Extra key under which the cropped or uploaded image path is handed back to the caller in the
   * result intent.
   */
  public static final String IMAGE_PATH_USER_PROFILE = "EditProfileActivity.imagePathUserProfile";
  /**
   * Request codes of the edit screens; when any of them returns RESULT_OK, onActivityResult
   * reloads the user details and the tags.
   */
  public static final int EDIT_INTEREST_REQUEST_CODE = 103;
  public static final int EDIT_IDENTITY_REQUEST_CODE = 104;
  public static final int EDIT_LOCATION_REQUEST_CODE = 105;

  public static Map<String, Tags> mapTagSelectedInterests = new HashMap<>();
  public static Map<String, Tags> mapTagSelectedLocation = new HashMap<>();
  public static Map<String, Tags> mapTagSelectedPerformance = new HashMap<>();
  public static Map<String, Tags> mapTagSelectedIdentity = new HashMap<>();

  /**
   * Path returned by the crop screen. setResult only returns a result when this is set, and valid
   * uses it as the photo path when not in edit mode.
   */
  private String returnedPath = null;
  /**
   * From the "arg_is_edit_mode" extra, defaulting to true; when false, valid insists on a photo.
   */
  private boolean isEditMore;
  /**
   * Set only on the GIF path, which skips cropping; onBackPressed returns it only after a
   * successful save.
   */
  private String uploadedImagePath = null;
  private boolean isUserSaved;
  /**
   * Mirrors of the text fields, kept current by the watchers in eventKeyBoard. showUserDetails
   * prefers them over stored values, so a reload after a tag edit keeps unsaved typing. They are
   * cleared on cancel and after a save attempt.
   */
  private String bioTemp = null;
  private String firstNameTemp;
  private String lastNameTemp;
  private String phoneTemp;
  private EditProfilePresenter editProfilePresenter;
  private UserDBEntity user;
  /**
   * Filled by showPhones and passed back to the presenter in showUserDetails.
   */
  private String[] phoneCodes;
  /**
   * Cache file the camera writes to; read back when REQUEST_CAMERA returns.
   */
  private Uri imageURI;
  private SyncAddressBookPresenter syncAddressBookPresenter;
  /**
   * Turned off once an environment change starts, which makes the pre-M contacts dialog fall
   * straight through to onBackPressed.
   */
  private boolean isShowDialogSyncContact = true;
  private Dialog permissionDialog;
  private ProgressDialog progressDialog;

  @BindView(R.id.profileHolder)
  ScrollView profileHolder;
  @BindView(R.id.progressBar)
  ProgressBar progressBar;

  @BindView(R.id.edtFirstName)
  EditText edtFirstName;
  @BindView(R.id.edtLastName)
  EditText edtLastName;
  @BindView(R.id.edtPhone)
  EditText edtPhone;
  @BindView(R.id.countryCodeSpinner)
  Spinner countryCodeSpinner;
  @BindView(R.id.user_settings_photo)
  ImageView ivPhoto;
  @BindView(R.id.edtTypeSomething)
  EditText edtTypeSomething;
  @BindView(R.id.layoutFlow)
  FlowLayout layoutFlow;
  @BindView(R.id.layoutLocationFlow)
  FlowLayout layoutLocationFlow;
  @BindView(R.id.locationUpdate)
  ImageView locationUpdate;

  /**
   * Written by saveUserDetail and read by onDoneClick to decide whether tags are sent.
   */
  private boolean isValidUserInfo = true;
  /**
   * Titles of required groups, collected in addDataGroupTitle; headings whose title is in this
   * list get a red asterisk.
   */
  private List<String> listTitleRequire = new ArrayList<>();
  /**
   * Ids of every group that had at least one tag drawn; sent with the selected tag ids.
   */
  private List<Integer> listGroupId = new ArrayList<>();

  /**
   * Required group title mapped to how many of its tags are chosen. Tagged tags raise it at draw
   * time, clicks raise or lower it, and verification results set it.
   */
  private Map<String, Integer> mapGroupIsRequire = new LinkedHashMap<>();
  /**
   * Tag id mapped to the chosen tag; the source for saveUserChoseTag and isRequiredGroupsSet.
   */
  private Map<Integer, TagForSignUp> mapTagSelected = new HashMap<>();

  /**
   * Per single-choice group title, its chip backgrounds and titles, so that selecting one chip can
   * recolor all the others.
   */
  private Map<String, List<LinearLayout>> mapLayout = new HashMap<>();
  private Map<String, List<TextView>> mapTextView = new HashMap<>();

  private List<TagForSignUp> tagsList = new ArrayList<>();
  /**
   * Buffers for the single-choice group named by titleSave while its chips are being added. They
   * are moved into mapLayout/mapTextView when the group changes or its heading loop ends.
   */
  private List<LinearLayout> layouts = new ArrayList<>();
  private List<TextView> textViews = new ArrayList<>();

  private String titleSave = "";
  /**
   * The chosen ecosystem tag. Groups whose experience value differs from its tagId are hidden;
   * null means nothing is hidden.
   */
  private TagForSignUp experienceTag = null;

  /**
   * Tag and chip waiting for a verification answer. Set when the code is applied and read by both
   * verify result callbacks.
   */
  private View viewVerify;
  private TagForSignUp tagVerify;
  /**
   * Location parts. With exactly three entries, saveUserDetail sends them as three separate
   * fields.
   */
  private List<String> listInfoAddr = new ArrayList<>();
  private Dialog loadingDialog;

  /**
   * Created in onCreate with the environment-change message. It is also shown during save, and it
   * is retitled on the GIF upload paths.
   */
  private ProgressDialog loadingProgressDialog;

  /**
   * Hex chip colors for unselected and selected tags, set in getColorFromWhiteLabelSetting.
   */
  private String smartTagsColor;
  private String smartTagsSelectedColor;

  /**
   * Static flag that a click on an ecosystem tag raises. changeUserEnv clears it after a
   * successful environment reload; onCreate resets it for every new screen.
   */
  public static boolean isChangeUserEnv = false;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_edit_profile);
    // Colors must be resolved before any tag is drawn, because settingWhiteLabelTags reads
    // smartTagsColor and smartTagsSelectedColor.
    getColorFromWhiteLabelSetting();
    initUI();
    // The presenter is bound before any load call so that its callbacks have a view. Details are
    // requested before tags because showContentUiTags reads the user field that showUserDetails
    // sets.
    ServerAPI serverAPI = Dependencies.getServerAPI();
    TagsDataRepository tagsDataRepository = new TagsDataRepository(serverAPI);
    editProfilePresenter = new EditProfilePresenter(tagsDataRepository);
    editProfilePresenter.bindView(this);
    editProfilePresenter.getPhoneNumberArray();
    editProfilePresenter.loadUserDetails();
    editProfilePresenter.loadOnboardingSelfTagging();
    // Sync Address Book
    ContactsDataRepository contactsDataRepository = new ContactsDataRepository(serverAPI);
    syncAddressBookPresenter = new SyncAddressBookPresenter(contactsDataRepository);
    syncAddressBookPresenter.bindView(this);
    // Hands the launching intent to the sync presenter.
    syncAddressBookPresenter.getIntentUsers(getIntent());

    // Watchers are attached after initUI, so later setText calls in showUserDetails and showPhones
    // also update the temp fields.
    eventKeyBoard();
    isChangeUserEnv = false;
    // Created here so it exists before any of the methods that show, retitle or dismiss it can
    // run.
    loadingProgressDialog = DialogFactory.createLoadingDialog(this, getString(R.string.dialog_content_change_system_evn));
  }

  /**
   * White-label colors are used only when the shared presenter exists and reports a main color;
   * otherwise two fixed greens are used.
   */
  private void getColorFromWhiteLabelSetting() {
    if (WhiteLabelSettingActivity.whiteLabelSettingPresenter != null
        && WhiteLabelSettingActivity.whiteLabelSettingPresenter.colorMain() != null) {
      smartTagsColor = WhiteLabelSettingActivity.whiteLabelSettingPresenter.smartTagsColor();
      smartTagsSelectedColor = WhiteLabelSettingActivity.whiteLabelSettingPresenter.smartTagsSelectedColor();
    } else {
      smartTagsColor = "#d0f1dc";
      smartTagsSelectedColor = "#00c853";
    }
  }

  /**
   * Reads the edit-mode flag, makes Done or Enter on the phone field close the keyboard, and fills
   * the country code spinner with the user's code preselected.
   */
  private void initUI() {
    isEditMore = getIntent().getBooleanExtra("arg_is_edit_mode", true);
    loadingDialog = DialogFactory.createLoadingDialog(this);
    final EditProfileActivity that = this;
    edtPhone.setOnEditorActionListener((v, actionId, event) -> {
      boolean handled = false;
      // Covers a hardware Enter key-down; event is null for plain IME actions, so it is checked
      // first.
      boolean key_done = (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER &&
          event.getAction() == KeyEvent.ACTION_DOWN);

      if (actionId == EditorInfo.IME_ACTION_DONE || key_done) {
        UIUtils.hideSoftKeyboard(that);
        handled = true;
      }
      return handled;
    });
    UserDBEntity userDBEntity = UserDBEntity.get();
    String codeCountryPhone = null;
    if (userDBEntity != null) {
      codeCountryPhone = userDBEntity.country_code;
    }
    // A missing stored code falls back to "+1".
    if (StringUtil.isEmptyString(codeCountryPhone)) {
      codeCountryPhone = "+1";
    }

    ArrayList<String> countryCodeArray = PhoneUtils.getSupportCountryCodes();
    if (countryCodeArray != null
        && countryCodeArray.size() > 0) {
      String[] countryCodes = new String[countryCodeArray.size()];
      int countrySelect = 0;
      // If no supported code matches, the spinner stays on index 0; if several match, the last one
      // wins.
      for (int i = 0; i < countryCodeArray.size(); i++) {
        countryCodes[i] = countryCodeArray.get(i);
        if (countryCodeArray.get(i).equals(codeCountryPhone)) {
          countrySelect = i;
        }
      }
      countryCodeSpinner.setOnItemSelectedListener(this);
      CustomSpinnerAdapter adapter = new CustomSpinnerAdapter(getContext(), R.layout.spinner_item, countryCodes);
      countryCodeSpinner.setAdapter(adapter);
      countryCodeSpinner.setSelection(countrySelect);
    }
  }

  @OnClick(R.id.user_settings_photo)
  public void onSelectPhotoClick() {
    // Each tap names a new cache file by the current time in milliseconds, so an earlier capture
    // is never overwritten.
    FileCache fileCache = new FileCache(this);
    imageURI = Uri.fromFile(new File(fileCache.getCacheDir().getAbsolutePath() +
        "/" + System.currentTimeMillis() + ".jpeg"));
    // The picker dialog opens only when the white-label presenter exists; otherwise the tap does
    // nothing. Its button callback is onClick further down in this class.
    if (WhiteLabelSettingActivity.whiteLabelSettingPresenter != null) {
      String colorSelect = WhiteLabelSettingActivity.whiteLabelSettingPresenter.PhotoDialogSelectedColor();
      DialogFactory.createSelectAvatarDialog(this, imageURI, 1, colorSelect, this)
          .show();
    }
  }

  @OnClick(R.id.doneButton)
  public void onDoneClick() {
    // saveUserDetail fires the details request and sets isValidUserInfo, and the tags are sent
    // only if validation passed. The two requests are independent calls.
    saveUserDetail();
    if (!isValidUserInfo)
      return;
    saveUserChoseTag();
  }

  @OnClick(R.id.cancelButton)
  public void onCancelClick() {
    // Clears the temp fields and closes without setting a result.
    bioTemp = null;
    phoneTemp = null;
    lastNameTemp = null;
    firstNameTemp = null;

    finish();
  }

  @Override
  public void setResult() {
    // Returns only when a crop path exists; it then also finishes the activity, which the caller
    // in showSaveUserDetailsSuccessful relies on.
    if (returnedPath != null) {
      Intent result = getIntent();
      result.putExtra(IMAGE_PATH_USER_PROFILE, returnedPath);
      setResult(RESULT_OK, result);
      finish();
    }
  }

  private void saveUserDetail() {
    String firstName = edtFirstName.getText().toString().trim();
    String lastName = edtLastName.getText().toString().trim();
    String phoneNumber = edtPhone.getText().toString().trim();
    String typeSomething = edtTypeSomething.getText().toString().trim();
    // Stays empty when the spinner has no selection, so the phone check then runs without a
    // country code.
    String currentSelectedCode = "";
    if (countryCodeSpinner.getSelectedItem() != null) {
      currentSelectedCode = countryCodeSpinner.getSelectedItem().toString();
    }
    // An empty phone is allowed; a non-empty one must be valid for the selected code. This early
    // return keeps the temp fields.
    if (phoneNumber.length() > 0 && !PhoneUtils.isValid(phoneNumber, currentSelectedCode)) {
      DialogFactory.showSimpleDialog(this,
          getString(R.string.title_popup_error),
          getString(R.string.message_invalid_phone));
      isValidUserInfo = false;
      return;
    }
    // Checks names, photo (outside edit mode) and required tag groups; the first failure shows its
    // own dialog.
    isValidUserInfo = valid(firstName, lastName, phoneNumber, typeSomething, returnedPath);
    if (isValidUserInfo) {
      UIUtils.hideSoftKeyboard(this);
      // Location goes as three extra fields only when exactly three parts exist; otherwise the
      // overload without location is used.
      if (listInfoAddr != null && listInfoAddr.size() == 3) {
        editProfilePresenter.saveUserDetails(firstName, lastName,
            phoneNumber, currentSelectedCode, typeSomething, listInfoAddr.get(0), listInfoAddr.get(1), listInfoAddr.get(2));
      } else
        editProfilePresenter.saveUserDetails(firstName, lastName,
            phoneNumber, currentSelectedCode, typeSomething);

    }
    // Temp fields are cleared whether or not validation passed.
    bioTemp = null;
    phoneTemp = null;
    lastNameTemp = null;
    firstNameTemp = null;
  }

  private void saveUserChoseTag() {
    // Ids come out in HashMap iteration order, so the order sent is not defined.
    List<Integer> tagIDs = new ArrayList<>();
    for (Map.Entry<Integer, TagForSignUp> entry : mapTagSelected.entrySet()) {
      tagIDs.add(entry.getValue().tagId);
    }
    editProfilePresenter.saveTagsList(tagIDs, getListGroupId());
  }

  @Override
  public void changeUserEnv() {
    // Runs only when this screen or HomeActivity flagged an environment change; otherwise this
    // does nothing.
    if (isChangeUserEnv || HomeActivity.isChangeUserEnv) {
      // Stops the pre-M contacts dialog from opening while the environment changes.
      isShowDialogSyncContact = false;
      showLoadingLoginUi();
      whiteLabelSettingPresenter = new WhiteLabelSettingPresenter();
      whiteLabelSettingPresenter.bindView(this);
      // On success, broadcasts the white-label update, reloads the S3 settings and clears one
      // flag, this screen's first. The loading dialog is hidden whatever the result.
      whiteLabelSettingPresenter.callWhiteLabelUserEnv(result -> {
        if (result) {
          Navigator.sendBroadUpdateWL(this);
          whiteLabelSettingPresenter.s3BucketWLSetting();
          if (isChangeUserEnv) {
            isChangeUserEnv = false;
          } else if (HomeActivity.isChangeUserEnv) {
            HomeActivity.isChangeUserEnv = false;
          }
        }
        hideLoadingDialog();
      });
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    if (resultCode == RESULT_OK) {
      String pathPhoto = "";
      String pathAvatar = "";
      switch (requestCode) {
        // Media picker result: the first item's MediaStore id is turned into a content URI and
        // then into a file path.
        case 20:
          ArrayList<MediaItem> mediaItems = data.getParcelableArrayListExtra("selectedMedia");
          Uri mediaUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
              Integer.toString(mediaItems.get(0).id));
          pathPhoto = GeneralHelper.getRealPathFromURI(this, mediaUri);
          break;
        case Navigator.REQUEST_CAMERA:
          // The camera wrote to imageURI, set in onSelectPhotoClick.
          pathPhoto = imageURI.getPath();
          break;
        case Navigator.REQUEST_AVATAR:
          // Avatar picker result: a path string that imageProcessChooseAvatar resolves, possibly
          // from a URL.
          pathAvatar = data.getStringExtra("selectedMedia");
          break;
      }
      // An avatar path wins over a photo path; both empty means nothing happens.
      if (!TextUtils.isEmpty(pathAvatar)) {
        imageProcessChooseAvatar(pathAvatar);
      } else if (!TextUtils.isEmpty(pathPhoto)) {
        imageProcess(pathPhoto, pathPhoto);
      }
    }
    // Any of the three edit screens returning OK reloads the details and tags, which redraws every
    // tag group.
    if (requestCode == EDIT_INTEREST_REQUEST_CODE && resultCode == RESULT_OK
        || requestCode == EDIT_IDENTITY_REQUEST_CODE && resultCode == RESULT_OK
        || requestCode == EDIT_LOCATION_REQUEST_CODE && resultCode == RESULT_OK) {
      editProfilePresenter.loadUserDetails();
      editProfilePresenter.loadOnboardingSelfTagging();
    }
    // The crop screen returns its file under "path". It is kept for setResult and valid, and
    // uploaded only if the file exists.
    if (resultCode == RESULT_OK && requestCode == Navigator.REQUEST_CROP) {
      returnedPath = data.getExtras().getString("path");
      Toast.makeText(this, R.string.upload_your_photo_profile, Toast.LENGTH_SHORT).show();
      File file = new File(returnedPath);
      if (file.exists())
        editProfilePresenter.uploadImage(file, this);
    }
  }

  /**
   * Non-GIF images go to the crop screen, and their upload starts from the crop result. GIFs skip
   * cropping and are uploaded here.
   */
  private void imageProcess(String path, String pathTemp) {
    if (!FileUtil.isGifExtension(path)) {
      Navigator.openCropImage(this, pathTemp);
    } else {
      // GIFs over 10 MB are refused: a 12.5 MB file gives true and shows the dialog, while 9.8 MB
      // goes on to upload.
      boolean isTooBig = FileUtil.getFileSizeMb(pathTemp) > 10.0F;
      if (isTooBig) {
        DialogHelper.constructAlertDialogWithOkButton(this, getString(R.string.gif_error_title),
            getString(R.string.gif_image_is_too_big_message),
            (dialog, which) -> dialog.dismiss()).show();
        return;
      }
      File file = new File(pathTemp);
      // Recorded before the existence check, so onBackPressed may return it even when no upload
      // started.
      uploadedImagePath = pathTemp;
      if (file.exists()) {
        Toast.makeText(this, R.string.upload_your_photo_profile, Toast.LENGTH_SHORT).show();
        loadingProgressDialog.setTitle(getString(R.string.cool_gif_title));
        loadingProgressDialog.setMessage(getString(R.string.optimizing_image_message));
        editProfilePresenter.uploadImage(file, this);
      }
    }
  }

  /**
   * Resolves the chosen avatar to a local file off the click path, then follows the same
   * crop-or-GIF rules as imageProcess. The GIF check uses the original path, while the size check
   * uses the local copy.
   */
  private void imageProcessChooseAvatar(final String path) {
    EditProfileActivity that = this;
    ImageUtils.getPathImageFromUrlAsync(this, path)
        .subscribe(pathTemp -> {
          if (!FileUtil.isGifExtension(path)) {
            Navigator.openCropImage(that, pathTemp);
          } else {
            boolean isTooBig = FileUtil.getFileSizeMb(pathTemp) > 10.0F;
            if (isTooBig) {
              DialogHelper.constructAlertDialogWithOkButton(that, that.getString(R.string.gif_error_title),
                  that.getString(R.string.gif_image_is_too_big_message),
                  (dialog, which) -> dialog.dismiss()).show();
              return;
            }
            File file = new File(pathTemp);
            uploadedImagePath = pathTemp;
            if (file.exists()) {
              Toast.makeText(that, R.string.upload_your_photo_profile, Toast.LENGTH_SHORT).show();
              loadingProgressDialog.setTitle(that.getString(R.string.cool_gif_title));
              loadingProgressDialog.setMessage(that.getString(R.string.optimizing_image_message));
              // This overload also receives the original avatar path next to the local file.
              editProfilePresenter.uploadImage(file, path, that);
            }
          }
        }, Throwable::printStackTrace);
  }

  @Override
  public void showUserDetails(@NonNull UserDBEntity user) {
    this.user = user;
    // The avatar URI is built from the stored image path and name. Picasso's cache entry for it is
    // dropped so that a newly uploaded picture is not shown stale.
    Uri uri = AWSUtils.getUri(user.image_path, user.image_name);
    Picasso.with(this)
        .invalidate(uri);
    if (ivPhoto != null) {
      Glide.with(this).load(uri)
          .apply(new RequestOptions()
              .placeholder(R.drawable.icn_empty_avatar)
              .fitCenter()
              .error(R.drawable.icn_empty_avatar)
              .apply(RequestOptions.circleCropTransform()))
          .into(ivPhoto);
    }
    // Draws the avatar again through the shared helper after the Glide load above.
    UIUtils.showAvatarUI(this, user, ivPhoto, R.drawable.icn_empty_avatar);
    if (editProfilePresenter != null)
      editProfilePresenter.getUserContryCode(phoneCodes, user, phoneTemp);


    // Unsaved typing wins over stored values; see the temp fields.
    if (firstNameTemp == null) {
      // A null field is shown as empty text.
      edtFirstName.setText(user.first_name);
    } else {
      edtFirstName.setText(firstNameTemp);
    }

    if (lastNameTemp == null) {
      edtLastName.setText(user.last_name);
    } else {
      edtLastName.setText(lastNameTemp);
    }


    if (bioTemp == null) {
      edtTypeSomething.setText(user.bio);
    } else {
      edtTypeSomething.setText(bioTemp);
    }
  }

  @Override
  public void showUploadSuccess(@NonNull UserDBEntity user) {
    // Uses the gray circle placeholder rather than the empty-avatar icon used on load.
    UIUtils.showAvatarUI(this, user, ivPhoto, R.drawable.bg_gray_place_holder_circle);
  }

  @Override
  public void updateLocationTags() {
    editProfilePresenter.loadOnboardingSelfTagging();
  }

  @Override
  public void showContentUiLocation(@NonNull List<String> strings) {
    // The presenter may call this off the main thread, and views are touched here.
    runOnUiThread(() -> {
      listInfoAddr = strings;
      setupLocationLayout();
    });
  }

  @Override
  public void stopLocationAnimation() {
    runOnUiThread(() -> {
      // Ends the rotation that updateUserLocation started.
      locationUpdate.clearAnimation();
    });
  }

  private void setupLocationLayout() {
    // Rebuilds the location chips from scratch.
    layoutLocationFlow.removeAllViews();
    for (String item : listInfoAddr) {
      addLocationTagChild(item);
    }
  }

  private void addLocationTagChild(String address) {
    View viewTagChild = getLayoutInflater()
        .inflate(R.layout.item_fragment_login_new_fourth_tag, layoutLocationFlow, false);
    TextView txtTitle = ButterKnife.findById(viewTagChild, R.id.txtTitle);

    // Location chips always use the selected color and have no click listener.
    updateTagItemUiLocation(viewTagChild);

    txtTitle.setText(address);
    layoutLocationFlow.addView(viewTagChild);
  }

  private void updateTagItemUiLocation(View viewTagChild) {
    TextView txtTitle = ButterKnife.findById(viewTagChild, R.id.txtTitle);
    LinearLayout tagLayout = ButterKnife.findById(viewTagChild, R.id.lnTags);

    txtTitle.setTextColor(getResources().getColor(R.color.white));
    settingWhiteLabelTags(tagLayout, true);
  }

  @Override
  public void showContentUiTags(@NonNull List<TagForSignUp> tagsList) {
    // This method dereferences user.location, so showUserDetails must have set user, with a
    // non-null location, before tags arrive.
    hideLoadingUI();
    this.tagsList = tagsList;
    // Without a fetched location, the stored one is split on ", " and turned round. For example,
    // "City, State, Country" gives country, state and city, the order that decodeLocation builds
    // and saveUserDetail sends.
    if (listInfoAddr.size() == 0 && !user.location.isEmpty()) {
      String[] locationParts = user.location.split(", ");
      listInfoAddr = new ArrayList<String>(Arrays.asList(locationParts));
      Collections.reverse(listInfoAddr);
    }
    setupLocationLayout();
    // Location refresh goes through the generated permission check, which calls updateUserLocation
    // once the permission is granted.
    locationUpdate.setOnClickListener(view -> {
      EditProfileActivityPermissionsDispatcher.updateUserLocationWithPermissionCheck(this);
    });
    // The ecosystem tag is picked before drawing so that updateTagsUI can hide the groups that do
    // not belong to it.
    experienceTag = getExperienceTag();
    updateTagsUI();
  }

  @NeedsPermission({"android.permission.ACCESS_COARSE_LOCATION"})
  protected void updateUserLocation() {
    // The refresh icon keeps spinning until the presenter calls stopLocationAnimation.
    Animation rotate = AnimationUtils.loadAnimation(this, R.anim.rotate_clockwise);
    locationUpdate.startAnimation(rotate);
    editProfilePresenter.getLocation();
  }


  @OnNeverAskAgain({"android.permission.ACCESS_COARSE_LOCATION"})
  protected void neverAskCameraPermissionsSelected() {
    final EditProfileActivity that = this;
    new AlertDialog.Builder(this.getContext())
        .setTitle(getString(R.string.location_permission_dialog_title))
        .setMessage(getString(R.string.location_permission_dialog_message))
        .setPositiveButton(getString(R.string.dialog_allow_button_title), (dialog, which) -> Navigator.openDeviceAppSetting(that))
        .setNegativeButton(getString(R.string.dialog_dont_allow_button_title), (dialog, which) -> dialog.dismiss())
        .create()
        .show();
  }



  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Forwards to the generated dispatcher so that the annotated method runs after a grant.
    EditProfileActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);

  }

  /**
   * Redraws the whole tag area: for each group title in display order, a heading and then that
   * group's chips. Along the way it fills listGroupId, seeds mapGroupIsRequire and puts
   * already-tagged tags into mapTagSelected. For example, a required group with two tagged tags
   * ends with a count of 2.
   */
  private void updateTagsUI() {
    layoutFlow.removeAllViews();
    List<String> listTitle = addDataGroupTitle(tagsList);
    if (listTitle == null) {
      return;
    }

    for (String mTagTitle : listTitle) {
      View viewTagTitle = LayoutInflater.from(getContext()).inflate(R.layout.item_title_tag, null, false);
      ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      viewTagTitle.setLayoutParams(layoutParams);
      TextView tvTitle = ButterKnife.findById(viewTagTitle, R.id.tv_title_group_tag);

      String title = mTagTitle.toUpperCase();

      // The uppercased title is compared with a string resource and swapped for the birth-year
      // wording.
      if (title.equals(getString(R.string.generation))) {
        title = getString(R.string.generation_birth_year);
      }
      for (int i = 0; i < listTitleRequire.size(); i++) {
        if (mTagTitle.equals(listTitleRequire.get(i))) {
          // Title text is rendered through Html.fromHtml, so the asterisk is a red font tag.
          title = title + " <font color='#FA450D'>*</font>";
          break;
        }
      }
      tvTitle.setText(Html.fromHtml(title));
      tvTitle.setTextSize(16);
      layoutFlow.addView(viewTagTitle);
      int count = 0;
      // Scans the whole list for each title, so the work grows with groups times tags.
      for (TagForSignUp mTag : tagsList) {
        if (mTagTitle.equals(mTag.tag_group.title)) {
          if (!listGroupId.contains(mTag.tag_group.id))
            listGroupId.add(mTag.tag_group.id);
          // A required group starts at 0 only when first seen; tagged tags then add 1 each.
          if (mTag.tag_group.is_required && !mapGroupIsRequire.containsKey(mTag.tag_group.title))
            mapGroupIsRequire.put(mTag.tag_group.title, 0);
          if (mTag.tagged) {
            mapTagSelected.put(mTag.tagId, mTag);
            mTag.isChecked = mTag.tagged;
            if (mTag.tag_group.is_required)
              mapGroupIsRequire.put(mTag.tag_group.title, mapGroupIsRequire.get(mTag.tag_group.title) + 1);
          }
          count++;
          addTagChild(mTag);
          // The heading takes the experience value of its first dependent tag as an Integer view
          // tag. updateTagGroups uses it to hide or show the heading.
          if (mTag.tag_group.experience != 0 && viewTagTitle.getTag() == null) {
            viewTagTitle.setTag(mTag.tag_group.experience);
          }
        }
      }
      // Flushes the last single-choice buffer of this heading so that its chips are in mapLayout
      // before any click.
      if (layouts != null && textViews != null && layouts.size() > 0 && textViews.size() > 0) {
        mapLayout.put(titleSave, layouts);
        mapTextView.put(titleSave, textViews);
        layouts = new ArrayList<>();
        textViews = new ArrayList<>();
      }
      // A heading with no matching tags is removed again.
      if (count == 0) layoutFlow.removeView(viewTagTitle);
    }
    createWorkaround();
    updateTagGroups();
  }

  private void createWorkaround() {
    // Posted so that it runs after layout, when the child positions are known.
    layoutFlow.post(() -> {
      View lastChild = layoutFlow.getChildAt(layoutFlow.getChildCount() - 1);
      if (lastChild == null) return;
      int lastChildTop = lastChild.getTop();

      // Adds a spacer when the last child sits at or below the flow's height. For example, height
      // 800 with the last child at top 820 and height 40 gives a spacer of 820 - 800 + 40 = 60.
      if (lastChildTop >= layoutFlow.getHeight()) {
        int spacerHeight = lastChildTop - layoutFlow.getHeight() + lastChild.getHeight();
        View space = new View(getContext());
        ViewGroup.LayoutParams llp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, spacerHeight);
        space.setLayoutParams(llp);
        layoutFlow.addView(space);
      }
    });
  }

  private TagForSignUp getExperienceTag() {
    // Returns the first tagged tag of an ecosystem group in list order, or null when none is
    // tagged.
    for (TagForSignUp tag : tagsList) {
      if (tag.tag_group != null && tag.tag_group.is_ecosystem_group && tag.tagged) {
        return tag;
      }
    }
    return null;
  }

  private void updateTagItemUI(TagForSignUp tagSignUp, View view) {
    TextView txtTitle = ButterKnife.findById(view, R.id.txtTitle);
    LinearLayout lnTags = ButterKnife.findById(view, R.id.lnTags);

    // Colors the chip from isChecked. A checked tag is also put into mapTagSelected; an unchecked
    // one is not removed here, so callers remove it themselves.
    if (!tagSignUp.isChecked) {
      txtTitle.setTextColor(getResources().getColor(R.color.brownish_grey));
      settingWhiteLabelTags(lnTags, false);
    } else {
      txtTitle.setTextColor(getResources().getColor(R.color.white));
      settingWhiteLabelTags(lnTags, true);
      mapTagSelected.put(tagSignUp.tagId, tagSignUp);
    }
  }

  private void settingWhiteLabelTags(LinearLayout lnTags, boolean isTags) {
    // Backgrounds are built from the white-label hex colors set in getColorFromWhiteLabelSetting.
    if (isTags) {
      lnTags.setBackground(UIUtils.getShapeDrawableColor(getContext(), smartTagsSelectedColor));
    } else {
      lnTags.setBackground(UIUtils.getShapeDrawableColor(getContext(), smartTagsColor));
    }
  }

  private void addTagChild(TagForSignUp tagSignUp) {
    View view = LayoutInflater.from(getContext()).inflate(R.layout.item_fragment_login_new_fourth_tag, layoutFlow, false);
    final LinearLayout lnTags = ButterKnife.findById(view, R.id.lnTags);
    TextView txtTitle = ButterKnife.findById(view, R.id.txtTitle);

    // Dependent chips carry {tagId, experience} as an int[] view tag, which updateTagGroups tells
    // apart from the Integer on headings.
    if (tagSignUp.tag_group.experience != 0) {
      view.setTag(new int[]{tagSignUp.tagId, tagSignUp.tag_group.experience});
    }
    // updateTagsUI adds chips group by group, so a title change marks a new single-choice group.
    // The previous buffer is then stored and a new one is started.
    if (!tagSignUp.tag_group.is_multiple) {
      if (!titleSave.equals("") && titleSave.equals(tagSignUp.tag_group.title)) {
        if (titleSave.equals(tagSignUp.tag_group.title)) {
          layouts.add(lnTags);
          textViews.add(txtTitle);
        }
      } else {
        if (!titleSave.equals(tagSignUp.tag_group.title)) {
          if (layouts != null && textViews != null && layouts.size() > 0 && textViews.size() > 0) {
            mapLayout.put(titleSave, layouts);
            mapTextView.put(titleSave, textViews);
          }
        }
        layouts = new ArrayList<>();
        textViews = new ArrayList<>();
        layouts.add(lnTags);
        textViews.add(txtTitle);
        titleSave = tagSignUp.tag_group.title;
      }
    }

    view.setOnClickListener(v -> {
      // Single-choice groups toggle through mapLayout so that siblings are reset; multiple-choice
      // groups toggle each chip on its own.
      if (!tagSignUp.tag_group.is_multiple) {
        if (tagSignUp.tag_group.is_required) {
          // In a required single-choice group, the count becomes 0 on deselect and 1 on select.
          if (tagSignUp.isChecked)
            mapGroupIsRequire.put(tagSignUp.tag_group.title, 0);
          else
            mapGroupIsRequire.put(tagSignUp.tag_group.title, 1);
        }
        if (!tagSignUp.verification_required) {
          for (Map.Entry<String, List<LinearLayout>> entry : mapLayout.entrySet()) {
            if (tagSignUp.tag_group.title.equals(entry.getKey())) {
              if (tagSignUp.isChecked) {
                // A chip in the group titled "Experience" cannot be deselected by clicking it
                // again.
                if (!tagSignUp.tag_group.title.equalsIgnoreCase("Experience")) {
                  updateTagItemUI(view, entry.getValue(), mapTextView.get(entry.getKey()), tagSignUp, true);
                  tagSignUp.isChecked = false;
                }
              } else {
                updateTagItemUI(view, entry.getValue(), mapTextView.get(entry.getKey()), tagSignUp, false);
                tagSignUp.isChecked = true;
              }
            }
          }
        } else {
          // A tag that needs verification can only be toggled when it has a verification code.
          // Deselecting it is immediate; selecting it waits for the code dialog.
          if (tagSignUp.verification_code != null) {
            if (tagSignUp.isChecked) {
              mapTagSelected.remove(tagSignUp.tagId);
              tagSignUp.isChecked = false;
              updateTagItemUI(tagSignUp, view);
            } else {
              if (tagSignUp.tag_group.is_required) {
                // The required count stays 0 until showResultVerifyCodeForNotMultiple sets it to 1
                // on success.
                mapGroupIsRequire.put(tagSignUp.tag_group.title, 0);
              }
              showDialogVerificationCode(view, tagSignUp, false);
            }
          }
        }
      } else {
        if (tagSignUp.isChecked) {
          mapTagSelected.remove(tagSignUp.tagId);
          tagSignUp.isChecked = false;
          // The count drops by one, or becomes 0 when missing; for example, 2 selected tags become
          // 1.
          if (tagSignUp.tag_group.is_required)
            mapGroupIsRequire.put(tagSignUp.tag_group.title, mapGroupIsRequire.get(tagSignUp.tag_group.title) != null ? mapGroupIsRequire.get(tagSignUp.tag_group.title) - 1 : 0);

        } else {
          if (tagSignUp.tag_group.is_required)
            mapGroupIsRequire.put(tagSignUp.tag_group.title, mapGroupIsRequire.get(tagSignUp.tag_group.title) != null ? mapGroupIsRequire.get(tagSignUp.tag_group.title) + 1 : 1);

          if ("sample-brand".equals("solar_system")) {
            mapTagSelected.put(tagSignUp.tagId, tagSignUp);
            tagSignUp.isChecked = true;
          } else {
            if (!tagSignUp.verification_required) {
              mapTagSelected.put(tagSignUp.tagId, tagSignUp);
              tagSignUp.isChecked = true;
            } else {
              if (tagSignUp.verification_code != null) {
                // The +1 made above is taken back, so the count changes only when
                // showResultVerifyCodeForMultiple confirms the code.
                if (tagSignUp.tag_group.is_required)
                  mapGroupIsRequire.put(tagSignUp.tag_group.title, mapGroupIsRequire.get(tagSignUp.tag_group.title) != null ? mapGroupIsRequire.get(tagSignUp.tag_group.title) - 1 : 0);
                showDialogVerificationCode(view, tagSignUp, true);
              }
            }
          }
        }
      }

      // The clicked ecosystem tag becomes experienceTag even when it was just deselected, and it
      // flags an environment change. Groups are refiltered now unless verification is pending, in
      // which case the verification result refilters them.
      if (tagSignUp.tag_group.is_ecosystem_group) {
        experienceTag = tagSignUp;
        isChangeUserEnv = true;
        if (!tagSignUp.verification_required) {
          updateTagGroups();
        }
      }
      // Recolors the clicked chip after its isChecked was changed above.
      updateTagItemUI(tagSignUp, view);
    });
    // Initial color, which also puts a pre-tagged chip into mapTagSelected.
    updateTagItemUI(tagSignUp, view);

    txtTitle.setText(tagSignUp.title);
    layoutFlow.addView(view);

  }

  /**
   * Shows only the dependent chips and headings whose experience value equals experienceTag's
   * tagId, or all of them when no experienceTag is set. It then scrolls to a heading that has just
   * reappeared.
   */
  private void updateTagGroups() {
    View hiddenTagGroupToShow = null;
    for (int i = 0; i < layoutFlow.getChildCount(); i++) {
      if (layoutFlow.getChildAt(i).getTag() != null && layoutFlow.getChildAt(i).getTag() instanceof int[]) {
        int[] idTag = (int[]) layoutFlow.getChildAt(i).getTag();
        if (idTag.length == 2) {
          if (idTag[1] == 0) {
            continue;
          }
          // A chip is shown when there is no experience tag or when its experience equals that
          // tag's id.
          if (experienceTag != null && idTag[1] != experienceTag.tagId) {
            layoutFlow.getChildAt(i).setVisibility(View.GONE);
          } else {
            layoutFlow.getChildAt(i).setVisibility(View.VISIBLE);
          }
        }
      } else if (layoutFlow.getChildAt(i).getTag() != null) {
        if (experienceTag != null && ((int) layoutFlow.getChildAt(i).getTag() != experienceTag.tagId)) {
          layoutFlow.getChildAt(i).setVisibility(View.GONE);
        } else if (layoutFlow.getChildAt(i).getVisibility() == View.GONE) {
          layoutFlow.getChildAt(i).setVisibility(View.VISIBLE);
          hiddenTagGroupToShow = layoutFlow.getChildAt(i);
        }
      }
    }
    if (hiddenTagGroupToShow != null) {
      final View tagGroupToShow = hiddenTagGroupToShow;
      // scroll to the tag group that has just become visible
      hiddenTagGroupToShow.post(() -> {
        int[] flowLocation = new int[2];
        int[] groupLocation = new int[2];
        layoutFlow.getLocationInWindow(flowLocation);
        tagGroupToShow.getLocationInWindow(groupLocation);
        // Offset of the heading inside the flow, measured in window coordinates, plus the flow's
        // top. For example, a flow at window y 300 with top 500 and a heading at window y 900
        // gives 1100. A zero offset skips scrolling.
        int scrollY = groupLocation[1] - flowLocation[1] + layoutFlow.getTop();
        if (scrollY != layoutFlow.getTop()) {
          profileHolder.smoothScrollTo(0, scrollY);
        }
      });
    }
    // Only the tags hidden above leave the selection; tags of no experience (0) always show.
    // A checked tag that shows again is selected again.
    for (TagForSignUp tag : tagsList) {
      if (!tag.tag_group.is_ecosystem_group && tag.tag_group.experience != 0) {
        if (experienceTag != null && tag.tag_group.experience != experienceTag.tagId) {
          if (mapTagSelected.containsKey(tag.tagId)) {
            mapTagSelected.remove(tag.tagId);
          }
        } else if (tag.isChecked) {
          mapTagSelected.put(tag.tagId, tag);
        }
      }
    }
  }

  /**
   * Empty on purpose: saveUserDetail reads the spinner's selection directly.
   */
  @Override
  public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

  }

  @Override
  public void onNothingSelected(AdapterView<?> parent) {

  }

  /**
   * Recolors one single-choice group. isSelected true means the clicked chip is being deselected:
   * every chip turns plain and the tag leaves mapTagSelected. False selects it: the other chips
   * turn plain, every tag of the group is unchecked and removed, and only the clicked one is added
   * back. The caller sets its isChecked afterwards.
   */
  private void updateTagItemUI(View view, List<LinearLayout> layouts, List<TextView> textViews, TagForSignUp tagSignUp, boolean isSelected) {
    // Copies are used so that removing the clicked chip does not change the lists stored in
    // mapLayout.
    List<LinearLayout> clonedLayouts = new ArrayList<>(layouts);
    List<TextView> clonedTextViews = new ArrayList<>(textViews);

    if (!isSelected) {
      TextView txtTitle = ButterKnife.findById(view, R.id.txtTitle);
      LinearLayout lnTags = ButterKnife.findById(view, R.id.lnTags);

      clonedTextViews.remove(txtTitle);
      clonedLayouts.remove(lnTags);

      txtTitle.setTextColor(getResources().getColor(R.color.white));
      lnTags.setBackground(UIUtils.getShapeDrawableColor(getContext(), smartTagsSelectedColor));
    }
    for (LinearLayout lnTags : clonedLayouts) {
      lnTags.setBackground(UIUtils.getShapeDrawableColor(getContext(), smartTagsColor));
    }
    for (TextView txtTitle : clonedTextViews) {
      txtTitle.setTextColor(getResources().getColor(R.color.brownish_grey));
    }

    if (!isSelected) {
      for (TagForSignUp tag : tagsList) {
        if (tag.tag_group.title.equals(tagSignUp.tag_group.title)) {
          if (mapTagSelected.containsKey(tag.tagId)) {
            mapTagSelected.remove(tag.tagId);
          }
          tag.isChecked = false;
        }
      }
      mapTagSelected.put(tagSignUp.tagId, tagSignUp);

    } else {
      mapTagSelected.remove(tagSignUp.tagId);

    }
  }

  /**
   * Returns group titles in group order and reorders the list it is given. Tags are first sorted
   * by title, then stably by group order, and titles are collected in order of first appearance.
   * The final stable sort by tag order sets the order of chips within each group, with title order
   * breaking ties. Both order fields are unboxed, so they must be non-null.
   */
  private List<String> addDataGroupTitle(List<TagForSignUp> list) {
    List<String> listTitle = new ArrayList<>();
    // This sorts the tagsList field; updateTagsUI passes that same list in, so both sorts act on
    // one list.
    sortByAlphabetically();

    Collections.sort(list, (o1, o2) -> {
      Integer order1 = o1.tag_group.order;
      Integer order2 = o2.tag_group.order;
      return order1.compareTo(order2);
    });

    for (TagForSignUp item : list) {
      if (item.tag_group != null && item.tag_group.title != null &&
          !listTitle.contains(item.tag_group.title)) {
        if (item.tag_group.is_required)
          listTitleRequire.add(item.tag_group.title);
        listTitle.add(item.tag_group.title);
      }
    }
    Collections.sort(list, (o1, o2) -> {
      Integer order1 = o1.order;
      Integer order2 = o2.order;
      return order1.compareTo(order2);
    });
    return listTitle;
  }

  private void sortByAlphabetically() {
    Collections.sort(tagsList, (o1, o2) -> o1.title.compareToIgnoreCase(o2.title));
  }

  private void showDialogVerificationCode(View view, TagForSignUp tag, boolean isMultiple) {
    // On apply, the tag and chip are stored for the result callbacks and the code is sent with the
    // isMultiple flag. Cancel leaves the tag unchecked.
    DialogFactory.createVerificationCodeDialog(this, new ListenerVerificationCode() {
      @Override
      public void onApplyButtonListener(DialogInterface dialog, String content) {
        tagVerify = tag;
        viewVerify = view;
        VerifyTagRequest verifyTagRequest = new VerifyTagRequest(tag.tagId, content);
        editProfilePresenter.verifyTagCode(verifyTagRequest, isMultiple);
        dialog.dismiss();
      }

      @Override
      public void onCancelButtonListener(DialogInterface dialog) {

      }
    }).show();
  }

  @SuppressLint("StringFormatInvalid")
  private boolean isRequiredGroupsSet() {
    // Collects the required groups that are visible, meaning groups of no experience or of the
    // chosen experience. Groups with a selected tag are then removed. If any remain, one of them
    // is named in a dialog, and because a HashMap is used, which one is not defined.
    Map<Integer, String> mapIdGroupTitle = new HashMap<>();

    for (TagForSignUp itemTag : tagsList) {
      if (itemTag.tag_group.is_required && !mapIdGroupTitle.containsValue(itemTag.tag_group.id)) {
        if (itemTag.tag_group.experience == 0) {
          mapIdGroupTitle.put(itemTag.tag_group.id, itemTag.tag_group.title);
        } else if (experienceTag != null && itemTag.tag_group.experience == experienceTag.tagId) {
          mapIdGroupTitle.put(itemTag.tag_group.id, itemTag.tag_group.title);
        }
      }
    }
    for (Map.Entry<Integer, TagForSignUp> entry : mapTagSelected.entrySet()) {
      TagForSignUp tag = entry.getValue();
      mapIdGroupTitle.remove(tag.tag_group.id);
    }
    if (mapIdGroupTitle.size() > 0) {
      String groupTitle = mapIdGroupTitle.entrySet().iterator().next().getValue();
      DialogFactory.showSimpleDialog(this, getString(R.string.fragment_login_new_fourth_on_next_dialog_title),
          getString(R.string.fragment_login_new_fourth_on_next_dialog_message, groupTitle),
          new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
          });

    }
    return mapIdGroupTitle.size() == 0;
  }

  private List<Integer> getListGroupId() {
    for (Map.Entry<Integer, TagForSignUp> entry : mapTagSelected.entrySet()) {
    }
    return listGroupId;
  }

  @Override
  public void showResultVerifyCodeForMultiple(@NonNull boolean isSucceed) {
    // On success the pending tag is selected, its required count rises by 1 and the groups are
    // refiltered, since the tag may be the ecosystem one. On failure only a toast appears.
    if (isSucceed) {
      if (tagVerify != null && viewVerify != null) {
        mapTagSelected.put(tagVerify.tagId, tagVerify);
        tagVerify.isChecked = true;
        if (tagVerify.tag_group.is_required)
          mapGroupIsRequire.put(tagVerify.tag_group.title, mapGroupIsRequire.get(tagVerify.tag_group.title) != null ? 1 + mapGroupIsRequire.get(tagVerify.tag_group.title) : 1);
        updateTagItemUI(tagVerify, viewVerify);
        updateTagGroups();

        Toast.makeText(getContext(), R.string.show_toast_success_verification_code, Toast.LENGTH_SHORT).show();
      }
    } else {
      Toast.makeText(getContext(), R.string.show_toast_invalid_verification_code, Toast.LENGTH_SHORT).show();
    }

  }

  @Override
  public void showResultVerifyCodeForNotMultiple(@NonNull boolean isSucceed) {
    // On success the required count is set to 1 and the whole group is recolored through mapLayout
    // before the tag is marked checked.
    if (isSucceed) {
      if (tagVerify != null && viewVerify != null) {
        if (tagVerify.tag_group.is_required) {
          mapGroupIsRequire.put(tagVerify.tag_group.title, 1);
        }
        for (Map.Entry<String, List<LinearLayout>> entry : mapLayout.entrySet()) {
          if (tagVerify.tag_group.title.equals(entry.getKey())) {
            updateTagItemUI(viewVerify, entry.getValue(), mapTextView.get(entry.getKey()), tagVerify, false);
            tagVerify.isChecked = true;
          }
        }
        updateTagGroups();
        Toast.makeText(getContext(), R.string.show_toast_success_verification_code, Toast.LENGTH_SHORT).show();

      }
    } else {
      Toast.makeText(getContext(), R.string.show_toast_invalid_verification_code, Toast.LENGTH_SHORT).show();
    }
  }

  @Override
  public void showLoadingSaveUserDetail() {
    // Shows both the inline progress bar and the blocking dialog while saving.
    if (progressBar != null)
      progressBar.setVisibility(View.VISIBLE);
    if (loadingProgressDialog != null && !loadingProgressDialog.isShowing()){
      loadingProgressDialog.show();
    }
  }

  @Override
  protected void onPause() {
    // Dismissed here so that no dialog window outlives the visible activity.
    if (loadingProgressDialog != null){
      loadingProgressDialog.dismiss();
    }

    super.onPause();
  }

  @Override
  public void showSaveUserDetailsSuccessful() {
    Toast.makeText(this, R.string.fragment_login_new_fifth_profile_updated_successful, Toast.LENGTH_SHORT)
        .show();
    // Clears the loading indicators and marks the user as saved, which lets onBackPressed return
    // an uploaded GIF path.
    if (loadingDialog.isShowing())
      loadingDialog.dismiss();
    if (progressBar != null)
      progressBar.setVisibility(View.GONE);
    isUserSaved = true;
    UserDBEntity user = UserDBEntity.get();

    // With access already allowed and a valid phone, contacts sync at once and the screen closes.
    if ("ALLOWED".equals(getAllowedAccessBookStatus()) && PhoneUtils.isValid(user.phone)) {
      syncAddressBookPresenter.takeContacts(getContentResolver());
      onBackPressed();
    } else {
      // With a valid phone but no stored permission: from Android M the runtime permission check
      // runs and the screen is not left here; before M an in-app dialog asks and stores the
      // answer.
      if (PhoneUtils.isValid(user.phone)) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
          EditProfileActivityPermissionsDispatcher.syncContactsWithPermissionCheck(this);
        } else {
          if (isShowDialogSyncContact){
            permissionDialog = DialogHelper.constructAlertDialogWithTwoButtons(this,
                    getString(R.string.address_book_permission_dialog_title),
                    getString(R.string.address_book_permission_dialog_message),
                    getString(R.string.dialog_allow_button_title),
                    getString(R.string.dialog_dont_allow_button_title),
                    new DialogHelper.OnDialogYesNoButtonClickedListener() {
                      @Override
                      public void onYesClick() {
                        syncAddressBookPresenter.takeContacts(getContentResolver());
                        saveRequiredAccessAddressBook("ALLOWED");
                        onBackPressed();
                      }

                      @Override
                      public void onNoClick() {
                        permissionDialog.dismiss();
                        saveRequiredAccessAddressBook("NOT_ALLOWED");
                        onBackPressed();
                      }
                    });
            permissionDialog.show();
          } else {
            onBackPressed();
          }
        }
      } else {
        // Without a valid phone, the crop path is returned if one exists, and the screen is left.
        setResult();
        onBackPressed();
      }
    }
  }

  @Override
  public void showSaveUserDetailErrors() {
    Toast.makeText(this, R.string.fragment_login_new_third_upload_error, Toast.LENGTH_SHORT).show();
    // A later back press then will not return an uploaded GIF path.
    isUserSaved = false;
  }

  @Override
  public void showUploadImageError() {

  }

  @Override
  public void showErrorLoadingUI(@NonNull Throwable err) {
    hideLoadingUI();
    Toast.makeText(this, R.string.load_tag_fail, Toast.LENGTH_SHORT).show();
  }

  @Override
  public void showLoadingSyncUi() {

  }

  @Override
  public void showContentSyncUi() {

  }

  @Override
  public void showErrorSyncUi(@NonNull Throwable err) {

  }

  @Override
  public void showLoadingUI() {
    // May be called off the main thread, so the bar is changed on the UI thread.
    runOnUiThread(() -> {
      if (progressBar != null)
        progressBar.setVisibility(View.VISIBLE);
    });

  }

  @Override
  public void hideLoadingUI() {
    runOnUiThread(() -> {
      if (progressBar != null)
        progressBar.setVisibility(View.GONE);
    });
  }

  @Override
  public void showPhones(String[] phoneCodes, int codeIndex,
                         ArrayList<String> countryCodeArray) {
    // Does nothing more until details are loaded. The stored phone is used first and the typed one
    // only when none is stored; the country code is stripped and the rest formatted.
    this.phoneCodes = phoneCodes;
    if (user != null) {
      String codeCountryPhone = null;
      if (user.phone != null) {
        codeCountryPhone = user.phone;
      } else {
        codeCountryPhone = phoneTemp;
      }

      String phone = PhoneUtils.formatNumber(PhoneUtils.removeCountryCodeFromPhoneNumber(codeCountryPhone,
          countryCodeArray));
      edtPhone.setText(phone);
      final EditProfileActivity that = this;
      // Reformats the number whenever the field loses focus and is not empty.
      edtPhone.setOnFocusChangeListener((v, hasFocus) -> {
        if (!hasFocus && !that.edtPhone.getText().toString().isEmpty()) {
          String number = that.edtPhone.getText().toString();
          that.edtPhone.setText(PhoneUtils.formatNumber(number));
        }
      });
    }
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // Any button of the photo dialog takes the newest image by date taken and opens it in the crop
    // screen; the button index is not used.
    final String[] projection = new String[]{MediaStore.Images.Media._ID};
    final Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
        projection, null, null, "datetaken DESC");
    if (cursor != null && cursor.moveToFirst()) {
      final int image_id = cursor.getInt(0);
      // The cursor is closed on both branches, including when it is empty.
      cursor.close();
      Navigator.openCropImage(this, GeneralHelper.getRealPathFromURI(this,
          Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image_id + "")));
    } else if (cursor != null) {
      cursor.close();
    }

  }

  @Override
  public void updateChecked(String currentVersion, boolean isNeedUpdateRequired, boolean isMustUpdate) {

  }

  @Override
  protected void onDestroy() {

    // Presenters are unbound first so that late callbacks find no destroyed view.
    if (editProfilePresenter != null) editProfilePresenter.unbindView(this);

    if (syncAddressBookPresenter != null) syncAddressBookPresenter.unbindView(this);

    if (loadingProgressDialog != null){
      loadingProgressDialog.dismiss();
    }

    super.onDestroy();
  }

  //region helper
  private boolean valid(String firstName, String lastName,
                        String phoneNumber,
                        String bio,
                        String photoPath) {
    // Checks run in order (first name, last name, photo outside edit mode, then required groups),
    // and the first failure stops the rest.
    if (TextUtils.isEmpty(firstName)) {
      // Writes back the trimmed empty value, so a field holding only spaces is cleared.
      edtFirstName.setText(firstName);
      DialogFactory.showSimpleDialog(this,
          getString(R.string.title_popup_error),
          getString(R.string.errors_form_first_name_empty));
      return false;
    } else if (TextUtils.isEmpty(lastName)) {
      edtLastName.setText(lastName);
      DialogFactory.showSimpleDialog(this,
          getString(R.string.title_popup_error),
          getString(R.string.errors_form_last_name_empty));
      return false;
    } else if (TextUtils.isEmpty(photoPath) && !isEditMore) {
      DialogFactory.showSimpleDialog(this,
          getString(R.string.title_popup_error),
          getString(R.string.errors_form_image_empty));
      return false;
    } else if (!isRequiredGroupsSet()) {
      return false;
    }

    return true;
  }

  @Override
  public void onBackPressed() {
    // Returns the GIF upload path only after a successful save; otherwise a normal back with a
    // slide animation.
    if (uploadedImagePath != null && isUserSaved) {
      Intent result = getIntent();
      result.putExtra(IMAGE_PATH_USER_PROFILE, uploadedImagePath);
      setResult(RESULT_OK, result);
      finish();
    } else {
      super.onBackPressed();
      overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

  }

  public boolean isValid(String phone) {
    // Only length counts: a 14-character string passes and a 13-character one fails.
    return !TextUtils.isEmpty(phone) && phone.length() >= 14;
  }

  @Override
  public Context getContext() {
    return EditProfileActivity.this;
  }

  @Override
  protected void onUpdateWL() {

  }

  @Override
  public void goToGooglePlay() {

  }

  @Override
  public void close() {

  }

  @Override
  public void ignore() {

  }
  //endregion

  private void saveRequiredAccessAddressBook(String requiredAccess) {
    // Stores "ALLOWED" or "NOT_ALLOWED" in the "ENVIRONMENT" preferences under the key that
    // getAllowedAccessBookStatus reads; apply writes in the background.
    SharedPreferences pref = getSharedPreferences("ENVIRONMENT", Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = pref.edit();
    editor.putString("is_allowed_sync_contact", requiredAccess);
    editor.apply();
  }

  private String getAllowedAccessBookStatus() {
    SharedPreferences pref = getSharedPreferences("ENVIRONMENT", Context.MODE_PRIVATE);
    // Returns "NOT_ASKED" when nothing has been stored yet.
    return pref.getString("is_allowed_sync_contact", "NOT_ASKED");
  }

  @NeedsPermission({"android.permission.READ_CONTACTS"})
  protected void syncContacts() {
    // Runs once READ_CONTACTS is granted, through the generated dispatcher.
    syncAddressBookPresenter.takeContacts(getContentResolver());
    FileUtils.setStringPreference(this, "is_allowed_sync_contact", "ALLOWED");
  }

  @Override
  public void hideSoftKeyboard() {
    UIUtils.hideSoftKeyboard(this);
  }

  private void eventKeyBoard() {
    // Each field is copied into its temp field on every change, programmatic changes included.
    edtFirstName.addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        firstNameTemp = s.toString();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void afterTextChanged(Editable s) {

      }
    });

    edtLastName.addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        lastNameTemp = s.toString();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void afterTextChanged(Editable s) {

      }
    });

    edtPhone.addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        phoneTemp = s.toString();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void afterTextChanged(Editable s) {

      }
    });

    edtTypeSomething.addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        bioTemp = s.toString();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void afterTextChanged(Editable s) {

      }
    });
  }

  private void hideLoadingDialog() {
    if (loadingProgressDialog != null && loadingProgressDialog.isShowing()) {
      loadingProgressDialog.dismiss();
    }
  }

  private void showLoadingLoginUi() {
    // Assumes onCreate already created the dialog.
    loadingProgressDialog.show();
    UIUtils.hideSoftKeyboard(EditProfileActivity.this);
  }

  @Override
  public void showProgressUpload(int progress) {

  }

  @Override
  public void updateProgress(int percent) {

  }

  @Override
  public void onProgressUpdate(int percentage) {
    // Switches from indeterminate to percent mode once the first update arrives.
    if (progressDialog != null) {
      progressDialog.setIndeterminate(false);
      progressDialog.setProgress(percentage);
    }
  }

  @Override
  public void onError() {
    if (progressDialog != null && progressDialog.isShowing()) {
      progressDialog.dismiss();
    }
  }

  @Override
  public void onFinish() {
    if (progressDialog != null && progressDialog.isShowing()) {
      progressDialog.setProgress(100);
      progressDialog.dismiss();
    }
  }

  @Override
  public void initProgress() {
    // Built once and reused; each call shows it again, indeterminate and starting at 0.
    if (progressDialog == null) {
      progressDialog = new ProgressDialog(this);
      progressDialog.setMessage("Image processing...");
      progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
      progressDialog.setCancelable(false);
    }
    progressDialog.setIndeterminate(true);
    progressDialog.show();
    progressDialog.setProgress(0);
  }

  @Override
  public void hideProgressUpload() {
    if (progressDialog != null && progressDialog.isShowing()) {
      progressDialog.dismiss();
    }
  }

  @Override
  public void finishProgressUpload() {
    if (progressDialog != null && progressDialog.isShowing()) {
      // Sets 100 before dismissing, as onFinish does.
      progressDialog.setProgress(100);
      progressDialog.dismiss();
    }

  }
}
