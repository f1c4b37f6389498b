/*
 * Lists the steps of one challenge with two header rows and lets the user finish a selfie step
 * with a photo. The photo can come from the camera, the gallery, or the newest image in
 * MediaStore, and it is then uploaded. onViewCreated reads challenge_id from the arguments, takes
 * shared step and completion state from the ChallengeManager singleton, wires the presenter and
 * adapter, and registers with the manager for updates; onDestroy unregisters. Presenter and
 * manager callbacks mostly redraw from the manager's challengeSteps map through showData.
 * challengeManager.isUploading blocks new actions and claims while an upload runs.
 */
package com.belredex.allysian.ui.home.contests.challenge;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.models.challenges.Challenge;
import com.belredex.allysian.data.api.models.challenges.ChallengeCompletion;
import com.belredex.allysian.data.api.models.challenges.ChallengeStep;
import com.belredex.allysian.data.api.models.challenges.DataImageSelfie;
import com.belredex.allysian.data.repository.ChallengesDataRepository;
import com.belredex.allysian.ui.base.NewBaseFragment;
import com.belredex.allysian.ui.common.CameraActivity;
import com.belredex.allysian.ui.dialog.DialogFactory;
import com.belredex.allysian.ui.home.contests.challenge.manager.ChallengeManager;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingActivity;
import com.belredex.allysian.utils.FileUtils;
import com.belredex.allysian.utils.ImagePickerUtil;
import com.belredex.allysian.utils.Navigator;
import com.belredex.allysian.utils.ProgressRequestBody;
import com.belredex.allysian.utils.UIUtils;
import com.belredex.allysian.utils.downloadimage.ImageLoader;
import com.belredex.allysian.utils.downloadimage.ImageLoaderManager;
import com.belredex.allysian.utils.listener.SwipeRefreshLayoutToggleScrollListener;

import java.io.File;
import java.util.ArrayList;

import org.parceler.Parcels;

import ul.helpers.GeneralHelper;
import ul.helpers.imagepicker.MediaItem;
import ul.helpers.imagepicker.MediaPickerActivity;

public class ChallengeStepsFragment extends NewBaseFragment implements ChallengeStepsPresenter.View {
  /**
   * Request code for the storage permission asked for by openLastPhoto, matched in
   * onRequestPermissionsResult.
   */
  private static final int PERMISSION_LAST_PHOTO_REQUEST_CODE = 1005;
  private String color_branding_link_color;
  @BindView(R.id.swipeRefreshLayout) SwipeRefreshLayout refreshLayout;
  @BindView(R.id.contentUiRecyclerView) RecyclerView rvScavenger;
  private ImageLoader imageLoader;
  /**
   * Path and file name handed to the open-app dialog in showPostInstagramApp.
   */
  private String imagePath = "assets/contest/";
  private String imageName = "2584a1dd-a71e-4b88-a58c-dc00729b3fad.jpg";
  private Dialog dialog;
  private ChallengesDataRepository challengesDataRepository;
  private ChallengeStepsAdapter adapter;
  private ChallengeStepsPresenter challengeStepsPresenter;
  private ChallengeManager challengeManager;
  private Uri fileUpload;
  /**
   * Step the user last acted on in dialogAction; uploadImage, the upload callbacks and the
   * Instagram dialog all read it, so it must be set before a photo result arrives.
   */
  private ChallengeStep challengeStep;
  private String type_action = "";
  /**
   * Set only by newInstance; passed to the presenter with each upload, and its onError is called
   * by both hideLoadUI and completeSuccess.
   */
  private ProgressRequestBody.UploadCallbacks callbacks;
  private int postion;
  private String challengeCategory_id;
  private  String chalenge_id;
  private RedeemChallengeLayout redeemChallengeLayout;
  private HeaderStep headerStep;
  /**
   * Target size for images drawn by showImage, worked out in setupRecyclerView.
   */
  private int showWidth;
  private int showHeight;
  private ChallengeCompletion challengeCompletion;

  /**
   * Arguments are optional; without them chalenge_id stays null in onViewCreated.
   */
  public static ChallengeStepsFragment newInstance(Context context, @Nullable final Bundle args, ProgressRequestBody.UploadCallbacks callback) {
    ChallengeStepsFragment fragment = (ChallengeStepsFragment) ChallengeStepsFragment.instantiate(context, ChallengeStepsFragment.class.getName());
    fragment.callbacks = callback;
    if (args != null) fragment.setArguments(args);
    return fragment;
  }

