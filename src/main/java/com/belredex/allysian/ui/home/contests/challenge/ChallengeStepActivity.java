/*
 * Shows the steps of one challenge in a list and lets the user attach a photo to a step, which is
 * uploaded with a progress bar. onCreate reads the challenge id from the intent, takes the
 * completion and step list held by the shared ChallengeManager singleton, binds a presenter and
 * asks it for fresh steps. Most presenter and manager callbacks then end in showData, which
 * redraws the header, the redeem panel and the adapter from the manager's state. A photo comes
 * from the newest gallery image, the camera or the media picker, each behind a runtime permission
 * check, and reaches uploadImage. The manager's isUploading flag is set when an upload starts and
 * cleared by completeSuccess or hideLoadUI; while it is set, picking a photo or claiming a reward
 * only shows a toast.
 */
package com.belredex.allysian.ui.home.contests.challenge;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.models.challenges.Challenge;
import com.belredex.allysian.data.api.models.challenges.ChallengeCompletion;
import com.belredex.allysian.data.api.models.challenges.ChallengeStep;
import com.belredex.allysian.data.api.models.challenges.DataImageSelfie;
import com.belredex.allysian.data.repository.ChallengesDataRepository;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.common.CameraActivity;
import com.belredex.allysian.ui.dialog.DialogFactory;
import com.belredex.allysian.ui.home.contests.challenge.manager.ChallengeManager;
import com.belredex.allysian.ui.home.contests.challenge.popup.StepMainPupop;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingActivity;
import com.belredex.allysian.utils.FileUtils;
import com.belredex.allysian.utils.ImagePickerUtil;
import com.belredex.allysian.utils.ProgressRequestBody;
import com.belredex.allysian.utils.UIUtils;
import com.belredex.allysian.utils.downloadimage.ImageLoader;
import com.belredex.allysian.utils.downloadimage.ImageLoaderManager;
import com.belredex.allysian.utils.listener.SwipeRefreshLayoutToggleScrollListener;

import io.branch.indexing.BranchUniversalObject;

import java.io.File;
import java.util.ArrayList;

import org.parceler.Parcels;

import ul.helpers.GeneralHelper;
import ul.helpers.imagepicker.MediaItem;
import ul.helpers.imagepicker.MediaPickerActivity;

