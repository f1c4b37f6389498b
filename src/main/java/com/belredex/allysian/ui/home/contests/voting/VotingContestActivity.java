/*
 * Runs a selfie voting contest screen: a tab bar of fragment pages, a countdown, and photo upload
 * from the camera or gallery. Contest state comes from a shared Selfie object fetched from
 * VotingContestManager by contest id, and this activity registers with it from onCreate until
 * release. A presenter loads the branding color and photo count, and its renderTabsBar callback
 * lays out the views and builds the fragments only once. Each tab change maps a radio id to an
 * index in the current fragment array, and that array is shorter once the game is over. An upload
 * adds the photo locally at once and sends it through the presenter, removing it again if the
 * upload fails.
 */
package com.belredex.allysian.ui.home.contests.voting;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.models.challenges.DataImageSelfie;
import com.belredex.allysian.data.api.models.selfiecontest.SelfieContestPhoto;
import com.belredex.allysian.data.api.models.selfiecontest.VotingContest;
import com.belredex.allysian.data.database.selfie_contest.PopupSelfie;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.repository.ContestsDataRepository;
import com.belredex.allysian.data.repository.WhiteLabelDataRepository;
import com.belredex.allysian.domain.base.UIThread;
import com.belredex.allysian.domain.base.executor.JobExecutor;
import com.belredex.allysian.domain.interactor.wl_settings.GetBrandingColor;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.base.NewBaseFragment;
import com.belredex.allysian.ui.dialog.DialogFactory;
import com.belredex.allysian.ui.home.contests.voting.leaderboard.LeaderBoardFragment;
import com.belredex.allysian.ui.home.contests.voting.manager.Selfie;
import com.belredex.allysian.ui.home.contests.voting.manager.VotingContestManager;
import com.belredex.allysian.ui.home.contests.voting.mostcurrent.MostCurrentFragment;
import com.belredex.allysian.ui.home.contests.voting.myphotos.MyPhotosFragment;
import com.belredex.allysian.ui.home.contests.voting.winners.WinnersFragment;
import com.belredex.allysian.utils.DataMapper;
import com.belredex.allysian.utils.DateUtils;
import com.belredex.allysian.utils.FileUtils;
import com.belredex.allysian.utils.ImagePickerUtil;
import com.belredex.allysian.utils.Navigator;
import com.belredex.allysian.utils.uicomponents.PreferencesManager;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.io.File;
import java.util.ArrayList;

import ul.helpers.GeneralHelper;
import ul.helpers.imagepicker.MediaItem;
import ul.helpers.imagepicker.MediaPickerActivity;

public class VotingContestActivity extends BaseActivity implements VotingContestActivityPresenter.View {
    /**
     * Saved under the "current_activity" preference in onCreate and replaced by an empty string in
     * onDestroy.
     */
    public static String TAG = VotingContestActivity.class.getName();
    @BindView(R.id.tvClose) TextView tvClose;
    @BindView(R.id.conversation_line_loading) ProgressBar lineLoadingUi;
    @BindView(R.id.voting_progressbar) ProgressBar progressBar;
    @BindView(R.id.tv_Title) TextView tv_Title;
    @BindView(R.id.radio_MostRecent) RadioButton radio_MostRecent;
    @BindView(R.id.radio_LeaderBoard) RadioButton radio_LeaderBoard;
    @BindView(R.id.radio_MyPhotos) RadioButton radio_MyPhotos;
    @BindView(R.id.radio_Winners) RadioButton radio_Winners;
    @BindView(R.id.group_Radio) SegmentedGroup group_Radio;
    @BindView(R.id.partial_Count_Down) CountDownLayout partial_Count_Down;
    @BindView(R.id.btn_UpLoad) FloatingActionButton btn_UpLoad;
    @BindView(R.id.iv_Back) ImageView iv_Back;
    @BindView(R.id.iv_Infomation) ImageView iv_Infomation;
    private VotingContestActivityPresenter votingContestPresenter;
    /**
     * Camera output Uri: set in openCamera and read back in onActivityResult, because the capture
     * intent writes to this file rather than returning a path.
     */
    private Uri fileUpload;
    private Dialog dialog;
    public static String KEY_INDEX = "key_index";
    public static String CONTEST = "contest_id";
    /**
     * Last photo passed to showPhotoDetail, read later by openDialogDetail.
     */
    private SelfieContestPhoto photoContest;
    private VotingContest votingContest;
    /**
     * Guard so the fragments are built by only one renderTabsBar call.
     */
    private boolean isLoad;
    private FragmentHelper fragmentHelper;
    /**
     * Upload cooldown: onClick blocks a new upload while this value minus the elapsed value from
     * DateUtils.checkTimePromoCode is still positive.
     */
    private final int TIME_SHOW_UPLOAD_PHOTO = 60_000; //1 minute
    /**
     * Positions in the four-fragment array built while the game is running; after game over the
     * array has one or two entries, so onCheckedChanged uses 0 and 1 instead.
     */
    private final int PAGE_MOST_RECENT = 0;
    private final int PAGE_LEADER_BOARD = 1;
    private final int PAGE_MY_PHOTOS = 2;
    private final int PAGE_WINNER = 3;
    /**
     * Index into the current fragment array; it holds one of the PAGE_ values only while the game
     * is not over.
     */
    private int indexPage;
    private String contest_id;
    private Selfie selfie;
    private boolean isGameOver = false;

