/*
 * Lets the user start a new live broadcast or watch the last recorded one, acting as the view half
 * of LiveStreamPresenter. onCreate reads the config and flag extras, builds and binds the
 * presenter and asks it for the live video; the presenter answers through the View callbacks,
 * which either cue a video id into the embedded YouTube player or open dialogs. Starting a stream
 * may first go through a live-status check, then a title, privacy and orientation dialog whose
 * values go to createEventObserver. Results from the account picker, authorization and streamer
 * screens return through onActivityResult, and a finished broadcast id is kept in shared
 * preferences as the last video.
 */
package com.belredex.allysian.live_stream;

import android.accounts.AccountManager;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.belredex.allysian.Constants;
import com.belredex.allysian.R;
import com.belredex.allysian.data.repository.WhiteLabelDataRepository;
import com.belredex.allysian.domain.repository.WhiteLabelRepository;
import com.belredex.allysian.live_stream.model.FetchLiveStreamResponse;
import com.belredex.allysian.live_stream.model.LiveConfigResponse;
import com.belredex.allysian.live_stream.model.LiveStreamAcrossResponse;
import com.belredex.allysian.preferences.AppSharedPreferences;
import com.belredex.allysian.presentation.auth.newsignup.LiveStreamSpinnerAdapter;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.dialog.DialogFactory;
import com.belredex.allysian.utils.DialogHelper;
import com.belredex.allysian.utils.UIUtils;
import com.pierfrancescosoffritti.youtubeplayer.player.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayer;
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayerView;

/**
 * live stream Activity is used to live stream the event to last event vod
 */
public class LiveStreamActivity extends BaseActivity implements LiveStreamPresenter.View {

    @BindView(R.id.imgCross)
    AppCompatImageView imgCross;
    @BindView(R.id.lin_new_live)
    LinearLayout linNewLive;
    @BindView(R.id.lin_most_recent)
    LinearLayout linMostRecent;
    @BindView(R.id.youtube_player)
    YouTubePlayerView youtubePlayer;
    @BindView(R.id.lin_back)
    LinearLayout linBack;
    @BindView(R.id.img_play)
    AppCompatImageView imgPlay;
    @BindView(R.id.img_youtube_thumbnail)
    AppCompatImageView imgYoutubeThumbnail;
    @BindView(R.id.txt_novideo)
    AppCompatTextView txtNovideo;

    /**
     * Created in onCreate; user actions and activity results that need server work are forwarded
     * to it.
     */
    protected LiveStreamPresenter mCreateLiveStreamPresenter;
    private ProgressDialog loadingDialog;
    public LiveConfigResponse liveConfigResponse;
    public String mConfigFlag;
    /**
     * Id of the video meant for the player; the player's onReady callback also reads this field,
     * so whatever value it holds at that moment is the one cued.
     */
    private String videoId;
    /**
     * Set only inside onReady; while it is null, loadLastRecordVideo has to initialize the player
     * instead of cueing directly.
     */
    private YouTubePlayer readyPlayer;
    /**
     * Keeps initialize from being called a second time while the first initialization is still
     * waiting for onReady.
     */
    private boolean playerInitialized;
    private LiveStreamSpinnerAdapter orientationAdapter;
    private LiveStreamSpinnerAdapter privacyAdapter;
    private WhiteLabelRepository whiteLabelRepository;

