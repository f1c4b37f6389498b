/*
 * Runs the steps that start and end a YouTube live broadcast from the live stream screen and
 * reports related state to the app's server. createLiveStream checks runtime permissions, then
 * getResultsFromApi works through a chain of checks: Play Services, a chosen Google account, a
 * network connection, and a match between that account and the email in the activity's live
 * config. Only then does it ask the view to open its dialog. createEventObserver saves the title,
 * privacy, orientation and chat flags, then creates and fetches a broadcast through YouTubeApi on
 * an IO thread. startStreaming then starts that broadcast and launches the streaming activity with
 * the saved values. endLiveStream ends a broadcast whose id hitVideoTask later sends to the
 * server, and the server calls report back to the View on the main thread.
 */
package com.belredex.allysian.live_stream;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.facebook.FacebookSdk;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;
import com.google.api.client.googleapis.json.GoogleJsonResponseException;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.json.JsonFactory;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.client.util.ExponentialBackOff;
import com.google.api.services.youtube.YouTube;
import com.belredex.allysian.Constants;
import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.live_stream.model.FetchLiveStreamResponse;
import com.belredex.allysian.live_stream.model.LiveConfigResponse;
import com.belredex.allysian.live_stream.model.LiveStreamAcrossResponse;
import com.belredex.allysian.live_stream.model.LiveStreamRequest;
import com.belredex.allysian.live_stream.model.LiveStreamResponseBean;
import com.belredex.allysian.live_stream.youtube_util.EventData;
import com.belredex.allysian.live_stream.youtube_util.YouTubeApi;
import com.belredex.allysian.preferences.AppSharedPreferences;
import com.belredex.allysian.ui.base.MvpView;
import com.belredex.allysian.ui.base.Presenter;
import com.belredex.allysian.utils.DataMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func0;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Its fields are shared between the blocking Google API calls on IO threads and the callbacks on
 * the main thread, and `subscriptions` is inherited from the Presenter base class.
 */
public class LiveStreamPresenter extends Presenter<LiveStreamPresenter.View> {

    /**
     * Used to start activities for results, show toasts and dialogs, and read the activity's
     * liveConfigResponse and mConfigFlag.
     */
    private LiveStreamActivity mActivity;

    private HttpTransport mTransport;
    private JsonFactory mJsonFactory;
    /**
     * Every YouTube client built in this class uses this credential, so the account set on it
     * decides which channel each create, start and end call acts on.
     */
    private GoogleAccountCredential mCredential;
    /**
     * These broadcast settings are stored by createEventObserver and read later, off the main
     * thread, by getEventList and startStreaming.
     */
    private String liveStreamTitle;
    /**
     * Set in startStreaming from the fetched event's id and read by startEvent.
     */
    private String mStartBroadcastId;
    /**
     * Set by endLiveStream. hitVideoTask also sends it as video_id, so it carries the id from the
     * most recent endLiveStream call and is null before the first one.
     */
    private String mEndBroadcastId;
    private boolean isChatEnable, isSuperChatEnable;
    private String privacy;
    private String mOrientation;
    private LiveStreamResponseBean liveStreamResponseBean;
    private View view;
    private ServerAPI serverAPI;
    /**
     * Read once from the ENV_ID preference at construction. fetchLiveStatus reads the same
     * preference again on each call instead.
     */
    private String userEvenId;

    /**
     * Builds the HTTP transport, JSON factory and OAuth2 credential once for all later YouTube
     * clients. It calls view.loadLastVideo straight away, so the view must be able to handle that
     * call while the presenter is still being constructed.
     */
    public LiveStreamPresenter(View view, LiveStreamActivity activity) {
        this.view = view;
        this.mActivity = activity;
//        initialize google credential
        mTransport = AndroidHttp.newCompatibleTransport();
        mJsonFactory = new GsonFactory();
        // The credential is requested for PermissionUtils.SCOPES using the application context
        // from FacebookSdk, and its exponential back-off spaces out retries of failed token
        // requests.
        mCredential = GoogleAccountCredential.usingOAuth2(
                FacebookSdk.getApplicationContext(), Arrays.asList(PermissionUtils.SCOPES)).setBackOff(new ExponentialBackOff());
        view.loadLastVideo();
        serverAPI = Dependencies.getServerAPI();
        userEvenId = AppSharedPreferences.getInstance().getString(AppSharedPreferences.PREF_KEY.ENV_ID);
    }