    @Override public void showErrorLoadingPhotos() {

    }

    /**
     * Returns a view id, the content container, not a layout resource.
     */
    @Override public int getLayoutId() {
        return R.id.fl_Content_Container;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PreferencesManager.setPreferenceByKey(getApplicationContext(), "current_activity", TAG);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        setContentView(R.layout.activity_voting_contest);
        // Lets the first renderTabsBar build the fragments; that call turns it off again.
        isLoad = true;
        final Intent intent = getIntent();
        if (intent != null) {
            indexPage = intent.getIntExtra(KEY_INDEX, 0);
            contest_id = intent.getStringExtra(CONTEST);
        }
        // contest_id stays null if the activity was started without an intent; whatever the
        // manager returns for it is dereferenced right away.
        selfie = VotingContestManager.getsInstance().getSelfie(contest_id);
        // Paired with unRegister in release, which onDestroy calls.
        selfie.register(this);
        isGameOver = selfie.isGameOver;
        // Game-over arrays start with index 0 and hold at most two fragments, so any requested
        // page is reset to the first.
        indexPage = !isGameOver ? indexPage : 0;
        votingContest = selfie.votingContest;
        // Does nothing for a null or blank color.
        setupMainColor(votingContest.bg_color);

        ServerAPI api = Dependencies.getServerAPI();
        ContestsDataRepository contestsDataRepository = new ContestsDataRepository(api);
        WhiteLabelDataRepository whiteLabelDataRepository = new WhiteLabelDataRepository(getContext());
        GetBrandingColor getBrandingColor = new GetBrandingColor(whiteLabelDataRepository, new JobExecutor(), new UIThread());
        votingContestPresenter = new VotingContestActivityPresenter(contest_id, contestsDataRepository, getBrandingColor);
        // The view is bound before the two requests below so their callbacks can reach it.
        votingContestPresenter.bindView(this);

        votingContestPresenter.getBrandingColor();

        votingContestPresenter.countPhotos();
        group_Radio.setOnCheckedChangeListener(this);
        UserDBEntity user = UserDBEntity.get();
        if (user != null) {
            // The how-to-win popup shows once per contest and user: the flag is cleared and saved
            // before the dialog opens, so it will not show on a later visit.
            PopupSelfie popupSelfie = PopupSelfie.getRow(contest_id, user.user_id);
            if (popupSelfie != null && popupSelfie.isShow) {
                popupSelfie.isShow = false;
                DataMapper.editPopupSelfie(popupSelfie);
                DialogFactory.showSelfieHowToWinDialog(getSupportFragmentManager(), VotingContestActivity.this::handleHowToWinDialog, votingContest);
            }
        }
    }

    private void handleHowToWinDialog(int action) {
    }

    /**
     * Checking a radio fires onCheckedChanged, which shows that page. Example: countdown shown,
     * game running, indexPage 2 → radio_MyPhotos is checked → fragment 2. Index 0 checks nothing
     * here. With no countdown or after game over, Winners is checked.
     */
    private void setupIndex() {
        if (votingContest.show_countdown && !isGameOver) {
            if (indexPage == PAGE_LEADER_BOARD) {
                radio_LeaderBoard.setChecked(true);
            } else if (indexPage == PAGE_MY_PHOTOS) {
                radio_MyPhotos.setChecked(true);
            } else if (indexPage == PAGE_WINNER) {
                radio_Winners.setChecked(true);
            }
        } else {
            radio_Winners.setChecked(true);
        }
    }