  /**
   * Builds the loading dialog once and reuses it; showing is posted to the UI thread, so this can
   * be called from any thread while the fragment is attached.
   */
  private void showLoading() {
    if (dialog == null) {
      dialog = DialogFactory.createSimpleLoadingDialog(getActivity());
    }
    if (getActivity() != null) {
      getActivity().runOnUiThread(() -> {
        if (dialog != null) {
          dialog.show();
        }
      });
    }
  }

  /**
   * Stops the swipe-refresh spinner too, but only when a dialog has been created.
   */
  private void hideLoading() {
    if (getActivity() != null) {
      getActivity().runOnUiThread(() -> {
        if (dialog != null) {
          refreshLayout.setRefreshing(false);
          dialog.dismiss();
        }
      });
    }
  }

  /**
   * The manager must already have challengeContest set, because its id is read before any null
   * check. The presenter is bound before setupRecyclerView, and the list is set up before cached
   * steps are shown.
   */
  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    settingWhiteLabel();
    Bundle bundle = getArguments();
    if (bundle != null) {
      chalenge_id = bundle.getString("challenge_id");
    }
    challengeManager = ChallengeManager.getInstance();
    challengeCompletion = challengeManager.challengeCompletion;
    challengeCategory_id = String.valueOf(challengeManager.challengeContest.id);
    final ServerAPI serverAPI = Dependencies.getServerAPI();
    challengesDataRepository = new ChallengesDataRepository(serverAPI);
    challengeStepsPresenter = new ChallengeStepsPresenter(challengeCategory_id, challengesDataRepository);
    challengeStepsPresenter.bindView(this);
    setupRecyclerView(savedInstanceState);
    // Cached steps for this challenge are shown at once; a missing or empty list shows the loading
    // dialog until the presenter answers.
    if (challengeManager != null && challengeManager.getChallengeStepList(chalenge_id) != null && challengeManager.getChallengeStepList(chalenge_id).size() > 0) {
      showContentChallengeSteps();
    } else if (challengeManager != null && (challengeManager.getChallengeStepList(chalenge_id) == null || challengeManager.getChallengeStepList(chalenge_id).size() == 0)) {
      showLoading();
    }
    if (challengeManager != null) {
      challengeManager.registerStep(this);
    }
  }


  /**
   * Loads this challenge's steps through the presenter, exactly as onRefresh does.
   */
  @Override protected void work() {
    challengeStepsPresenter.getChallengeSteps(challengeCategory_id, chalenge_id);
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_challenge_completion;
  }

  /**
   * Both header views are inflated against the list as parent without being attached, then handed
   * to the adapter for its header rows. showWidth is half the screen width less the side padding;
   * for example, a 1080 px screen with 24 px padding gives 516 px. showHeight is 110 dp in pixels.
   */
  private void setupRecyclerView(Bundle savedInstanceState) {
    LayoutInflater inflater = getLayoutInflater(savedInstanceState);
    int dimenEdge = getResources().getDimensionPixelSize(R.dimen.decoration_padding_side_channel_right);
    int dimenBottom = getResources().getDimensionPixelSize(R.dimen.decoration_padding_side_channel_bottom);
    showHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 110,
       getActivity().getResources().getDisplayMetrics());
    showWidth = (UIUtils.getScreenWidth(getActivity().getApplicationContext()) / 2) - dimenEdge;
    imageLoader = ImageLoaderManager.getInstance().getImageLoader();
    LinearLayoutManager mLayoutManager =
       new LinearLayoutManager(rvScavenger.getContext(), LinearLayoutManager.VERTICAL, false);
    rvScavenger.setLayoutManager(mLayoutManager);
    adapter = new ChallengeStepsAdapter(LayoutInflater.from(getContext()), this, this);
    rvScavenger.setAdapter(adapter);

    redeemChallengeLayout = (RedeemChallengeLayout) inflater.inflate(R.layout.layout_redeem_challenge, rvScavenger, false);
    adapter.setRedeemChallengeLayout(redeemChallengeLayout);
    headerStep = (HeaderStep) inflater.inflate(R.layout.layout_header_steps, rvScavenger, false);
    adapter.setHeaderStep(headerStep);
    rvScavenger.addOnScrollListener(new SwipeRefreshLayoutToggleScrollListener(refreshLayout));
    refreshLayout.setOnRefreshListener(this);
    refreshLayout.setColorSchemeResources(R.color.pd_blue);
  }

  @Override
  public void showContentChallengeSteps() {
    hideLoading();
    showData();
  }

  /**
   * Refreshes one row by step id without rebuilding the list.
   */
  @Override public void updateChallengeStepUI(ChallengeStep challengeStep) {
   adapter.updateChallengeStep(challengeStep);
  }

  @Override public void updateChallengeStepCount() {

  }

  @Override
  public void showError() {
    // Clears the spinner directly as well, since hideLoading does so only when a dialog exists.
    hideLoading();
    refreshLayout.setRefreshing(false);
    Toast.makeText(getContext(), R.string.msg_common_error, Toast.LENGTH_LONG).show();
  }

  @Override
  public void showLoadUI() {
    showLoading();
  }

  /**
   * Ends the upload state: clears isUploading, tells the manager the step is no longer uploading,
   * and redraws from the manager's list.
   */
  @Override
  public void hideLoadUI() {
    callbacks.onError();
    challengeManager.isUploading = false;
    challengeManager.updateStep(chalenge_id, challengeStep, false);
     showData();
  }

  @Override
  public void showErrorComplete(Throwable error) {
    Toast.makeText(getContext(), R.string.msg_common_error, Toast.LENGTH_LONG).show();
  }

  /**
   * Marks the step complete in the manager, clears isUploading, and redraws the list and redeem
   * header.
   */
  @Override
  public void completeSuccess(ChallengeStep challengeStep) {
    callbacks.onError();
    challengeManager.isUploading = false;
    challengeManager.completeStep(chalenge_id, challengeStep);
    showData();
  }

  /**
   * The redeem header shows only when the completion is marked completed and is hidden otherwise;
   * the rows are always reset from the manager's list for chalenge_id.
   */
  private void showData() {
    if (challengeCompletion.is_completed) {
      redeemChallengeLayout.showData(challengeCompletion, challengeCategory_id);
    } else {
      redeemChallengeLayout.hideLayout();
    }
    adapter.setDataSource(challengeManager.challengeSteps.get(chalenge_id));
  }

  /**
   * release drops the adapter's event listener, unbinds the presenter and clears the image cache,
   * after which the redeem layout is cleared.
   */
  @Override
  public void onDestroyView() {
    super.onDestroyView();
    release();
    redeemChallengeLayout.clear();
  }

  @Override
  public Context getContext() {
    return getActivity().getApplicationContext();
  }

  /**
   * Pull to refresh reloads the steps; the spinner stops through hideLoading or showError.
   */
  public void onRefresh() {
    challengeStepsPresenter.getChallengeSteps(challengeCategory_id, chalenge_id);
  }

  @Override
  public void showImage(String path, ImageView view, float radio) {
      imageLoader.DisplayImage(path, view, radio, showWidth, showHeight);
  }

  @Override
  public void dialogAction(ChallengeStep challengeStep, int postion, String type_action) {
    // Does nothing but warn while an upload runs. Otherwise it keeps the step, position and action
    // for the photo result; only a "selfie" step opens the photo chooser.
    if (challengeManager.isUploading) {
      Toast.makeText(getContext(), getContext().getString(R.string.wait_until_image_upload), Toast.LENGTH_LONG).show();
      return;
    }
    this.challengeStep = challengeStep;
    this.postion = postion;
    this.type_action = type_action;
    switch (challengeStep.type_of_action) {
      case "selfie":
        DialogFactory.showChoosePhotoDialog(getActivity(), (option) -> handlePhotoDialog(option));
        break;
      default:
        break;
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (challengeManager != null) {
      challengeManager.unRegisterStep(this);
    }
    if (dialog != null) {
      dialog.dismiss();
      dialog = null;
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    final Activity activity = getActivity();
    if (resultCode == Activity.RESULT_OK) {
      if (requestCode == ImagePickerUtil.CAMERA_REQUEST_CODE) {
        if (fileUpload != null && !TextUtils.isEmpty(fileUpload.getPath())) {
          String imagePath = fileUpload.getPath();
          uploadImage(imagePath);
        } else {
          Toast.makeText(getContext(), getContext().getString(R.string.error_upload_photo), Toast.LENGTH_LONG).show();
        }
      } else if (requestCode == ImagePickerUtil.GALLERY_REQUEST_CODE) {
        ArrayList<MediaItem> imageLoaders = data.getParcelableArrayListExtra("selectedMedia");
        // An empty selection uploads nothing.
        if (imageLoaders.size() >= 1) {
          Uri uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
              Integer.toString(imageLoaders.get(0).id));
          String realUri = GeneralHelper.getRealPathFromURI(getContext(), uri);
          uploadImage(realUri);
        }

      }
    }
  }


  /**
   * FileUtils.getImageToUpload gives the file actually sent, while the step's DataImageSelfie
   * keeps the path as picked. The step is marked uploading in the manager and isUploading is set
   * before showData, so the list redraws in that state before the presenter starts. If the file
   * does not exist, nothing happens.
   */
  private void uploadImage(String path) {
    String path_image = FileUtils.getImageToUpload(getContext(), path);
    File file = new File(path_image);
    if (file.exists()) {
      DataImageSelfie dataImageSelfie = new DataImageSelfie();
      dataImageSelfie.image_path = path;
      challengeStep.data = dataImageSelfie;
      challengeManager.updateStep(chalenge_id, challengeStep, true);
      challengeManager.isUploading = true;
      showData();
      challengeStepsPresenter.uploadImage(file, challengeCategory_id, chalenge_id, String.valueOf(challengeStep.id), callbacks);
    }
  }

  /**
   * The camera needs both requested permissions granted, and the gallery and the last photo need
   * the first. A denial does nothing.
   */
  @Override
  public void onRequestPermissionsResult(
      int requestCode, String[] permission, int[] grantResults) {
    // The camera result reads grantResults[0] and grantResults[1] for its two permissions; the
    // other two codes read only the first result.
    if (requestCode == ImagePickerUtil.PERMISSION_CAMERA_REQUEST_CODE) {
      if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED &&
          grantResults[1] == PackageManager.PERMISSION_GRANTED) {
        openCamera();
      }
    } else if (requestCode == ImagePickerUtil.PERMISSION_WRITE_EXTERNAL_REQUEST_CODE) {
      if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        openGallery();
      }
    } else if (requestCode == PERMISSION_LAST_PHOTO_REQUEST_CODE) {
      if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        openLastPhoto();
      }
    }
  }

  /**
   * Chooser options: 0 is the newest photo, 1 the camera, 2 the gallery; any other value is
   * ignored.
   */
  private void handlePhotoDialog(int option) {
    switch (option) {
      case 0:
        openLastPhoto();
        break;

      case 1:
        checkCameraPermision();
        break;

      case 2:
        checkGalleryPermision();
        break;
      default:
        break;
    }
  }

  @Override
  public void openLastPhoto() {
    // Reading the gallery needs the storage permission, which is asked for first.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(getContext(),
        Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
      requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, PERMISSION_LAST_PHOTO_REQUEST_CODE);
      return;
    }
        /*
      What this does is simply select the _id field of the images, this is the id of the image inside the list of images in the database
       Which is different to the _id field you get when you capture an image with the camera, so it depends on what id you want to work with,
        as you might not find the image with that particular id. The following lines do exactly this.
    */
    String[] projection = new String[]{MediaStore.Images.Media._ID};
    // Sorted by DATE_TAKEN descending, so the first row is the newest image; an empty result
    // uploads nothing.
    Cursor mCursor = getContext().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
        projection, null, null, MediaStore.Images.Media.DATE_TAKEN + " DESC");
    if (mCursor != null && mCursor.moveToFirst()) {
      int imageId = mCursor.getInt(0);
      // The cursor is closed right after the id is read, before the path lookup and upload.
      mCursor.close();
      mCursor = null;
      Uri uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
          "" + imageId);
      String realUri = GeneralHelper.getRealPathFromURI(getContext(), uri);
      uploadImage(realUri);
    } else if (mCursor != null) {
      mCursor.close();
    }
  }

  @Override
  public void openCamera() {
    // The output file's URI is kept in fileUpload because onActivityResult reads the photo from
    // there; a null file shows an error and starts nothing.
    File myFile = ImagePickerUtil.getOutputMediaFile(getContext());
    if (myFile != null) {
      fileUpload = Uri.fromFile(myFile);
      Intent activityIntent = new Intent(getActivity(), CameraActivity.class);
      activityIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileUpload);
      startActivityForResult(activityIntent, ImagePickerUtil.CAMERA_REQUEST_CODE);
    } else {
      Toast.makeText(getContext(), getString(R.string.message_error_occur), Toast.LENGTH_LONG).show();
    }
  }

  @Override
  public void openGallery() {
    // Opens the picker for a single image, tinted with the white-label colour, which can be null.
    Intent intent = new Intent(getContext(), MediaPickerActivity.class);
    intent.putExtra("max", 1);
    intent.putExtra("type", "IMAGE");

    intent.putExtra("color_main", color_branding_link_color);
    intent.putExtra("MediaPickerActivity.MODE_KEY", 1);
    startActivityForResult(intent, ImagePickerUtil.GALLERY_REQUEST_CODE);
  }

  /**
   * The colour stays null when no white-label presenter exists.
   */
  private void settingWhiteLabel() {
    if (WhiteLabelSettingActivity.whiteLabelSettingPresenter != null) {
        color_branding_link_color = WhiteLabelSettingActivity.whiteLabelSettingPresenter.colorMain();
    }
  }

  @Override
  public void openFaceBook() {
    ImagePickerUtil.openApp("com.facebook.katana", "https://www.facebook.com/", "facebook", null);
  }

  @Override
  public void openYelp() {
    ImagePickerUtil.openApp("com.yelp.android", "http://www.yelp.com/", "yelp", null);
  }

  @Override
  public void showShareApp() {
    createDeepLinkShowShareApp();
  }

  @Override
  public void showPostInstagramApp() {
    // If Instagram is installed, shows an open-app dialog titled with the current step's title;
    // otherwise it shows a toast and opens the Instagram web page.
    if (challengeStepsPresenter.isAppInstalled(getContext(), "com.instagram.android")) {
      String title = getString(R.string.msg_open_app, challengeStep.title, getString(R.string.instagram_app));
      DialogFactory.createOpenAppDialog(getActivity(), title, getString(R.string.do_not_allow), getString(R.string.dialog_ok_button_title), imagePath, imageName, 204).show();
    } else {
      Toast.makeText(getContext(), getString(R.string.message_app_not_install_please_install_it), Toast.LENGTH_SHORT).show();
      Navigator.openSkyLabWebView(getActivity(), "https://www.instagram.com/");
    }
  }

  /**
   * Called from onDestroyView; needs adapter, presenter and imageLoader to have been set up.
   */
  private void release() {
    adapter.remove();
    challengeStepsPresenter.unbindView(this);
    imageLoader.clearCache();
  }

  @Override
  public void onClickClaim(ChallengeStep challengeStep, int position) {
    // Blocked while an upload runs. Otherwise it opens the redeem dialog with the step wrapped by
    // Parceler plus both ids.
    if (challengeManager.isUploading) {
      Toast.makeText(getContext(), getContext().getString(R.string.wait_until_image_upload), Toast.LENGTH_LONG).show();
      return;
    }

    Bundle bundle = new Bundle();
    bundle.putParcelable("HUNT_STEP_OBJ_ARG", Parcels.wrap(challengeStep));
    bundle.putString("challengeCategory_id", challengeCategory_id);
    bundle.putString("challenge_id", chalenge_id);
    RedeemRewardFragment.newInstance(bundle).show(getActivity().getFragmentManager(), "fragment_dialog");
  }

  @Override
  public void gotoDetailPhoto(ChallengeStep step) {
    // Steps without data open nothing; the data goes into the dialog as a Serializable.
    if (step.data != null) {
      Bundle bundle = new Bundle();
      bundle.putSerializable("photo", step.data);

      DialogFactory.showPhotoDetailDialog(getActivity().getSupportFragmentManager(), bundle);
    }
  }

  /**
   * Resets the whole list from the manager rather than only the redeemed row.
   */
  @Override public void updateRedeemStep(ChallengeStep challengeStep, String promoCode) {
    if (adapter != null) {
      adapter.setDataSource(challengeManager.challengeSteps.get(chalenge_id));
    }
  }

  @Override public void updateRedeemChallenge(Challenge challenge, String promoCode) {
    // Reads the completion again from the manager by the numeric challenge id; the promo code
    // shows only when that completion is completed.
    challengeCompletion = challengeManager.getChallengeCompletionId(Integer.valueOf(chalenge_id));
    if (challengeCompletion.is_completed) {
      redeemChallengeLayout.setPromocodeSocket(challenge, promoCode);
    }
  }

  @Override
  public void updateChallengeComplete(Challenge challenge) {
    // Redraws only once the adapter and the manager's step map exist.
    if (adapter != null && challengeManager != null && challengeManager.challengeSteps != null) {
        showData();
    }
  }

  @Override
  public void updateStepSocket(ChallengeStep challengeStep) {
    // A step pushed over the socket redraws the whole list from the manager under the same checks
    // as updateChallengeComplete.
    if (adapter != null && challengeManager != null && challengeManager.challengeSteps != null) {
        showData();
    }
  }

  private void createDeepLinkShowShareApp() {
  }

}