    /**
     * Callbacks the presenter invokes on the screen. getAccountName returning null makes
     * chooseAccount fall back to the account picker.
     */
    public interface View extends MvpView {
        void loadLastVideo();

        void hideLoadingLoginUi();

        void showLoadingLoginUi();

        void goToViewLiveStream(FetchLiveStreamResponse liveStreamResponse);

        void liveStreamIsLive(LiveStreamAcrossResponse response);

        void openDialog();

        void showAlertDialog();

        String getAccountName();
    }


    /**
     * Only starts the permission check. When permissions are missing, the system request is made
     * and nothing further runs in this call.
     */
    public void createLiveStream() {
        checkWritePermission();
    }

    //    check the required permissions before starting
    private void checkWritePermission() {
//        request the permissions when they are not granted
        if (!PermissionUtils.hasPermissions(view.getContext(), PermissionUtils.PERMISSIONS)) {
            // The grant result is delivered to the activity under PERMISSION_ALL.
            ActivityCompat.requestPermissions(mActivity, PermissionUtils.PERMISSIONS, PermissionUtils.PERMISSION_ALL);
        } else if (PermissionUtils.hasPermissions(view.getContext(), PermissionUtils.PERMISSIONS)) {
            getResultsFromApi();
        }
    }

    /**
     * Posts one photo task of the given type for the current user against mEndBroadcastId. The
     * loader is shown on subscribe and hidden on either outcome, and the response body is not
     * used. The subscription is held in a local CompositeSubscription, not in `subscriptions`.
     */
    public void hitVideoTask(int taskId) {
        UserEntity userEntity = DataMapper.getUser();
        HashMap<String, Object> hashMap = new HashMap<>();
        CompositeSubscription subscription = new CompositeSubscription();
        LiveStreamRequest request = new LiveStreamRequest();
        LiveStreamRequest.PhotoTask photoTask = new LiveStreamRequest.PhotoTask();
        photoTask.task_type_id = taskId;
        request.video_id = mEndBroadcastId;
        request.photo_tasks = new ArrayList<>();
        request.photo_tasks.add(photoTask);
        subscription.add(serverAPI.postVideoTaskSelfie(userEntity.user_id, request)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> {
                    if (view != null) {
                        view.showLoadingLoginUi();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseBody -> {
                    if (view != null) {
                        view.hideLoadingLoginUi();

                    }
                }, throwable -> {
                    if (view != null) {
                        Log.d("Error-->>", throwable.toString());
                        view.hideLoadingLoginUi();
                    }
                })
        );
    }

    /**
     * Fetches the stream for userEvenId and the activity's mConfigFlag. The view gets the response
     * before the loader is hidden.
     */
    public void getLiveVideo() {
        subscriptions.add(serverAPI.fetLiveStream(userEvenId, mActivity.mConfigFlag)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> {
                    if (view != null) {
                        view.showLoadingLoginUi();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(fetchLiveStreamResponses -> {
                    if (view != null) {
                        view.goToViewLiveStream(fetchLiveStreamResponses);
                        view.hideLoadingLoginUi();

                    }
                }, throwable -> {
                    if (view != null) {
                        Log.d("Error-->>", throwable.toString());
                        view.hideLoadingLoginUi();
                    }
                }));
    }

    /**
     * The arguments are copied into fields because getEventList and startStreaming read them
     * later, outside this call. The loader is shown directly on the caller's thread before the IO
     * work is subscribed.
     */
    public void createEventObserver(String liveStreamTitle, String privacy, String mOrientation, boolean isChatEnable, boolean isSuperChatEnable) {
        this.liveStreamTitle = liveStreamTitle;
        this.privacy = privacy;
        this.mOrientation = mOrientation;
        this.isChatEnable = isChatEnable;
        this.isSuperChatEnable = isSuperChatEnable;
        view.showLoadingLoginUi();
        // subscribeOn(io) is needed because the deferred work makes blocking network calls.
        subscriptions.add(getObserbale().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<EventData>>() {
            @Override
            public void onCompleted() {
                Log.d("Complete--->>>", "Complete");
            }

            @Override
            public void onError(Throwable e) {
                // Reached for exceptions that escape getEventList. Caught auth and I/O failures do
                // not come here; they return null instead.
                Log.d("Error--->>>", "" + e.getMessage());
                view.hideLoadingLoginUi();
                Toast.makeText(mActivity, e.getMessage(), Toast.LENGTH_LONG).show();

            }

            @Override
            public void onNext(List<EventData> eventData) {
                Log.d("Error--->>>", "" + eventData);
                if (eventData != null && !TextUtils.isEmpty(eventData.get(0).getIngestionAddress())) {
                    startStreaming(eventData.get(0));
                } else
                    {
                    view.hideLoadingLoginUi();
                    Toast.makeText(mActivity,"Something went wrong",Toast.LENGTH_LONG).show();
                }


            }
        }));
    }

    /**
     * defer postpones getEventList until subscription, so it runs on the IO thread. A bare
     * Observable.just(getEventList()) would run the network calls on the calling thread.
     */
    private Observable<List<EventData>> getObserbale() {
        return Observable.defer(new Func0<Observable<List<EventData>>>() {
            @Override
            public Observable<List<EventData>> call() {
                return Observable.just(getEventList());
            }
        });

    }

    /**
     * Blocking: creates a live event with an empty string as its first text argument plus the
     * stored title and privacy, then returns the broadcast list from getLiveBroadcastEvent.
     * createEventObserver uses only the first entry.
     */
    private List<EventData> getEventList() {
        YouTube youtube = new YouTube.Builder(
                mTransport, mJsonFactory, mCredential)
                .setApplicationName(Constants.APP_NAME)

                .build();
        try {
            YouTubeApi.createLiveEvent(youtube, "", liveStreamTitle, privacy);
            return YouTubeApi.getLiveBroadcastEvent(youtube);

        } catch (UserRecoverableAuthIOException e) {

            // The exception carries a consent intent, whose result returns to the activity under
            // REQUEST_AUTHORIZATION. Execution then falls through to return null.
            mActivity.startActivityForResult(e.getIntent(), PermissionUtils.REQUEST_AUTHORIZATION);
        } catch (IOException e) {

            Log.e(Constants.APP_NAME, "", e);
            // Runs on an IO thread, so the view and toast work is posted to the UI thread.
            mActivity.runOnUiThread(() -> {
                view.hideLoadingLoginUi();
                if (e instanceof GoogleJsonResponseException) {
                    GoogleJsonResponseException googleJsonResponseException = (GoogleJsonResponseException) e;
                    // Only a 403 response adds a toast with the server's message, and any other
                    // I/O error just hides the loader. In both cases the method still returns
                    // null, so onNext also reaches its else branch.
                    if (googleJsonResponseException
                            .getDetails().getCode() == 403) {
                        view.hideLoadingLoginUi();
                        Toast.makeText(mActivity, googleJsonResponseException.getDetails().getMessage(),
                                Toast.LENGTH_LONG).show();
                    }
                }
            });
        }
        return null;
    }

    /**
     * Records the broadcast id and hides the loader. With a non-empty id it starts the event
     * asynchronously and launches YoutubeLiveStreamActivity at once, without waiting for the start
     * call to finish. With an empty id nothing is launched.
     */
    public void startStreaming(EventData eventData) {
        mStartBroadcastId = eventData.getId();
        Log.e("MAinactivity", mStartBroadcastId);
        view.hideLoadingLoginUi();
        if (!TextUtils.isEmpty(mStartBroadcastId)) {
            // Fire-and-forget: the subscription is not added to `subscriptions`, and its
            // subscriber ignores errors.
            startEventObserver();
            Intent streamingIntent = new Intent(FacebookSdk.getApplicationContext(),
                    YoutubeLiveStreamActivity.class);
            streamingIntent.putExtra(Constants.RTMP_URL_KEY, eventData.getIngestionAddress());
            streamingIntent.putExtra(Constants.BROADCAST_ID_KEY, mStartBroadcastId);
            streamingIntent.putExtra(Constants.KEY_ORIENTATION, mOrientation);
            streamingIntent.putExtra(Constants.IS_CHAT, isChatEnable);
            streamingIntent.putExtra(Constants.IS_SuperCHAT, isSuperChatEnable);
            // These extras come from the fields set in createEventObserver and from the activity's
            // current config and flag.
            streamingIntent.putExtra("live_stream_config", mActivity.liveConfigResponse);
            streamingIntent.putExtra("live_stream_title", liveStreamTitle);
            streamingIntent.putExtra("flag", mActivity.mConfigFlag);
            Log.e("Stream---",mStartBroadcastId+"  "+eventData.getIngestionAddress());
            // The streaming activity's result returns to the activity under REQUEST_STREAMER.
            mActivity.startActivityForResult(streamingIntent, PermissionUtils.REQUEST_STREAMER);
        }
    }


    private void startEventObserver() {
        getStartEventObserble().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(String s) {
                        // The value is always the empty string returned by startEvent, so this
                        // only logs.
                        Log.d("Error--->>>", s);
                    }
                });
    }

