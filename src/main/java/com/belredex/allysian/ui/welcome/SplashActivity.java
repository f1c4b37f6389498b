/*
 * Runs the app's startup screen. It applies a saved server address, shows the logo, clears the
 * launcher badge and then decides where to send the user. With a network, onStart loads
 * white-label settings: success leads to the update check, whose result or the dialog's ignore
 * choice calls initialize, and failure calls initialize directly. initialize starts a Branch
 * deep-link session whose callback stores referral and deep-link data, may report a first-run
 * download, and calls routeUser. The fields user, deepLinkVideoId and mResourceID carry data
 * between these callbacks and routeUser.
 */
package com.belredex.allysian.ui.welcome;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.SkylabApplication;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.models.CheckUpdateRequest;
import com.belredex.allysian.data.api.models.viralitycontest.DownloadAppRequest;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.enums.user.UserInfoStatus;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.dialog.DialogFactory;
import com.belredex.allysian.ui.notification.ResourceNotificationActivity;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingPresenter;
import com.belredex.allysian.utils.FileUtils;
import com.belredex.allysian.utils.Navigator;
import com.belredex.allysian.utils.WebHelper;
import com.belredex.allysian.utils.uicomponents.PreferencesManager;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;

import javax.inject.Inject;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

import ul.helpers.imagepicker.utils.FileCache;

/**
 * Splash screen Activity
 */

public class SplashActivity extends BaseActivity implements SplashPresenter.SplashView {
    @BindView(R.id.splash_logo)
    ImageView imgLogo;
    @BindView(R.id.splash_background)
    LinearLayout ln_Splash;
    private Branch branch;
    private ServerAPI serverAPI;
    /**
     * Filled from the deep-link data. When it is non-empty and the user passes the verification
     * and profile checks, routeUser opens it instead of the main screen.
     */
    private String deepLinkVideoId;

    @Inject
    protected SplashPresenter splashPresenter;

    /**
     * Held in a field so that onDestroy can drop it; it forwards the white-label result to
     * onLoanWhiteLabelFinished.
     */
    private WhiteLabelSettingPresenter.OnLoanWhiteLabelFinishedListener onLoanWhiteLabelFinished;

    /**
     * Resource id to open over the main screen. It gets a fixed value when the launch extras carry
     * video_id; otherwise routeUser reads it from the RESOURCE_ID_KEY extra.
     */
    private String mResourceID;