    @Override
    protected void onUpdateWL() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_stream);
        ButterKnife.bind(this);

        // Either extra may be absent and come back null; showAlertDialog handles a null config,
        // and a null flag simply fails the "1" check in onViewClicked.
        liveConfigResponse = getIntent().getParcelableExtra("live_stream_config");
        mConfigFlag = getIntent().getStringExtra("flag");

        loadingDialog = DialogFactory.createLoadingDialog(this,
                this.getString(R.string.message_wait_liveStream));

        mCreateLiveStreamPresenter = new LiveStreamPresenter(this, this);
        whiteLabelRepository = new WhiteLabelDataRepository(this.getContext());
        // The view is bound before the first presenter request below is made.
        mCreateLiveStreamPresenter.bindView(this);

        mCreateLiveStreamPresenter.getLiveVideo();
        CheckNetworkStrength.checkNetworkStrength(this);

    }

    @Override
    protected void onDestroy() {
        // The player is released before the presenter is unbound and before super.onDestroy, while
        // the bound view fields are still set.
        youtubePlayer.release();
        mCreateLiveStreamPresenter.unbindView();
        super.onDestroy();
    }

    private void loadImage() {
        Glide.with(this)
                .load("https://i.ytimg.com/vi/" + videoId + "/hqdefault.jpg")
                .into(imgYoutubeThumbnail);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles three request codes; any other code matches no case and is ignored.
        switch (requestCode) {
            // account picker
            case PermissionUtils.REQUEST_ACCOUNT_PICKER:
                if (resultCode == RESULT_OK && data != null &&
                        data.getExtras() != null) {
                    String accountName =
                            data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
                    if (accountName != null) {
                        // The chosen account is saved first and then read back from preferences,
                        // so later getAccountName calls return this same name.
                        AppSharedPreferences.getInstance().putString(this, AppSharedPreferences.PREF_KEY.ACCOUNT_NAME, accountName);
                        mCreateLiveStreamPresenter.getAccountName(AppSharedPreferences.getInstance().getString(AppSharedPreferences.PREF_KEY.ACCOUNT_NAME));
                    }
                }
                break;
            // authorization
            case PermissionUtils.REQUEST_AUTHORIZATION:
                if (resultCode == RESULT_OK) {
                    // Authorization was granted, so the presenter is asked for its API results
                    // again.
                    mCreateLiveStreamPresenter.getResultsFromApi();
                }
                break;

            // broadcast finished
            case PermissionUtils.REQUEST_STREAMER: {
                if (resultCode == RESULT_OK && data != null &&
                        data.getExtras() != null) {

                    String broadcastId = data.getStringExtra(Constants.BROADCAST_ID_KEY);
                    if (broadcastId != null) {
                        // Saving the id as LAST_VIDEO_ID is what lets loadLastVideo show this
                        // finished broadcast later; the presenter is then told to end the stream.
                        AppSharedPreferences.getInstance().putString(this, AppSharedPreferences.PREF_KEY.LAST_VIDEO_ID, broadcastId);
                        mCreateLiveStreamPresenter.endLiveStream(broadcastId);
                    }
                }
                break;
            }
        }
    }

    @Override
    public String getAccountName() {
        // Returns null rather than an empty string when no account is saved, so callers only need
        // a null test.
        return TextUtils.isEmpty(AppSharedPreferences.getInstance().getString(this, AppSharedPreferences.PREF_KEY.ACCOUNT_NAME)) ? null :
                AppSharedPreferences.getInstance().getString(this, AppSharedPreferences.PREF_KEY.ACCOUNT_NAME);
    }

    @Override
    public void openDialog() {
        liveStreamInputDialog();
    }

    @Override
    public void showLoadingLoginUi() {
        if (loadingDialog != null) {
            loadingDialog.show();
        }
        UIUtils.hideSoftKeyboard(this);
    }

    @Override
    public void hideLoadingLoginUi() {
        hideLoadingDialog();
    }

    @Override
    public void loadLastVideo() {
        // Does nothing when no last video id is stored, leaving the player and placeholder as they
        // are.
        if (!TextUtils.isEmpty(AppSharedPreferences.getInstance().getString(AppSharedPreferences.PREF_KEY.LAST_VIDEO_ID))) {
            videoId = AppSharedPreferences.getInstance().getString(AppSharedPreferences.PREF_KEY.LAST_VIDEO_ID);
            loadLastRecordVideo(videoId);
        }
    }

    @Override
    public void showAlertDialog() {

        Dialog dialog = new Dialog(this);
        Utils.getInstance().openAnimatedDialog(dialog, this, (byte) 3);

        AppCompatTextView txtOk, txtCancel;
        AppCompatTextView txtContent;

        txtOk = dialog.findViewById(R.id.txt_ok);
        txtCancel = dialog.findViewById(R.id.txt_cancel);
        txtContent = dialog.findViewById(R.id.txt_content);

        // Without a config or its email the generic invalid-config text is shown; otherwise the
        // email is appended after a space.
        if (liveConfigResponse == null || TextUtils.isEmpty(liveConfigResponse.getEmail())) {
            txtContent.setText(getResources().getString(R.string.invalid_config));
        } else {
            txtContent.setText(getResources().getString(R.string.invalid_config_with_mail) + " " + liveConfigResponse.getEmail());
        }

        txtOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }


    @Override
    public void goToViewLiveStream(FetchLiveStreamResponse fetchLiveStreamResponse) {
        // A null or empty id is passed on as "" so the player is hidden and the no-video text
        // shown; the videoId field keeps its previous value in that case.
        if (fetchLiveStreamResponse.getVideoId() != null && fetchLiveStreamResponse.getVideoId().length() > 0) {
            videoId = fetchLiveStreamResponse.getVideoId();
            loadLastRecordVideo(videoId);
        } else {

            loadLastRecordVideo("");
        }

    }

    @Override
    public void liveStreamIsLive(LiveStreamAcrossResponse liveStreamAcrossResponse) {

        // Reached after fetchLiveStatus: true means a stream is already live, so only an
        // informational dialog appears and no new stream is created.
        if (liveStreamAcrossResponse.getStatus()) {
            DialogHelper.constructAlertDialogWithOkButton(this, getString(R.string.live_streaming_is_child_live),
                    getString(R.string.live_streaming_is_child_live_message),
                    (dialog1, which) -> dialog1.dismiss()).show();


        } else {

            this.mCreateLiveStreamPresenter.createLiveStream();
        }
    }

    /**
     * Shows the player for a non-empty id, otherwise the no-video text. The player starts lazily:
     * the first call begins initialization, calls made before onReady only change visibility, and
     * onReady cues the current this.videoId rather than this parameter.
     */
    private void loadLastRecordVideo(String videoId) {

        if (!TextUtils.isEmpty(videoId)) {
            youtubePlayer.setVisibility(View.VISIBLE);
            txtNovideo.setVisibility(View.GONE);

            if (readyPlayer != null) {
                // Once the player is ready, switching videos just cues the new id from the start,
                // without autoplay.
                readyPlayer.cueVideo(videoId, 0f);
            } else if (!playerInitialized) {
                playerInitialized = true;
                youtubePlayer.initialize(youTubePlayer -> youTubePlayer.addListener(new AbstractYouTubePlayerListener() {
                    @Override
                    public void onReady() {
                        readyPlayer = youTubePlayer;
                        // Reads the field, not the parameter, so an id assigned while the player
                        // was still starting is the one cued.
                        youTubePlayer.cueVideo(LiveStreamActivity.this.videoId, 0f);

                    }
                }), false);
            }

        } else {
            youtubePlayer.setVisibility(View.GONE);
            txtNovideo.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.imgCross, R.id.lin_new_live})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgCross:
                finish();
                break;
            case R.id.lin_new_live:

                // The status check runs only when IS_DEFAULT_EXP is set and the flag is "1" in any
                // letter case; its answer arrives in liveStreamIsLive, which may then create the
                // stream. Otherwise the stream is created directly.
                if (AppSharedPreferences.getInstance().getBoolean(this, AppSharedPreferences.PREF_KEY.IS_DEFAULT_EXP) &&
                        "1".equalsIgnoreCase(mConfigFlag)) {

                    this.mCreateLiveStreamPresenter.fetchLiveStatus();

                } else {
                    this.mCreateLiveStreamPresenter.createLiveStream();
                }

                break;

        }
    }


    private void hideLoadingDialog() {
        // Dismisses only a showing dialog, so calling it twice or before any show does nothing.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }


    /**
     * Builds the stream settings dialog opened through openDialog; it collects a title, privacy,
     * orientation and two chat toggles and passes them to createEventObserver.
     */
    private void liveStreamInputDialog() {

        Dialog dialog = new Dialog(this);
        Utils.getInstance().openAnimatedDialog(dialog, this, (byte) 1);

        EditText tittle;
        AppCompatTextView liveView, cancelView;
        AppCompatImageButton img_chat_switch;
        AppCompatImageView img_superchat_switch;

        AppCompatSpinner spinner_privacy;
        AppCompatSpinner spinner_orientation;

        tittle = dialog.findViewById(R.id.aet_title);

        liveView = dialog.findViewById(R.id.txt_live);
        cancelView = dialog.findViewById(R.id.txt_cancel);

        img_chat_switch = dialog.findViewById(R.id.img_chat_switch);
        img_superchat_switch = dialog.findViewById(R.id.img_superchat_switch);

        spinner_privacy = dialog.findViewById(R.id.spinner_privecy);
        spinner_orientation = dialog.findViewById(R.id.spinner_orientation);

        // Both toggles start off each time the dialog opens. The listeners below keep the rule
        // that superchat can be on only while chat is on.
        img_chat_switch.setSelected(false);
        img_superchat_switch.setSelected(false);

        img_chat_switch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Turning chat off also turns superchat off, keeping that rule.
                if (img_chat_switch.isSelected()) {
                    img_chat_switch.setSelected(false);
                    img_superchat_switch.setSelected(false);

                } else {

                    img_chat_switch.setSelected(true);
                }
            }
        });

        img_superchat_switch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Superchat taps are ignored while chat is off.
                if (img_chat_switch.isSelected()) {
                    if (img_superchat_switch.isSelected()) {
                        img_superchat_switch.setSelected(false);
                    } else {
                        img_superchat_switch.setSelected(true);
                    }
                }
            }
        });

        initView(spinner_privacy, spinner_orientation);

        liveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                UIUtils.hideSoftKeyboard(LiveStreamActivity.this);

                // A blank or whitespace-only title shows a toast and keeps the dialog open;
                // otherwise the title is sent trimmed, e.g. "  My show " becomes "My show".
                if (TextUtils.isEmpty(tittle.getText().toString().trim())) {

                    Toast.makeText(LiveStreamActivity.this, getResources().getString(R.string.enter_live_stream_title), Toast.LENGTH_LONG).show();

                } else {
                    UIUtils.hideSoftKeyboard(LiveStreamActivity.this);
                    // The toString of each spinner's selected item is passed as it is, together
                    // with the two toggle states.
                    LiveStreamActivity.this.mCreateLiveStreamPresenter.createEventObserver(
                            tittle.getText().toString().trim(),
                            spinner_privacy.getSelectedItem().toString(),
                            spinner_orientation.getSelectedItem().toString(),
                            img_chat_switch.isSelected(),
                            img_superchat_switch.isSelected()
                    );

                    // The dialog closes only after a non-blank title has been submitted.
                    dialog.dismiss();
                }
            }
        });


        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    // Sets up the privacy and orientation spinners
    private void initView(AppCompatSpinner spinner_privacy, AppCompatSpinner spinner_orientation) {

        // Each adapter gets its option strings from resources and an array of two drawables
        // alongside them; both spinners start at position 0.
        privacyAdapter = new
                LiveStreamSpinnerAdapter(this, R.layout.live_stream_spinner_item, getResources().getStringArray(R.array.privacy_array),
                new int[]{R.drawable.public_img, R.drawable.attachment});

        spinner_privacy.setAdapter(privacyAdapter);
        spinner_privacy.setSelection(0);
        spinner_privacy.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                spinner_privacy.setSelection(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        orientationAdapter = new
                LiveStreamSpinnerAdapter(this.getContext(), R.layout.live_stream_spinner_item, getResources().getStringArray(R.array.orientation_array),
                new int[]{R.drawable.portrait, R.drawable.landscape});

        spinner_orientation.setAdapter(orientationAdapter);


        spinner_orientation.setSelection(0);
        spinner_orientation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                spinner_orientation.setSelection(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    @OnClick(R.id.img_play)
    public void onViewClicked() {
        // Replays the current videoId; when it is null or empty this only shows the no-video text.
        loadLastRecordVideo(videoId);
    }

    public void fetchTaskId() {
        // Nothing happens when the repository or its observable is null; otherwise
        // linkto_data.value from the setting goes to hitVideoTask, and errors are only printed.
        if (whiteLabelRepository != null && whiteLabelRepository.getHaveAbilityToAddStartLiveStream() != null) {
            whiteLabelRepository.getHaveAbilityToAddStartLiveStream()
                    .subscribe(whiteLabelSettingResponse ->
                                    LiveStreamActivity.this.mCreateLiveStreamPresenter.hitVideoTask(whiteLabelSettingResponse.linkto_data.value),
                            Throwable::printStackTrace);
        }
    }
}