    /**
     * Blocking call that starts mStartBroadcastId. I/O errors are logged and swallowed, and an
     * auth error launches the consent screen. The method returns "" in every case, so the
     * subscriber sees one emission.
     */
    private String startEvent() {
        YouTube youtube = new YouTube.Builder(
                mTransport, mJsonFactory, mCredential)
                .setApplicationName(Constants.APP_NAME)
                .build();
        try {
            YouTubeApi.startEvent(youtube, mStartBroadcastId);
        } catch (UserRecoverableAuthIOException e) {

            mActivity.startActivityForResult(e.getIntent(), PermissionUtils.REQUEST_AUTHORIZATION);
        } catch (IOException e) {

            Log.e(Constants.APP_NAME, "", e);

        }
        return "";
    }

    /**
     * Deferred for the same reason as getObserbale: startEvent runs at subscription time on the IO
     * thread.
     */
    private Observable<String> getStartEventObserble() {
        return Observable.defer(new Func0<Observable<String>>() {
            @Override
            public Observable<String> call() {
                return Observable.just(startEvent());
            }
        });

    }

    //    to get selected account name
    public void getAccountName(String mAccountName) {
        // Ignores a null or empty name. Otherwise it stores the account on the credential and
        // reruns getResultsFromApi, which now passes its account check.
        if (!TextUtils.isEmpty(mAccountName)) {
            mCredential.setSelectedAccountName(mAccountName);
            getResultsFromApi();
        }
    }

