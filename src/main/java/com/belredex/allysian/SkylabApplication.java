/*
 * Sets up the process on startup in a fixed order inside onCreate: crash reporting, tenant-scoped
 * remote feature flags, deep links, push notifications, chat, the Dagger component, the local
 * database, networking and video tools. Static fields give the rest of the app the single
 * instance, the lazily built AppComponent, a CDN repository and the two flag containers. The flag
 * helpers and getAppComponent rely on onCreate having already stored application and the flags.
 * For one build flavor it also keeps a logcat file of the session.
 */
package com.belredex.allysian;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.support.multidex.MultiDexApplication;
import android.util.Log;

import com.activeandroid.ActiveAndroid;
import com.applozic.mobicomkit.ApplozicClient;
import com.applozic.mobicomkit.uiwidgets.videocomperssion.FFmpegSettings;
import com.crashlytics.android.Crashlytics;
import com.belredex.allysian.chat.IChatManager;
import com.belredex.allysian.data.api.client.ProductFactory;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.data.repository.CDNRepository;
import com.belredex.allysian.di.component.AppComponent;
import com.belredex.allysian.di.component.DaggerAppComponent;
import com.belredex.allysian.di.module.app.AppModule;
import com.belredex.allysian.di.module.chat.ChatModule;
import com.belredex.allysian.event_bus.rxbus.RxBus;
import com.belredex.allysian.feature_flag.Flags;
import com.belredex.allysian.feature_flag.PaidChatFlag;
import com.belredex.allysian.onesignal.SkylabNotificationOpenedHandler;
import com.belredex.allysian.utils.downloadimage.FileUtil;
import com.belredex.allysian.utils.downloadimage.ImageLoaderManager;
import com.onesignal.OneSignal;

import io.branch.referral.Branch;
import io.fabric.sdk.android.Fabric;
import io.rollout.android.Rox;

import java.io.File;
import java.io.IOException;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class SkylabApplication extends MultiDexApplication {
    public static boolean IS_APP_OPEN;
    private static AppComponent appComponent;
    private static SkylabApplication application;
    /**
     * Created eagerly when the class loads; setCdnRepository swaps it for every later
     * getCdnRepository caller.
     */
    private static CDNRepository cdnRepository = CDNRepository.getInstance();
    public static Flags mFlags;
    public static PaidChatFlag mPaidChatFlags;
    private UserEntity mUser;
    /**
     * Set by getAppComponent().inject(this) in onCreate and used again in onTerminate.
     */
    @Inject
    IChatManager chatManager;

    private RxBus bus;

    public static CDNRepository getCdnRepository() {
        return cdnRepository;
    }

    public static void setCdnRepository(CDNRepository _cdnRepository) {
        cdnRepository = _cdnRepository;
    }

    public static AppComponent getAppComponent() {
        // Built once, on the first call, with the current static application. Calling this before
        // onCreate stores the instance would hand null to AppModule and cache that component.
        if (appComponent == null) {
            appComponent = DaggerAppComponent.builder()
                    .appModule(new AppModule(application))
                    .chatModule(new ChatModule())
                    .build();
        }

        return appComponent;
    }

    public static SkylabApplication getInstance() {
        return application;
    }

    public static boolean liveStreamFeature() {
        // Reads the container assigned in onCreate, so this and paidChatFlag must not be called
        // before then.
        if (mFlags.AndroidliveStream.isEnabled()) {
            return true;
        }
        return false;
    }

    public static boolean paidChatFlag() {
        if (mPaidChatFlags.AndroidPaidChat.isEnabled()) {
            return true;
        }
        return false;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Fabric.with(this, new Crashlytics());
        // Stored before getAppComponent runs later in this method, because the component's
        // AppModule takes this static.
        application = this;
        mFlags = new Flags();
        mPaidChatFlags=new PaidChatFlag();
        // The containers are registered before the first Rox.setup so their flags are known at
        // setup. Setup then runs again after company_slug is set.
        Rox.register("AndroidliveStream", mFlags);
        Rox.register("AndroidPaidChat", mPaidChatFlags);
        Rox.setup(this);

        /**
         * Sets the tenant name as the company_slug custom property
         * for the feature flag rules
         */
        Rox.setCustomStringProperty("company_slug", ProductFactory.getInstance(getApplicationContext()).getTenantName().toLowerCase());
        Rox.setup(this);

        Branch.getAutoInstance(this);
        initPushChannels();
        // OneSignal notification SDK initialization
        OneSignal.startInit(this)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .filterOtherGCMReceivers(true)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .setNotificationOpenedHandler(new SkylabNotificationOpenedHandler(getApplicationContext()))
                .init();
        Log.e("CompanyName", ProductFactory.getInstance(getApplicationContext()).getTenantName().toLowerCase());
        // Only logs the current flag values under fixed tags; no behaviour depends on these
        // branches.
        if (mPaidChatFlags.AndroidPaidChat.isEnabled()) {
            Log.e("PaidChat", "true");
        } else Log.e("PaidChat", "false");

        if (mFlags.AndroidliveStream.isEnabled()) {
            Log.e("LiveStream", "true");
        } else Log.e("LiveStream", "false");
        // initializing chat SDK
        ApplozicClient.getInstance(this).enableShowUnreadCountBadge();
        // Fills chatManager, relying on application having been stored above.
        getAppComponent().inject(this);
        ImageLoaderManager.init(this);
        initActiveAndroid();
        Dependencies.init(this);
        initFFMPEG(this);

        File logFile;

        // Only the thegreenlife flavor keeps a session log. The previous file is handed to
        // FileUtil to rename and is deleted if that returns true. Then logcat is started, writing
        // to the same path.
        if (BuildConfig.FLAVOR.equals("thegreenlife")) {
            logFile = new File(getExternalFilesDir(null), "logcat_last_session.txt");
            if (logFile.exists() && FileUtil.renameDEBUGLogFile(this)) {
                logFile.delete();
            }

            // The exec runs on an io thread once subscribed. The Observable emits nothing, and an
            // IOException is only printed.
            Observable.create((Subscriber<? super Process> subscriber) -> {
                try {
                    Runtime.getRuntime().exec("logcat -f " + logFile.getAbsolutePath() + " com.skylab.the_green_life");
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }).subscribeOn(Schedulers.io())
                    .doOnError(Throwable::printStackTrace)
                    .subscribe();

        }


    }

    private void initPushChannels() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        String channelId = getString(R.string.default_notification_channel_id);
        String channelName = getString(R.string.app_name);
        // Notification channels exist only from API 26 (O), so older devices skip this. The
        // channel uses the default channel id string and the app name, with high importance.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH));
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Android calls onTerminate only in emulated process environments, so this cleanup does
        // not run on real devices.
        ActiveAndroid.dispose();
        chatManager.unSubscribe();
    }

    private void initActiveAndroid() {
        ActiveAndroid.initialize(this);
        ActiveAndroid.setLoggingEnabled(false);
    }

    private void initFFMPEG(Context context) {
        FFmpegSettings.Companion.with(context).loadBinary();
    }
}