    @Override public void errorUploadPhoto() {
        // Posted to the UI thread because it touches views. It undoes the photo that
        // uploadFastPhoto added before the server answered.
        runOnUiThread(() -> {
            lineLoadingUi.setVisibility(View.GONE);
            Toast.makeText(this, getString(R.string.cant_upload_photo), Toast.LENGTH_LONG).show();
            if (selfie != null) {
                selfie.updateDeletePhotos(selfie.photo);
                selfie.photo = null;
            }
        });
    }

    private void settingViews() {
        // Falls back to a fixed string title when the contest has none.
        tv_Title.setText(votingContest.title == null ? getString(R.string.title_selfie_contest) : votingContest.title);
        // A contest that is closed can reach setViewClose twice, here and below; the child-count
        // guards in setViewClose stop the second call from removing more tabs.
        if (!votingContest.show_countdown || votingContest.is_closed) {
            setViewClose();
        } else {
            partial_Count_Down.setVisibility(View.VISIBLE);
            partial_Count_Down.initCountDownTime(selfie.remaining_time);
            partial_Count_Down.setListenerCountDown(this);
        }
        if (votingContest.is_closed || isGameOver) {
            setViewClose();
            btn_UpLoad.setVisibility(View.GONE);
        } else {
            btn_UpLoad.setVisibility(View.VISIBLE);
        }
        // A fixed dark gray for tabs and countdown text, separate from the branding color.
        int colorText = Color.parseColor("#333333");
        group_Radio.setTintColor(colorText);
        group_Radio.setVisibility(View.VISIBLE);
        partial_Count_Down.setTextColor(colorText);
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Removes tabs from the front of the group: 3 when the user has no photos, leaving only the
     * last tab, and 2 otherwise, leaving the last two. This lines up with the one- and
     * two-fragment arrays from initFragment. Example: 4 tabs and an empty list → 3 removals → 1
     * left, so a second call fails the "> 1" check.
     */
    private void setViewClose() {
        partial_Count_Down.setVisibility(View.GONE);
        tvClose.setVisibility(View.VISIBLE);
        if (selfie.myPhotoList.isEmpty()) {
            if (group_Radio.getChildCount() > 1) {
                for (int i = 0; i < 3; i++) {
                    group_Radio.removeViewAt(0);
                    // Restyles the segmented group after each removal so the new outer segments
                    // get the right shapes.
                    group_Radio.updateBackground();
                }
            }
        } else {
            if (group_Radio.getChildCount() > 2) {
                for (int i = 0; i < 2; i++) {
                    group_Radio.removeViewAt(0);
                    group_Radio.updateBackground();
                }
            }
        }

    }

    @Override public void setupBrandingColor(String mainBackground) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        final int color = Color.parseColor(mainBackground);
        iv_Back.setColorFilter(color);
        iv_Infomation.setColorFilter(color);
        btn_UpLoad.setBackgroundTintList(ColorStateList.valueOf(color));
    }

    @Override public void showLoading() {
        // The dialog is created once on the calling thread and reused; only showing it is posted
        // to the UI thread.
        if (dialog == null) {
            dialog = DialogFactory.createSimpleLoadingDialog(this);
        }
        runOnUiThread(() -> {
            if (dialog != null) {
                dialog.show();
            }
        });
    }