    //    run the Google API  client
    public void getResultsFromApi() {
//      check whether Google Play Services is available
        if (!isGooglePlayServicesAvailable()) {
//       request google play services
            acquireGooglePlayServices();
        } else if (mCredential.getSelectedAccountName() == null) {
//            choose the account to use
            chooseAccount();
        } else if (!isDeviceOnline()) {

            // When offline the chain stops after this toast and resumes only if getResultsFromApi
            // is called again.
            Toast.makeText(mActivity, "No network connection available.",
                    Toast.LENGTH_LONG).show();
        } else if (mActivity.liveConfigResponse != null && mCredential.getSelectedAccountName().equalsIgnoreCase(mActivity.liveConfigResponse.getEmail())) {
            // Reached only with Play Services available, an account chosen and a connection
            // present. The chosen account must equal the config email, ignoring case. A missing
            // config or a different address goes to the else branch.
            view.openDialog();
        } else {
            // On a mismatch the credential's account is cleared and the saved ACCOUNT_NAME
            // preference removed before the view shows its alert.
            mCredential.setSelectedAccountName("");
            AppSharedPreferences.getInstance().clearPrefs(mActivity, AppSharedPreferences.PREF_KEY.ACCOUNT_NAME);
            view.showAlertDialog();

        }
    }