    /**
     * Read once when the activity is created. A referral deep link may create and save a user here
     * when none is stored.
     */
    @Nullable
    private UserDBEntity user = UserDBEntity.get();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d(">>>>", "onCreate Splash Screen");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Called before serverAPI is read at the end of onCreate, so that read comes after any
        // rebuild for the saved address.
        setBaseUrl();
        SkylabApplication.getAppComponent().getSplashComponent().inject(this);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            Log.e("bundle", "bundle");
            if (extras.containsKey("video_id")) {
                // Only the presence of the key matters here; its value is never read.
                mResourceID = "9";
            }
        }
        onLoanWhiteLabelFinished = isSuccess -> onLoanWhiteLabelFinished(isSuccess);
        imgLogo.setImageResource(R.drawable.logo_resource);
        splashPresenter.bindView(this);
        // The launcher badge is reset locally here, and the presenter is also asked to clear the
        // count.
        ShortcutBadger.applyCount(this, 0);
        splashPresenter.removeBadgeCount();
        ln_Splash.setBackgroundColor(Color.parseColor("#FFFFFF"));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        imgLogo.setLayoutParams(params);
        imgLogo.setScaleType(ImageView.ScaleType.CENTER_CROP);

        serverAPI = Dependencies.getServerAPI();
    }

    private void setBaseUrl() {

        String baseUrl = PreferencesManager.getBaseURL(this);

        // A missing or empty saved address leaves the current API untouched, because
        // TextUtils.isEmpty treats null as empty.
        if (!TextUtils.isEmpty(baseUrl)) {
            Timber.e("Splash -----> " + baseUrl);
            Dependencies.rebuildServerAPIWithUrl(getApplication(), baseUrl);
        }
    }


    @Override
    public void onStart() {
        Log.d(">>>>", "OnStart Splash Screen");
        super.onStart();
        // The startup chain starts here only when a connection is reported; the white-label
        // callback then leads to the update check and routing. Offline, routing starts right away,
        // as it does when the white-label load fails.
        if (isNetworkAvailable()) {
            FileUtils.nameDirectory = getString(R.string.app_name);
            whiteLabelSettingPresenter = new WhiteLabelSettingPresenter();
            whiteLabelSettingPresenter.bindView(this);
            whiteLabelSettingPresenter.s3BucketWLSetting();
            whiteLabelSettingPresenter.callWhiteLabelUserEnv(onLoanWhiteLabelFinished);
        } else {
            initialize();
        }
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // A null result means there is no active network, which counts as offline. A connected
        // network does not show that the server can be reached.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Reached after the update check, after the update dialog is ignored, when the white-label
     * load fails, or at start when the device is offline. The deep-link callback then routes the
     * user and finishes the splash.
     */
    private void initialize() {
        branch = Branch.getInstance();
        // The intent's data URI is passed in, so a link that opened the activity is resolved here.
        branch.initSession(new Branch.BranchReferralInitListener() {
            @Override
            public void onInitFinished(JSONObject referringParams, BranchError error) {
                Log.i("BRANCH SDK", referringParams.toString());
                // Referral data is applied only when there is no error and the params contain
                // refer. A missing user is created first so the fields have an object to go into.
                if (error == null && referringParams.has("refer")) {
                    try {
                        if (user == null) {
                            user = UserDBEntity.createNewReferredUser();
                        }
                        user.referId = referringParams.getString("refer");
                        user.refer_first_name = referringParams.getString("refer_first_name");
                        user.refer_last_name = referringParams.getString("refer_last_name");
                        user.refer_image_name = referringParams.getString("refer_image_name");
                        user.refer_image_path = referringParams.getString("refer_image_path");
                        // The training ids are copied only when all three are present. The tier
                        // title is read as well, and any missing key throws into the catch below.
                        if (referringParams.has("training_level_id")
                                && referringParams.has("training_tier_id")
                                && referringParams.has("training_post_id")) {
                            user.traning_level_id = referringParams.getString("training_level_id");
                            user.traning_tier_id = referringParams.getString("training_tier_id");
                            user.traning_post_id = referringParams.getString("training_post_id");
                            user.traning_tier_title = referringParams.getString("training_tier_title");
                        }
                        // Both ids must be present before the post title is read.
                        if (referringParams.has("chanel_channel_id") && referringParams.has("chanel_post_id")) {
                            user.chanel_channel_id = referringParams.getString("chanel_channel_id");
                            user.chanel_post_id = referringParams.getString("chanel_post_id");
                            user.chanel_post_title = referringParams.getString("chanel_post_title");
                        }
                        user.save();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // On a missing key, the fields already set before the throw are still
                        // saved.
                        user.save();
                    }
                }
                // A video_id in the link feeds the deep-link branch of routeUser.
                if (error == null && referringParams.has("video_id")) {
                    try {
                        deepLinkVideoId = referringParams.getString("video_id");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // App-sharing links need both the referring-link marker and refer_id. The id is
                // stored in preferences and passed on for the first-run download report.
                if (error == null && referringParams.has("~referring_link") && referringParams.has("refer_id")) {
                    Log.e("Appsharing", referringParams.toString());
                    try {
                        String referID = referringParams.getString("refer_id");
                        PreferencesManager.setPreferenceByKey(getApplicationContext(), "refer_id", referID);
                        callDownloadApiTheFirstRun(referID);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
                // Routing runs after every callback, whatever the error or params, so startup goes
                // on without referral data.
                routeUser();
            }

        }, this.getIntent().getData(), this);


        // Cache directory creation runs right after the session starts and does not wait for the
        // callback.
        FileCache fileCache = new FileCache(this.getApplicationContext());
        fileCache.mkdir();
    }

    private void routeUser() {
        // The deep-link callback can come more than once; the splash routes only once.
        if (isFinishing()) {
            return;
        }
        SharedPreferences settings = getSharedPreferences("ENVIRONMENT", MODE_PRIVATE);
        // The email saved at login, or an empty string, is handed to the verification screen.
        String email = settings.getString("email_login", "");
        // A user with no status, or with status NULL, counts as not signed in and goes to the
        // welcome screen.
        if (user != null && user.userInfoStatus != null && user.userInfoStatus != UserInfoStatus.NULL) {
            // Boolean.valueOf is false for a missing value or anything but "true" (ignoring case),
            // so an unknown state is treated as unverified.
            Boolean is_user_verified = Boolean.valueOf(PreferencesManager.getPreferenceByKey(this, "user_is_verified"));
            if (!is_user_verified) {
                Navigator.navigateToVerificationEmailActivity(this, email);
            } else if (!(user.userInfoStatus != UserInfoStatus.NOTFILLED
                    || !TextUtils.isEmpty(user.first_name)
                    || !TextUtils.isEmpty(user.last_name))) {
                Navigator.navigateToLocationActivity(this, false);
            } else if (!TextUtils.isEmpty(deepLinkVideoId)) {
                Navigator.openLiveStreamOrMain(deepLinkVideoId, this);
            } else {
                // The user is read again from storage instead of using the field that the
                // deep-link callback may have changed.
                UserDBEntity chatUser = UserDBEntity.get();
                // splashPresenter is null after onDestroy; in that case the info update and chat
                // login are skipped, but navigation still happens.
                if (splashPresenter != null) {
                    splashPresenter.updateInfoUser();
                    splashPresenter.loginChat(chatUser);
                }
                Intent intent = getIntent();
                Navigator.openMainOrSettingProfile(this, intent);

                // A fixed id set from the launch extras in onCreate wins over the RESOURCE_ID_KEY
                // extra.
                if (TextUtils.isEmpty(mResourceID)) {
                    mResourceID = intent.getStringExtra("RESOURCE_ID_KEY");
                }
                if (mResourceID != null) {
                    // The copy keeps the launch intent's extras but targets the notification
                    // screen, which is started after the main screen.
                    Intent resourceIntent = new Intent(intent);
                    resourceIntent.setClass(this, ResourceNotificationActivity.class);
                    startActivity(resourceIntent);
                }

            }
        } else {
            Navigator.openWelcome(this);

        }
        // Every route ends here, and the isFinishing check above relies on this.
        finish();
    }

    private void checkUpdate() {
        CheckUpdateRequest checkUpdateRequest = new CheckUpdateRequest();
        checkUpdateRequest.device = Build.MANUFACTURER;
        checkUpdateRequest.platform = "android";
        // Fixed version string sent to the server; updateChecked uses the same string as its
        // fallback.
        checkUpdateRequest.version = "3.2.7";
        // The presenter is null after onDestroy; returning here means no update result arrives, so
        // routing never starts from this path.
        if (splashPresenter == null) {
            return;
        }
        splashPresenter.checkUpdate(checkUpdateRequest);
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Stored so that initialize and routeUser read the newest data URI and extras.
        this.setIntent(intent);
    }

    @Override
    protected void onDestroy() {
        onLoanWhiteLabelFinished = null;
        // A null presenter is what the later null checks in routeUser, checkUpdate and
        // onLoanWhiteLabelFinished test for.
        splashPresenter = null;
        super.onDestroy();
    }

    @Override
    public void updateChecked(String newVersion, boolean alertUpdate, boolean requiredUpdate) {
        // Either flag shows the update dialog, whose goToGooglePlay, close or ignore callbacks
        // decide what happens next. With neither flag set, startup continues at once.
        if (alertUpdate || requiredUpdate) {
            Bundle args = new Bundle();
            // Falls back to the app's own version string when the server sends none.
            args.putString("current_version", newVersion != null ? newVersion : "3.2.7");
            args.putBoolean("alert_update", alertUpdate);
            args.putBoolean("required_update", requiredUpdate);
            // The background view id is passed so the dialog can blur the splash behind it.
            args.putInt("blur_id", R.id.splash_background);
            DialogFactory.showUpdateDialog(getFragmentManager(), args, this);
        } else {
            initialize();
        }
    }

    @Override
    public void onErrorUpdateChecked() {
        // A failed update check does not block startup.
        initialize();
    }

    @Override
    public void goToGooglePlay() {
        WebHelper.openUrlByExternalBrowser(this, "https://play.google.com/store/apps/details?id=com.example.app");
    }

    @Override
    public void close() {
        // Closes the splash without routing the user anywhere.
        finish();
    }

    @Override
    public void ignore() {
        initialize();
    }

    private void callDownloadApiTheFirstRun(String refer_id) {
        // Reported only once per install: the is-run-first flag is set only after a successful
        // call, so a failure allows another try on a later launch.
        if (!PreferencesManager.getPreferenceBooleanByKey(this, "is-run-first")
                && !TextUtils.isEmpty(refer_id) && serverAPI != null) {
            DownloadAppRequest downloadAppRequest = new DownloadAppRequest();
            downloadAppRequest.refer_id = refer_id;
            // The request runs on the io scheduler, and its result is handled on the main thread,
            // where the preference write happens.
            serverAPI.downloadApp(downloadAppRequest)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(downloadAppResponse -> {
                                PreferencesManager.setPreferenceBooleanByKey(this, "is-run-first", true);
                                Timber.i("CallApiDownloadAppSharing", refer_id);
                            },
                            throwable -> {
                                Timber.i("ErrorCallApiDownloadAppSharing", throwable.getMessage());

                            });
        }
    }

    private void onLoanWhiteLabelFinished(boolean isSuccess) {
        // On success, routing waits for the update check to reply through updateChecked or
        // onErrorUpdateChecked, and chat login is also started for the stored user.
        if (isSuccess) {
            //Update bucket
            whiteLabelSettingPresenter.s3BucketWLSetting();
            checkUpdate();
            UserDBEntity loanUser = UserDBEntity.get();
            if (loanUser != null) {
                Timber.e("SplashActivity User for login ------->>>>>>>>>>>> " + loanUser.getId() + "  " + loanUser.first_name);
            }
            // Both checks are needed: the presenter is gone after onDestroy, and there may be no
            // stored user yet.
            if (splashPresenter != null && loanUser != null) {
                splashPresenter.loginChat(loanUser);
            }

        } else {
            // A failed white-label load skips the update check and goes straight to the deep-link
            // session and routing.
            initialize();
        }
    }
}