    @Override public void hideLoading() {
        runOnUiThread(() -> {
            if (dialog != null) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Copies only the path and name of the chosen photo into a DataImageSelfie, passed under the
     * "photo" key.
     */
    private void openDialogDetail() {
        final Bundle bundle = new Bundle();
        DataImageSelfie selfie = new DataImageSelfie();
        selfie.image_path = photoContest.image_path;
        selfie.image_name = photoContest.image_name;
        bundle.putSerializable("photo", selfie);
        DialogFactory.showPhotoDetailDialog(getSupportFragmentManager(), bundle);
    }

    @Override public void showDetailPhoto() {
        openDialogDetail();
    }

    @Override public void uploadPhotoDone() {
        lineLoadingUi.setVisibility(View.GONE);
    }

    /**
     * Skips blank colors because Color.parseColor would throw on them.
     */
    private void setupMainColor(final String mainColor) {
        if (mainColor == null || mainColor.trim().isEmpty()) {
            return;
        }
        int color = Color.parseColor(mainColor);
        // SRC replaces the background's pixels with the solid color.
        tvClose.getBackground().setColorFilter(color, PorterDuff.Mode.SRC);
        // setProgressTintList needs API 21, so older devices tint the progress drawable with a
        // color filter instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            lineLoadingUi.setProgressTintList(ColorStateList.valueOf(color));
        } else {
            lineLoadingUi.getProgressDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }

    @Override public void renderTabsBar() {
        // Views are refreshed on every call; the fragments are not.
        settingViews();
        if (isLoad) {
            isLoad = false;
            work();
        }
    }

    private void work() {
        // fragmentHelper must exist before setupIndex, because checking a radio runs
        // onCheckedChanged, which calls fragmentHelper.
        fragmentHelper = new FragmentHelper(VotingContestActivity.this, indexPage);
        setupIndex();
    }

    @Override public void onLowMemory() {
        super.onLowMemory();
        // System.gc only asks the runtime to collect; it may do nothing.
        System.gc();
    }

    @Override protected void onDestroy() {
        // Released before super.onDestroy so the Selfie and presenter stop calling this activity.
        release();
        isLoad = false;
        PreferencesManager.setPreferenceByKey(getApplicationContext(), "current_activity", "");
        super.onDestroy();
    }

    @Override public void onBackPressed() {
        back();
    }

    @OnClick({ R.id.iv_Back, R.id.btn_UpLoad, R.id.iv_Infomation }) public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_UpLoad:
                // The check runs only once an earlier upload time is set (> 0); that time is
                // divided by 1000 before being passed in.
                if (selfie.getTimeUploadPhoto() > 0L && TIME_SHOW_UPLOAD_PHOTO - DateUtils.checkTimePromoCode(selfie.getTimeUploadPhoto() / 1000) > 0L) {
                    Toast.makeText(VotingContestActivity.this, getString(R.string.please_wait_one_minute_before_posting_photo), Toast.LENGTH_LONG).show();
                    return;
                }
                // Hidden while the chooser is open; cancel (action 3 in handlePhotoDialog) shows
                // it again.
                btn_UpLoad.hide();
                DialogFactory.showChoosePhotoDialog(VotingContestActivity.this, VotingContestActivity.this::handlePhotoDialog);
                break;
            case R.id.iv_Back:
                back();
                break;
            case R.id.iv_Infomation:
                DialogFactory.showSelfieHowToWinDialog(getSupportFragmentManager(), VotingContestActivity.this::handleHowToWinDialog, votingContest);
                break;
        }
    }

    public void showPhotoDetail(SelfieContestPhoto photoContest) {
        this.photoContest = photoContest;
        // Any id other than "-1" opens the card detail screen for that server photo; "-1" opens
        // the local photo dialog instead.
        if (!photoContest.id.equals("-1")) {
            Navigator.openActivityCardDetailFromContest(this, contest_id, photoContest.id);
            return;
        }
        showDetailPhoto();
    }

    private void back() {
        if (fragmentHelper != null) {
            // popFragment returning false means there is nothing to pop, so the default back runs
            // and the activity finishes.
            if (!fragmentHelper.popFragment()) {
                super.onBackPressed();
            } else {
                // Same button rule as in onCheckedChanged: hidden on a page with more than one
                // stacked fragment, otherwise shown only if uploads are allowed and the contest is
                // open.
                if (fragmentHelper.getCurrentPageSize() > 1) {
                    btn_UpLoad.hide();
                } else if (selfie.canUploadPhoto && !votingContest.is_closed && !isGameOver) {
                    btn_UpLoad.show();
                }
            }
        } else {
            super.onBackPressed();
        }
    }

    private void openCamera() {
        //capture picture
        fileUpload = Uri.fromFile(ImagePickerUtil.getOutputMediaFile(getApplicationContext()));
        startActivityForResult(ImagePickerUtil.getCaptureImageIntent(this, fileUpload), ImagePickerUtil.CAMERA_REQUEST_CODE);
    }

    private void openGallery() {
        // Picker extras: at most 1 item, images only, the contest color, and mode 1; the picker
        // returns its result under "selectedMedia".
        Intent intent = new Intent(getContext(), MediaPickerActivity.class);
        intent.putExtra("max", 1);
        intent.putExtra("type", "IMAGE");
        intent.putExtra("color_main", votingContest.bg_color);
        intent.putExtra("MediaPickerActivity.MODE_KEY", 1);
        startActivityForResult(intent, ImagePickerUtil.GALLERY_REQUEST_CODE);
    }

    @Override public NewBaseFragment[] initFragment() {
        // All fragments share one bundle holding the start index and contest id.
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_INDEX, indexPage);
        bundle.putString("contest_id", votingContest.id);
        // Array shapes: running → [MostCurrent, LeaderBoard, MyPhotos, Winners]; game over with
        // photos → [MyPhotos, Winners]; game over without photos → [Winners].
        if (isGameOver) {
            if (selfie.myPhotoList.isEmpty()) {
                return new NewBaseFragment[]{ WinnersFragment.newInstance(getApplicationContext(), bundle) };
            } else {
                return new NewBaseFragment[]{ MyPhotosFragment.newInstance(getApplicationContext(), bundle), WinnersFragment.newInstance(getApplicationContext(), bundle) };
            }
        } else {
            return new NewBaseFragment[]{
                    MostCurrentFragment.newInstance(getApplicationContext(), bundle), LeaderBoardFragment.newInstance(getApplicationContext(), bundle),
                    MyPhotosFragment.newInstance(getApplicationContext(), bundle), WinnersFragment.newInstance(getApplicationContext(), bundle)
            };
        }
    }