    /**
     * Check that Google Play services APK is installed and up to date.
     *
     * @return true if Google Play Services is available and up to
     * date on this device; false otherwise.
     */
    private boolean isGooglePlayServicesAvailable() {
        GoogleApiAvailability apiAvailability =
                GoogleApiAvailability.getInstance();
        final int connectionStatusCode =
                apiAvailability.isGooglePlayServicesAvailable(mActivity);
        // Only SUCCESS counts. A code such as SERVICE_VERSION_UPDATE_REQUIRED returns false and
        // sends getResultsFromApi to acquireGooglePlayServices.
        return connectionStatusCode == ConnectionResult.SUCCESS;
    }

    /**
     * Attempt to resolve a missing, out-of-date, invalid or disabled Google
     * Play Services installation via a user dialog, if possible.
     */
    private void acquireGooglePlayServices() {
        GoogleApiAvailability apiAvailability =
                GoogleApiAvailability.getInstance();
        final int connectionStatusCode =
                apiAvailability.isGooglePlayServicesAvailable(mActivity);
        // For codes the user cannot resolve no dialog is shown, and the chain stops silently.
        if (apiAvailability.isUserResolvableError(connectionStatusCode)) {
            showGooglePlayServicesAvailabilityErrorDialog(connectionStatusCode);
        }
    }


    /**
     * Display an error dialog showing that Google Play Services is missing
     * or out of date.
     *
     * @param connectionStatusCode code describing the presence (or lack of)
     *                             Google Play Services on this device.
     */
    void showGooglePlayServicesAvailabilityErrorDialog(int connectionStatusCode) {
        // The dialog's outcome returns to the activity under REQUEST_GOOGLE_PLAY_SERVICES.
        GoogleApiAvailability.getInstance().getErrorDialog(
                mActivity,
                connectionStatusCode,
                PermissionUtils.REQUEST_GOOGLE_PLAY_SERVICES).show();
    }


    /**
     * Attempts to set the account used with the API credentials. If the view
     * provides an account name it will use that one; otherwise an account
     * picker dialog will be shown to the user. Note that the setting the
     * account to use with the credentials object requires the app to have the
     * GET_ACCOUNTS permission, which is requested here if it is not already
     * present. The AfterPermissionGranted annotation indicates that this
     * function will be rerun automatically whenever the GET_ACCOUNTS permission
     * is granted.
     */
    @AfterPermissionGranted(PermissionUtils.REQUEST_PERMISSION_GET_ACCOUNTS)
    private void chooseAccount() {
        if (EasyPermissions.hasPermissions(
                mActivity, Manifest.permission.GET_ACCOUNTS)) {
            // A non-null name from the view is used directly and the chain reruns. Otherwise the
            // picker's result returns to the activity under REQUEST_ACCOUNT_PICKER.
            if (view.getAccountName() != null) {
                mCredential.setSelectedAccountName(view.getAccountName());
                getResultsFromApi();
            } else {
                // Start a dialog from which the user can choose an account
                mActivity.startActivityForResult(
                        mCredential.newChooseAccountIntent(),
                        PermissionUtils.REQUEST_ACCOUNT_PICKER);
            }
        } else {
            // Request the GET_ACCOUNTS permission via a user dialog
            EasyPermissions.requestPermissions(
                    mActivity,
                    "This app needs to access your Google account (via Contacts).",
                    PermissionUtils.REQUEST_PERMISSION_GET_ACCOUNTS,
                    Manifest.permission.GET_ACCOUNTS);
        }
    }