public class ChallengeStepActivity extends BaseActivity
        implements ChallengeStepsPresenter.View, ProgressRequestBody.UploadCallbacks {

    /**
     * Request code used when openLastPhoto asks for storage read permission;
     * onRequestPermissionsResult uses it to call openLastPhoto again.
     */
    private static final int PERMISSION_LAST_PHOTO_REQUEST_CODE = 1005;

    @BindView(R.id.contentUiRecyclerView)
    RecyclerView rvScavenger;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.challenge_title_text_view)
    TextView txtTitle;
    @BindView(R.id.challenge_ic_back)
    ImageView iv_Back;
    @BindView(R.id.iv_Imformation)
    ImageView iv_Imformation;
    @BindView(R.id.conversation_line_loading)
    ProgressBar lineLoadingUi;

    private ChallengeStepsAdapter adapter;
    private ChallengeStepsPresenter challengeStepsPresenter;
    private ChallengeManager challengeManager;
    private RedeemChallengeLayout redeemChallengeLayout;
    /**
     * Contest id from the manager as a string; sent with every step fetch and upload.
     */
    private String challengeCategory_id;
    /**
     * Brand colour string from the white label settings, or null when there is none; it tints the
     * icons, the header and the media picker.
     */
    private String color_branding_link_color;
    private HeaderStep headerStep;
    /**
     * File Uri the camera writes to; set in openCamera and read when the camera result arrives.
     */
    private Uri fileUpload;
    /**
     * Target size for step images: half the screen width minus a padding, and 110dp converted to
     * pixels.
     */
    private int showWidth, showHeight;

    private ImageLoader imageLoader;
    /**
     * Challenge id from the "challenge_id" intent extra; key for this challenge's steps in the
     * manager.
     */
    private String chalenge_id;
    private ChallengeCompletion challengeCompletion;

    /**
     * Step chosen in dialogAction; uploadImage and hideLoadUI work on this step.
     */
    private ChallengeStep challengeStep;


    /**
     * Built lazily on first use, then reused; onDestroy dismisses it and sets it back to null.
     */
    private Dialog dialog;

    private BranchUniversalObject branchUniversalObject;

    /**
     * The dialog is created on the calling thread, but it is shown through runOnUiThread, so the
     * call works from a thread other than the main one.
     */
    private void showLoading() {
        if (dialog == null) {
            dialog = DialogFactory.createSimpleLoadingDialog(this);
        }
        runOnUiThread(()->{
            if(dialog != null){
                dialog.show();
            }
        });

    }

    /**
     * Also stops the pull-to-refresh spinner, but only once the dialog exists; before the first
     * showLoading call nothing changes.
     */
    private void hideLoading() {
        runOnUiThread(()->{
            if(dialog != null){
                refreshLayout.setRefreshing(false);
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_challenge_step);
        ButterKnife.bind(this);
        // Runs before setupRecyclerView so that color_branding_link_color is already set when the
        // header gets its colour.
        settingWhiteLabel();
        Intent intent = getIntent();
        if (intent != null) {
            chalenge_id = intent.getStringExtra("challenge_id");
        }

        challengeManager = ChallengeManager.getInstance();
        // The manager must already hold the completion and the contest when this activity starts;
        // their fields are read here without null checks.
        challengeCompletion = challengeManager.challengeCompletion;
        challengeCategory_id = String.valueOf(challengeManager.challengeContest.id);

        final ServerAPI serverAPI = Dependencies.getServerAPI();
        final ChallengesDataRepository challengesDataRepository = new ChallengesDataRepository(serverAPI);
        challengeStepsPresenter = new ChallengeStepsPresenter(challengeCategory_id, challengesDataRepository);
        challengeStepsPresenter.bindView(this);
        txtTitle.setText(challengeCompletion.title);
        setupRecyclerView();
        // Steps already cached in the manager are shown at once; with none cached the loading
        // dialog stays up until the presenter answers. Either way a fresh fetch follows below.
        if (challengeManager != null && challengeManager.getChallengeStepList(chalenge_id) != null && challengeManager.getChallengeStepList(chalenge_id).size() > 0) {
            showContentChallengeSteps();
        } else if (challengeManager != null && (challengeManager.getChallengeStepList(chalenge_id) == null || challengeManager.getChallengeStepList(chalenge_id).size() == 0)) {
            showLoading();
        }

        if (challengeManager != null) {
            // Registers this activity with the manager; onDestroy unregisters it.
            challengeManager.registerStep(this);
        }
        challengeStepsPresenter.getChallengeSteps(challengeCategory_id, chalenge_id);
    }

    /**
     * Sets up the list with a header and a redeem panel, each inflated once and handed to the
     * adapter. Example: on a 1080px wide screen with a 24px padding, showWidth = 1080 / 2 - 24 =
     * 516; at density 3, showHeight = 110 * 3 = 330.
     */
    private void setupRecyclerView() {

        LayoutInflater layoutInflater = getLayoutInflater();
        int mPaddingStart = getResources().getDimensionPixelSize(R.dimen.decoration_padding_side_channel_right);
        int mPaddingTop = getResources().getDimensionPixelSize(R.dimen.decoration_padding_side_channel_bottom);
        showHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 110, getResources().getDisplayMetrics());
        showWidth = UIUtils.getScreenWidth(getApplicationContext()) / 2 - mPaddingStart;
        imageLoader = ImageLoaderManager.getInstance().getImageLoader();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(rvScavenger.getContext(), LinearLayoutManager.VERTICAL, false);
        rvScavenger.setLayoutManager(linearLayoutManager);
        adapter = new ChallengeStepsAdapter(LayoutInflater.from(getContext()), this, this);
        rvScavenger.setAdapter(adapter);
        redeemChallengeLayout = (RedeemChallengeLayout) layoutInflater.inflate(R.layout.layout_redeem_challenge, rvScavenger, false);
        adapter.setRedeemChallengeLayout(redeemChallengeLayout);
        headerStep = (HeaderStep) layoutInflater.inflate(R.layout.layout_header_steps, rvScavenger, false);
        adapter.setHeaderStep(headerStep);
        headerStep.showData(challengeCompletion);

        if (!TextUtils.isEmpty(color_branding_link_color)) {
            headerStep.setColor(color_branding_link_color);
        }
        rvScavenger.addOnScrollListener(new SwipeRefreshLayoutToggleScrollListener(refreshLayout));
        // Pulling to refresh calls onRefresh, which fetches the steps again.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(R.color.pd_blue);
    }

    @Override
    public void showContentChallengeSteps() {
        hideLoading();
        showData();
    }

    /**
     * Reads the colour from the static presenter of WhiteLabelSettingActivity. The string must be
     * in a form Color.parseColor accepts, such as "#RRGGBB"; any other non-blank string makes it
     * throw IllegalArgumentException.
     */
    private void settingWhiteLabel() {
        if (WhiteLabelSettingActivity.whiteLabelSettingPresenter != null) {
            color_branding_link_color = WhiteLabelSettingActivity.whiteLabelSettingPresenter.colorMain();
            if (color_branding_link_color != null && !color_branding_link_color.trim().isEmpty()) {
                int color = Color.parseColor(color_branding_link_color);
                iv_Back.setColorFilter(color);
                iv_Imformation.setColorFilter(color);
                // setProgressTintList exists from API 21; older versions tint the progress
                // drawable with SRC_IN instead.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                    lineLoadingUi.setProgressTintList(ColorStateList.valueOf(color));
                } else {
                    lineLoadingUi.getProgressDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
                }
            }

        }
    }

    @Override
    public void updateChallengeStepUI(ChallengeStep challengeStep) {
        adapter.updateChallengeStep(challengeStep);
    }

    @Override
    public void updateChallengeStepCount() {

    }

    @Override
    public void showError() {
        hideLoading();
        refreshLayout.setRefreshing(false);
        Toast.makeText(getContext(), R.string.msg_common_error, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showLoadUI() {
        showLoading();
    }

    /**
     * Ends the upload state: hides the progress bar, clears isUploading so photos and claims are
     * allowed again, and stores the step back in the manager with the flag false, the opposite of
     * the true set by uploadImage, before redrawing.
     */
    @Override
    public void hideLoadUI() {
        this.onError();
        challengeManager.isUploading = false;
        challengeManager.updateStep(chalenge_id, challengeStep, false);
        showData();
    }

    @Override
    public void showErrorComplete(Throwable error) {
        Toast.makeText(getContext(), R.string.msg_common_error, Toast.LENGTH_LONG).show();
    }

    @Override
    public void completeSuccess(ChallengeStep state) {

        this.onError();
        challengeManager.isUploading = false;
        challengeManager.completeStep(chalenge_id, state);
        showData();
    }

    /**
     * The header gets the number of completed steps counted by the manager. A completed challenge
     * shows the redeem panel and collapses the header to height 0; otherwise the panel is hidden
     * and the header wraps its content. The adapter always receives the manager's current list for
     * this challenge.
     */
    private void showData() {
        int process = challengeManager.countCompleteStep(chalenge_id);
        if (challengeCompletion.is_completed) {
            redeemChallengeLayout.showData(challengeCompletion, challengeCategory_id);
            headerStep.setVisibility(View.GONE);
            headerStep.setLayoutParams(0);
        } else {
            redeemChallengeLayout.hideLayout();
            headerStep.setVisibility(View.VISIBLE);
            headerStep.setLayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        headerStep.setProcess(process);
        adapter.setDataSource(challengeManager.challengeSteps.get(chalenge_id));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        release();
        redeemChallengeLayout.clear();
        headerStep.clear();
        if (challengeManager != null) {
            challengeManager.unRegisterStep(this);
        }

        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }

    }

    /**
     * Returns the application context, not the activity, so the toasts and the content resolver
     * calls here run on it.
     */
    @Override
    public Context getContext() {
        return getApplicationContext();
    }

    @Override
    public void onRefresh() {
        challengeStepsPresenter.getChallengeSteps(challengeCategory_id, chalenge_id);
    }

    @Override
    public void showImage(String url, ImageView imageView, float radius) {
        imageLoader.DisplayImage(url, imageView, radius, showWidth, showHeight);
    }

    /**
     * Remembers the step before the dialog opens, because the choice comes back later through
     * handlePhotoDialog and the upload is tied to this stored step.
     */
    @Override
    public void dialogAction(ChallengeStep challengeStep, int position, String tag) {
        if (challengeManager.isUploading) {
            Toast.makeText(getContext(), getContext().getString(R.string.wait_until_image_upload), Toast.LENGTH_LONG).show();
        } else {
            this.challengeStep = challengeStep;
            DialogFactory.showChoosePhotoDialog(this, choice -> {
                handlePhotoDialog(choice);
            });
        }
    }

    @OnClick({R.id.challenge_ic_back, R.id.iv_Imformation})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.challenge_ic_back:
                onBackPressed();
                break;
            case R.id.iv_Imformation:
                showPopupStep();
                break;
        }
    }


    private void showPopupStep() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("challenge", challengeManager.challengeCompletion);
        StepMainPupop.newInstance(bundle).show(getSupportFragmentManager(), "fragment_dialog");
    }




    /**
     * Only RESULT_OK results are handled. For the camera the path comes from fileUpload, not from
     * data. For the gallery the id of the first selected item is turned into a MediaStore content
     * Uri and then into a file path.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == ImagePickerUtil.CAMERA_REQUEST_CODE) {
                if (fileUpload == null || TextUtils.isEmpty(fileUpload.getPath())) {
                    Toast.makeText(getContext(), getContext().getString(R.string.error_upload_photo), Toast.LENGTH_LONG).show();
                } else {
                    uploadImage(fileUpload.getPath());
                }
            } else if (requestCode == ImagePickerUtil.GALLERY_REQUEST_CODE) {
                ArrayList<MediaItem> selectedMedia = data.getParcelableArrayListExtra
                        ("selectedMedia");
                if (selectedMedia.size() >= 1) {
                    Uri contentUri = Uri.withAppendedPath(MediaStore.Images.Media
                            .EXTERNAL_CONTENT_URI, Integer.toString(selectedMedia.get(0).id));
                    String imagePath = GeneralHelper.getRealPathFromURI(getContext(), contentUri);
                    uploadImage(imagePath);

                }
            }
        }
    }

    /**
     * FileUtils prepares the file to send; if that file does not exist nothing happens. Otherwise
     * the step gets the original local path as its image and is marked in the manager with the
     * flag true, isUploading is set, and the list is redrawn before the presenter starts the
     * upload with this activity as progress callback.
     */
    private void uploadImage(String path) {
        String uploadPath = FileUtils.getImageToUpload(getContext(), path);
        File imageToUpload = new File(uploadPath);
        if (imageToUpload.exists()) {
            DataImageSelfie data = new DataImageSelfie();
            data.image_path = path;
            challengeStep.data = data;
            challengeManager.updateStep(chalenge_id, challengeStep, true);
            challengeManager.isUploading = true;
            showData();
            challengeStepsPresenter.uploadImage(imageToUpload, challengeCategory_id, chalenge_id, String.valueOf(challengeStep.id), this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            // The camera case needs both permissions asked for in checkCameraPermision, camera at
            // index 0 and write storage at index 1.
            case ImagePickerUtil.PERMISSION_CAMERA_REQUEST_CODE: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    openCamera();
                }
                break;
            }
            case ImagePickerUtil.PERMISSION_WRITE_EXTERNAL_REQUEST_CODE: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openGallery();
                }
                break;
            }
            // The newest photo is read only once the permission requested by openLastPhoto is
            // granted.
            case PERMISSION_LAST_PHOTO_REQUEST_CODE: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openLastPhoto();
                }
            }
        }
    }


    /**
     * Choice 0 reads the newest gallery photo, 1 opens the camera and 2 opens the gallery picker;
     * any other value does nothing.
     */
    private void handlePhotoDialog(int choice) {
        switch (choice) {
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

    /**
     * Below Android M permissions are granted at install time, so the camera opens directly.
     */
    private void checkCameraPermision() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(getContext(),
                    Manifest.permission.CAMERA) // check camera permission
                    == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getContext(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) // check file permission
                    == PackageManager.PERMISSION_GRANTED) {
                openCamera();
            } else {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, ImagePickerUtil.PERMISSION_CAMERA_REQUEST_CODE);
            }
        } else {
            openCamera();
        }
    }

    /**
     * Read permission is requested with the code named PERMISSION_WRITE_EXTERNAL_REQUEST_CODE, so
     * its result arrives in that case of onRequestPermissionsResult.
     */
    private void checkGalleryPermision() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(getContext(),
                    Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, ImagePickerUtil.PERMISSION_WRITE_EXTERNAL_REQUEST_CODE);
            } else {
                openGallery();
            }
        } else {
            openGallery();
        }
    }

    @Override
    public void openLastPhoto() {
        // Sorting by DATE_TAKEN descending puts the newest photo first. Column 0 is _ID, the only
        // projected column. An empty gallery does nothing. Reading it needs the storage
        // permission, which is asked for first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(getContext(),
                Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, PERMISSION_LAST_PHOTO_REQUEST_CODE);
            return;
        }
        final String[] projection = {MediaStore.Images.Media._ID};
        final String sortOrder = MediaStore.Images.Media.DATE_TAKEN + " DESC";
        final int imageIndex = 0;
        Cursor cursor = getContext().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, sortOrder);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int imageId = cursor.getInt(imageIndex);
                cursor.close();
                Uri contentUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "" + imageId);
                String imagePath = GeneralHelper.getRealPathFromURI(getContext(), contentUri);
                uploadImage(imagePath);
            } else {
                cursor.close();
            }
        }
    }

    /**
     * The output Uri is passed to CameraActivity as the "output" extra and kept in fileUpload for
     * onActivityResult. If no output file can be made, an error toast is shown instead.
     */
    @Override
    public void openCamera() {
        File file = ImagePickerUtil.getOutputMediaFile(getContext());
        if (file != null) {
            fileUpload = Uri.fromFile(file);
            Intent intent = new Intent(this, CameraActivity.class);
            intent.putExtra("output", fileUpload);
            startActivityForResult(intent, ImagePickerUtil.CAMERA_REQUEST_CODE);
        } else {
            Toast.makeText(getContext(), getString(R.string.message_error_occur), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * With "max" set to 1, at most one item is returned; the colour extra may be null when no
     * brand colour is set.
     */
    @Override
    public void openGallery() {
        Intent intent = new Intent(this.getContext(), MediaPickerActivity.class);
        intent.putExtra("max", 1);
        intent.putExtra("type", "IMAGE");
        //set color theme to MediaPickerActivity
        intent.putExtra("color_main", color_branding_link_color);
        intent.putExtra("MediaPickerActivity.MODE_KEY", 1);
        startActivityForResult(intent, ImagePickerUtil.GALLERY_REQUEST_CODE);
    }

    /**
     * Called from onDestroy.
     */
    private void release() {
        adapter.remove();
        challengeStepsPresenter.unbindView(this);
        imageLoader.clearCache();
    }

    /**
     * Passes the step, wrapped with Parceler, plus the contest and challenge ids to
     * RedeemRewardFragment, shown through the framework fragment manager.
     */
    @Override
    public void onClickClaim(ChallengeStep challengeStep, int position) {
        if (challengeManager.isUploading) {
            Toast.makeText(getContext(), getContext().getString(R.string.wait_until_image_upload), Toast.LENGTH_LONG).show();
        } else {
            Bundle args = new Bundle();
            args.putParcelable("HUNT_STEP_OBJ_ARG", Parcels.wrap(challengeStep));
            args.putString("challengeCategory_id", challengeCategory_id);
            args.putString("challenge_id", chalenge_id);
            RedeemRewardFragment.newInstance(args).show(getFragmentManager(), "fragment_dialog");
        }
    }

    @Override
    public void gotoDetailPhoto(ChallengeStep challengeStep) {
        if (challengeStep.data != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("photo", challengeStep.data);
            DialogFactory.showPhotoDetailDialog(getSupportFragmentManager(), bundle);
        }
    }

    @Override
    public void updateRedeemStep(ChallengeStep challengeStep, String promoCode) {

        if (adapter != null) {
            adapter.setDataSource(challengeManager.challengeSteps.get(chalenge_id));
        }
    }

    /**
     * Reloads the completion from the manager; chalenge_id must be a decimal integer string, or
     * Integer.parseInt throws NumberFormatException. The promo code is shown only for a completed
     * challenge.
     */
    @Override
    public void updateRedeemChallenge(Challenge challenge, String promoCode) {
        this.challengeCompletion = challengeManager.getChallengeCompletionId(Integer.parseInt(chalenge_id));

        if (challengeCompletion.is_completed) {
            redeemChallengeLayout.setPromocodeSocket(challenge, promoCode);
        }
    }

    @Override
    public void updateChallengeComplete(Challenge challenge) {
        if (adapter != null && challengeManager != null && challengeManager.challengeSteps != null) {
            showData();
        }
    }

    @Override
    public void updateStepSocket(ChallengeStep step) {
        if (adapter != null && challengeManager != null && challengeManager.challengeSteps != null) {
            showData();
        }
    }

    /**
     * Makes the bar visible on the first update, then sets it to the reported percentage.
     */
    @Override
    public void onProgressUpdate(int percentage) {
        if (lineLoadingUi.getVisibility() != View.VISIBLE) {
            lineLoadingUi.setVisibility(View.VISIBLE);
        }
        lineLoadingUi.setProgress(percentage);


    }

    @Override
    public void onError() {
        lineLoadingUi.setVisibility(View.GONE);
    }

    @Override
    public void onFinish() {
        // Forces the bar to full, at 100, when the upload body has been sent.
        if (lineLoadingUi.getVisibility() != View.VISIBLE) {
            lineLoadingUi.setVisibility(View.VISIBLE);
        }
        lineLoadingUi.setProgress(100);
    }

}