    @Override public FragmentManager setFragmentManager() {
        return getSupportFragmentManager();
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == ImagePickerUtil.CAMERA_REQUEST_CODE) {
                Log.e("Camera path", fileUpload.getPath());
                // Runs the captured file through FileUtils.getImageToUpload and asks for
                // confirmation before uploading.
                String pathPhoto = FileUtils.getImageToUpload(getContext(), fileUpload.getPath());
                // On confirmation the server upload starts and the photo is also added locally
                // right away.
                DialogFactory.showConfirmUploadImageDialog(VotingContestActivity.this, pathPhoto, result -> {
                    handleConfirmUploadImage(pathPhoto);
                    uploadFastPhoto(pathPhoto);
                });
            } else if (requestCode == ImagePickerUtil.GALLERY_REQUEST_CODE) {
                // Gallery picks upload at once with no confirmation dialog.
                ArrayList<MediaItem> mSelected = data.getParcelableArrayListExtra("selectedMedia");
                if (mSelected.size() >= 1) {
                    // Builds a MediaStore image Uri from the picked item's numeric id, then
                    // resolves it to a file path.
                    Uri uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Integer.toString(mSelected.get(0).id));
                    String realPath = GeneralHelper.getRealPathFromURI(getContext(), uri);
                    handleConfirmUploadImage(realPath);
                    uploadFastPhoto(realPath);
                }
            }
        }
    }

    private void uploadFastPhoto(String pathPhoto) {
        // The local photo is added and shown before the server replies; errorUploadPhoto removes
        // it if the upload fails.
        selfie.photo = DataMapper.mapperSelfieContest(pathPhoto);
        if (selfie != null) {
            selfie.addPhoto(selfie.photo);
        }
        runOnUiThread(() -> {
            if (selfie != null) {
                selfie.updateChildPhotos(selfie.photo);
            }
        });
        // If another tab is active, checking Most recent fires onCheckedChanged to switch to page
        // 0; if Most recent is already active, its list scrolls to the top instead.
        if (indexPage > 0) {
            radio_MostRecent.setChecked(true);
        } else {
            if (fragmentHelper.peek() instanceof MostCurrentFragment) {
                ((MostCurrentFragment) fragmentHelper.peek()).moveToTop();
            }
        }
    }

    @Override public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The camera request asks for two permissions, so both results must be granted; if either
        // is denied, nothing opens.
        if (requestCode == ImagePickerUtil.PERMISSION_CAMERA_REQUEST_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                openCamera();
            }
        } else if (requestCode == ImagePickerUtil.PERMISSION_WRITE_EXTERNAL_REQUEST_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openGallery();
            }
        }
    }

    /**
     * Actions from the choose-photo dialog: 1 camera, 2 gallery, 3 cancel.
     */
    private void handlePhotoDialog(int action) {
        switch (action) {
            case 1: // camera
                // Runtime permission checks apply only from Android M; on earlier versions the
                // picker opens directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA)
                            == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_GRANTED) {
                        openCamera();
                    } else {
                        ActivityCompat.requestPermissions(VotingContestActivity.this,
                                new String[] { Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE }, ImagePickerUtil.PERMISSION_CAMERA_REQUEST_CODE);
                    }
                } else {
                    openCamera();
                }
                break;
            case 2: // gallery
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        openGallery();
                    } else {
                        ActivityCompat.requestPermissions(VotingContestActivity.this, new String[] { Manifest.permission.READ_EXTERNAL_STORAGE },
                                ImagePickerUtil.PERMISSION_WRITE_EXTERNAL_REQUEST_CODE);
                    }
                } else {
                    openGallery();
                }
                break;
            case 3: // cancel
                btn_UpLoad.show();
                break;
        }
    }

    private void handleConfirmUploadImage(String path) {
        // Sends the contest id and the file to the presenter, with this activity as the third
        // argument.
        votingContestPresenter.uploadPhoto(String.valueOf(votingContest.id), new File(path), this);
    }

    private void release() {
        // Must pair with register in onCreate.
        selfie.unRegister(this);
        fileUpload = null;
        if (fragmentHelper != null) {
            fragmentHelper.remove();
            fragmentHelper = null;
        }
        if (votingContestPresenter != null) {
            votingContestPresenter.unbindView(this);
            votingContestPresenter = null;
        }
    }

    /**
     * Maps the checked radio to an index in the current fragment array. Example: game over with
     * photos, Winners checked → indexPage 1 → WinnersFragment; game over with no photos → 0.
     */
    @Override public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.radio_MostRecent:
                fragmentHelper.showFragment(PAGE_MOST_RECENT);
                indexPage = PAGE_MOST_RECENT;
                break;
            case R.id.radio_LeaderBoard:
                fragmentHelper.showFragment(PAGE_LEADER_BOARD);
                indexPage = PAGE_LEADER_BOARD;
                break;
            case R.id.radio_MyPhotos:
                indexPage = !isGameOver ? PAGE_MY_PHOTOS : 0;
                fragmentHelper.showFragment(indexPage);
                break;
            case R.id.radio_Winners:
                if (isGameOver) {
                    indexPage = !selfie.myPhotoList.isEmpty() ? 1 : 0;
                } else {
                    indexPage = PAGE_WINNER;
                }
                fragmentHelper.showFragment(indexPage);
                break;
        }
        // getCurrentPageSize above 1 means a fragment is stacked on the page, so the upload button
        // stays hidden.
        if (fragmentHelper.getCurrentPageSize() > 1) {
            btn_UpLoad.hide();
        } else if (selfie.canUploadPhoto && !votingContest.is_closed && !isGameOver) {
            btn_UpLoad.show();
        }
    }

    @Override public void changeUploadStatus(boolean visible) {
        if (visible) {
            // Shows the button only when the current page has no stacked fragment.
            if (fragmentHelper.getCurrentPageSize() < 2) {
                btn_UpLoad.show();
            }
        } else {
            btn_UpLoad.hide();
        }
    }

    @Override public void endGame() {
        // Checking Winners triggers onCheckedChanged, which reads this flag. The four-fragment
        // array is still in place, so the flag is set afterwards.
        radio_Winners.setChecked(true);
        isGameOver = true;
        btn_UpLoad.setVisibility(View.GONE);
        // Trims the tab bar to the game-over tabs.
        setViewClose();
    }

    @Override public void onProgressUpdate(final int progress) {
        // The loading line appears on the first progress update and stays until uploadPhotoDone,
        // onError or errorUploadPhoto hides it.
        if (lineLoadingUi.getVisibility() != View.VISIBLE) {
            lineLoadingUi.setVisibility(View.VISIBLE);
        }
        lineLoadingUi.setProgress(progress);
    }

    @Override public void onError() {
        lineLoadingUi.setVisibility(View.GONE);
    }

    @Override public void onFinish() {
        // Sets the line to 100 but leaves it visible.
        lineLoadingUi.setProgress(100);
    }

    @Override public void stopCountDown() {
        // Passes the end of the countdown to the shared Selfie state.
        if (selfie != null) {
            selfie.endGame();
        }
    }
}