    /**
     * Checks whether the device has an active network connection.
     *
     * @return true if a network is available and connected; false otherwise.
     */
    private boolean isDeviceOnline() {
        ConnectivityManager connMgr =
                (ConnectivityManager) view.getContext()
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, which counts as offline.
        return (networkInfo != null && networkInfo.isConnected());
    }

    /**
     * A null or empty id does nothing. On success the loader is hidden, the last video reloaded
     * and the activity asked to fetch task ids. An I/O failure reaches onError, which only hides
     * the loader.
     */
    public void endLiveStream(String broadCastId) {
        mEndBroadcastId = broadCastId;
        if (!TextUtils.isEmpty(mEndBroadcastId)) {
            view.showLoadingLoginUi();


            // Not added to `subscriptions`.
            getEndEventObserble().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
                @Override
                public void onCompleted() {
                    Log.d("Error--->>>", "Complete");

                }

                @Override
                public void onError(Throwable e) {
                    Log.d("Error--->>>", "" + e.getMessage());
                    view.hideLoadingLoginUi();

                }

                @Override
                public void onNext(String s) {
                    // Also reached after an auth-recoverable error, because endLiveStreamApi
                    // returns "" in that case as well.
                    Log.d("Error--->>>", s);
                    view.hideLoadingLoginUi();
                    view.loadLastVideo();
                    mActivity.fetchTaskId();

                }
            });

        }
    }

    /**
     * Deferred so endLiveStreamApi runs on the IO thread at subscription time.
     */
    private Observable<String> getEndEventObserble() {
        return Observable.defer(new Func0<Observable<String>>() {
            @Override
            public Observable<String> call() {
                return Observable.just(endLiveStreamApi());
            }
        });

    }

    /**
     * Unlike startEvent, it rethrows I/O errors as a RuntimeException, which routes them to the
     * subscriber's onError.
     */
    private String endLiveStreamApi() {
        YouTube youtube = new YouTube.Builder(
                mTransport, mJsonFactory, mCredential)
                .setApplicationName(Constants.APP_NAME)
                .build();
        try {
            if (mEndBroadcastId.length() >= 1) {
                YouTubeApi.endEvent(youtube, mEndBroadcastId);
            }
        } catch (UserRecoverableAuthIOException e) {

            mActivity.startActivityForResult(e.getIntent(), PermissionUtils.REQUEST_AUTHORIZATION);
        } catch (IOException e) {

            Log.e(Constants.APP_NAME, "", e);
            throw new RuntimeException(e);
        }
        return "";
    }

    public void showConfigDialog(LiveConfigResponse liveConfigResponse) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        // An empty email gives the plain message. Otherwise the email is appended after a space to
        // the invalid_config_with_mail text.
        if (TextUtils.isEmpty(liveConfigResponse.getEmail())) {
            builder.setMessage(mActivity.getResources().getString(R.string.invalid_config));
        } else
            builder.setMessage(mActivity.getResources().getString(R.string.invalid_config_with_mail) + " " + liveConfigResponse.getEmail());
        // The handlers are empty, so the buttons only close the dialog, which AlertDialog does on
        // any button click.
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

            }
        });

        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Reads ENV_ID fresh on each call and hides the loader before passing the response to
     * liveStreamIsLive.
     */
    public void fetchLiveStatus() {
        subscriptions.add(serverAPI.isChildLive(AppSharedPreferences.getInstance().getString(AppSharedPreferences.PREF_KEY.ENV_ID))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> {
                    if (view != null) {
                        view.showLoadingLoginUi();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(liveStreamAcrossResponse -> {
                    if (view != null) {
                        view.hideLoadingLoginUi();
                        view.liveStreamIsLive(liveStreamAcrossResponse);
                    }
                }, throwable -> {
                    if (view != null) {
                        view.hideLoadingLoginUi();
                        Log.d("Error-->>", throwable.toString());
                        view.hideLoadingLoginUi();
                    }
                }));
    }
}
