/*
 * Turns Firebase data messages into system notifications or in-app broadcasts. onMessageReceived
 * hands Applozic chat pushes to that library. For any other push it parses the data map into a
 * type code, resource type, resource id, text, badge count and contest id, then routes to one of
 * four notification builders or to a silent broadcast. The builders read per-message fields
 * (channel id, channel, notification manager, video id, live flag) that onMessageReceived sets
 * first, so they are only correct when called from there. Three of the builders post nothing while
 * SkylabApplication.IS_APP_OPEN is true; the live-stream builder does not check it.
 */
package com.belredex.allysian.fcm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.applozic.mobicomkit.api.notification.MobiComPushReceiver;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.SkylabApplication;
import com.belredex.allysian.data.enums.NotificationActionType;
import com.belredex.allysian.data.enums.NotificationResourceType;
import com.belredex.allysian.data.repository.WhiteLabelDataRepository;
import com.belredex.allysian.ui.welcome.SplashActivity;
import com.belredex.allysian.utils.StringUtil;

import java.util.Map;
import java.util.Random;

import me.leolin.shortcutbadger.ShortcutBadger;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Implementation class for data messages received from FCM to perform further operations as per
 * required
 */

@SuppressWarnings("WeakerAccess")
public class FcmListenerService extends FirebaseMessagingService {

    /**
     * Keys of the FCM data map. The video branch reads its text from title; the plain branch reads
     * message and id.
     */
    private static final String KEY_TITLE = "title";
    private static final String MESSAGE_KEY = "message";
    private static final String ACTION_TYPE_KEY = "action_type";
    private static final String RESOURCE_ID_KEY = "id";
    private static final String TYPE_ID_KEY = "type";
    private static final String TYPE_ID_KEY_LIVE_VIDEO = "type_id";
    private static final String BADGE_ID_KEY = "badge";
    private static final String IS_LIVE_KEY = "is_live";
    private static final String VIDEO_ID_KEY = "video_id";
    private static final String APP_SHARING_CONTEST_ID_KEY = "app_sharing_contest";

    /**
     * Read from a string resource at the start of every message; the builders use it as the
     * channel id on Android O and later.
     */
    private String CHANNEL_ID;
    /**
     * Created on O and later in onMessageReceived before any builder runs; each builder passes it
     * to createNotificationChannel on those versions.
     */
    private NotificationChannel mChannel;
    /**
     * Reset for each message and only assigned when that message carries video_id or is_live.
     */
    private String mVideoId;
    /**
     * Parsed from is_live in the video branch only; together with mVideoId it chooses between the
     * silent stop broadcast and the live-stream notification.
     */
    private boolean is_live;
    /**
     * Fetched again for every message; sendNotification, badgeNotification and
     * viralityNotification post through this field.
     */
    private NotificationManager notificationManager;

    @Override
    public void onSendError(String msgId, Exception e) {
        // Logs only the message id; the exception is passed on to the superclass.
        Timber.e(msgId);
        super.onSendError(msgId, e);
    }

    /**
     * Runs once per incoming FCM message and first refreshes the fields that the builder methods
     * below depend on.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        // Must be set before any builder runs, since each one reads CHANNEL_ID on O and later.
        CHANNEL_ID = getString(R.string.default_notification_channel_id);
        Timber.i("Message data:" + remoteMessage.getData());
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Subscribe without a subscriber just to trigger loading the branding color
        new WhiteLabelDataRepository(this).getBrandingColor()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();

        // A message with an empty data map produces no notification and no broadcast.
        if (remoteMessage.getData().size() > 0) {
            // Applozic chat pushes go to its own asynchronous processor and skip all parsing and
            // routing below.
            if (MobiComPushReceiver.isMobiComPushNotification(remoteMessage.getData())) {
                Timber.i("Applozic notification processing...");
                MobiComPushReceiver.processMessageAsync(this, remoteMessage.getData());
                return;
            }
            Map<String, String> data = remoteMessage.getData();
            Timber.e("data : " + data);
            // Defaults: CHAT type code, UNKNOWN resource type, empty id and text, badge count 0
            // and contest id -1. Any key that is missing leaves its default in place.
            int _type = NotificationActionType.CHAT.getValue();
            String resourceType = NotificationResourceType.UNKNOWN.getString();
            String resourceId = "";
            String message = "";
            int count = 0;
            int appSharingContestId = -1;
            String app_name = getString(R.string.app_name);

            // The channel is rebuilt for every message with the app name as its visible name and
            // default importance. On O and later that importance governs, so PRIORITY_HIGH in the
            // builders only affects older versions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mChannel = new NotificationChannel(CHANNEL_ID,
                        app_name, NotificationManager.IMPORTANCE_DEFAULT);
            }
            mVideoId = null;
            is_live = false;
            if (data != null) {
                // Video branch: the text comes from title, and the type value sets both the
                // numeric type code and resourceId; for example type "7" gives _type 7 and
                // resourceId "7".
                if (data.containsKey(VIDEO_ID_KEY)) {
                    mVideoId = data.get(VIDEO_ID_KEY);
                    if (data.containsKey(ACTION_TYPE_KEY)) {
                        resourceType = data.get(ACTION_TYPE_KEY);
                    }
                    if (data.containsKey(IS_LIVE_KEY)) {
                        is_live = Boolean.parseBoolean(data.get(IS_LIVE_KEY));
                    }
                    if (data.containsKey(TYPE_ID_KEY)) {
                        // A non-numeric type here throws NumberFormatException, and this method
                        // does not catch it.
                        _type = Integer.parseInt(data.get(TYPE_ID_KEY));
                        resourceId = data.get(TYPE_ID_KEY);
                    }
                    if (data.containsKey(KEY_TITLE)) {
                        message = data.get(KEY_TITLE);
                    }
                } else {
                    // Plain branch: text from message, resource type from action_type, resource id
                    // from id.
                    if (data.containsKey(MESSAGE_KEY)) {
                        message = data.get(MESSAGE_KEY);
                    }
                    if (data.containsKey(ACTION_TYPE_KEY)) {
                        resourceType = data.get(ACTION_TYPE_KEY);
                    }
                    if (data.containsKey(RESOURCE_ID_KEY)) {
                        resourceId = data.get(RESOURCE_ID_KEY);
                    }
                    // An empty or non-numeric type keeps the CHAT default; for example type "abc"
                    // is ignored and the message is routed with the chat code.
                    if (data.containsKey(TYPE_ID_KEY)) {
                        try {
                            String typeData = data.get(TYPE_ID_KEY);
                            if (!StringUtil.isEmptyString(typeData)) {
                                try {
                                    _type = Integer.valueOf(typeData);
                                } catch (NumberFormatException ignored) {
                                }
                            }
                        } catch (Exception e) {
                            Timber.e(e);
                        }
                    }
                    // The badge value is read only when the type code is SELFIE_WIN_HAS_BADGE. If
                    // the socket manager reports a live connection, the method returns here and
                    // shows and broadcasts nothing.
                    if (data.containsKey(BADGE_ID_KEY) && _type == NotificationResourceType.SELFIE_WIN_HAS_BADGE.getValue()) {

                        if (Dependencies.getSocketManager().connected()) {
                            return;
                        }
                        // Unguarded parse: a non-numeric badge value throws out of this method.
                        count = Integer.parseInt(data.get(BADGE_ID_KEY));
                    }
                    if (data.containsKey(APP_SHARING_CONTEST_ID_KEY)) {
                        // Unguarded parse as well; without the key the contest id stays -1.
                        appSharingContestId = Integer.parseInt(data.get(APP_SHARING_CONTEST_ID_KEY));
                    }
                }
            }
            // Checked in this order: a code from SELFIE_VOTE to SELFIE_WIN_HAS_BADGE inclusive
            // gets the selfie badge notification, and any other code that is not LIVE_VIDEO falls
            // into the video and general cases below.
            if (_type >= NotificationResourceType.SELFIE_VOTE.getValue() && _type <= NotificationResourceType.SELFIE_WIN_HAS_BADGE.getValue()) {
                badgeNotification(message, resourceType, resourceId, _type);
            } else if (_type != NotificationActionType.LIVE_VIDEO.getValue()) {
                // The two app-share codes return right after their builder, so the video-id checks
                // below never apply to them.
                if (_type == NotificationActionType.APP_SHARE_CONTEST.getValue() || _type == NotificationActionType.APP_SHARE_WINNER.getValue()) {
                    viralityNotification(message, resourceType, resourceId, _type, appSharingContestId);
                    return;
                }
                // A video id with is_live false only broadcasts a stop signal and shows nothing;
                // with is_live true it gets the live-stream notification.
                if (!TextUtils.isEmpty(mVideoId) && !is_live) {
                    broadcastSlientNotification();
                } else if (!TextUtils.isEmpty(mVideoId) && is_live) {
                    sendNotificationForLiveStream(message, resourceType, resourceId, _type, count);
                } else {
                    sendNotification(message, resourceType, resourceId, _type, count);
                }
            } else if (_type == NotificationActionType.LIVE_VIDEO.getValue()) {
                // The LIVE_VIDEO type code always gets the live-stream notification, whether or
                // not a video id was sent.
                sendNotificationForLiveStream(message, resourceType, resourceId, _type, count);

            }
        }
    }

    /**
     * Shows a live-stream notification even while the app is open and leaves the launcher badge
     * untouched, then broadcasts newLiveStreamNotification with live_stream_start set to true.
     */
    private void sendNotificationForLiveStream(String message, String resourceType, String resourceId, int _type, int count) {
        int icon;
        // The video icon is used only for the LIVE_VIDEO type code; a live video message with any
        // other code gets the launcher icon.
        if (_type == NotificationActionType.LIVE_VIDEO.getValue()) {
            icon = R.drawable.video_white;
        } else {
            icon = R.drawable.ic_launcher;
        }

        Intent intent = new Intent(this, SplashActivity.class);
        intent.putExtra("RESOURCE_ID_KEY", resourceId);
        intent.putExtra("RESOURCE_TYPE_KEY", resourceType);
        // For a LIVE_VIDEO resource type the splash screen gets the video id as the message extra
        // instead of the text; it is null when the message had no video_id.
        if (resourceType.equalsIgnoreCase(NotificationResourceType.LIVE_VIDEO.getString())) {
            intent.putExtra("message", mVideoId);
        } else {
            intent.putExtra("message", message);
        }
        // The request code is the current time cast to int, so each notification usually gets its
        // own PendingIntent instead of FLAG_UPDATE_CURRENT replacing the extras of an earlier one.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, (int) System.currentTimeMillis(), intent, PendingIntent.FLAG_UPDATE_CURRENT);

        String title = getApplicationContext().getString(R.string.app_name);
        Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        RemoteViews notificationContentViews =
                new RemoteViews(getPackageName(), R.layout.notification_remote_view);
        notificationContentViews.setTextViewText(R.id.notification_message, message);
        notificationContentViews.setImageViewResource(R.id.notification_icon, icon);
        NotificationManager notificationManager = (NotificationManager)
                getSystemService(Context.NOTIFICATION_SERVICE);


        Notification.Builder notificationBuilder =
                new Notification.Builder(this)
                        .setSmallIcon(icon)
                        .setTicker(message)
                        .setWhen(0)
                        .setContentTitle(title)
                        .setContentText(message)
                        .setAutoCancel(true)
                        .setSound(notificationSound)
                        .setVibrate(new long[]{})
                        .setPriority(Notification.PRIORITY_HIGH);


        // Schedule and unknown resource types get no content intent, so tapping them does not open
        // the splash screen; a message without action_type stays UNKNOWN and falls into this case.
        if (!NotificationResourceType.SCHEDULE.getString().equals(resourceType) &&
                !NotificationResourceType.UNKNOWN.getString().equals(resourceType)) {
            notificationBuilder.setContentIntent(pendingIntent);
        }

        // A random id lets each notification stack beside earlier ones instead of replacing them;
        // two ids can match only by chance.
        Random generator = new Random();
        int notificationId = generator.nextInt();
        Timber.d("notification id: " + notificationId);
        // On O and later the builder needs a channel id that exists, otherwise the system drops
        // the notification; creating an existing channel again keeps the user's settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationBuilder.setChannelId(CHANNEL_ID);
            notificationManager.createNotificationChannel(mChannel);

        }
        notificationManager.notify(notificationId, notificationBuilder.build());

        // Lets in-app receivers registered for newLiveStreamNotification know that a stream
        // started.
        Intent intentUpdateFeed = new Intent();
        intentUpdateFeed.setAction("newLiveStreamNotification");
        intentUpdateFeed.putExtra("live_stream_start", true);
        sendBroadcast(intentUpdateFeed);
    }

    private void broadcastSlientNotification() {
        // Same action as the live-stream builder but with live_stream_stop, and no notification at
        // all.
        Intent intentUpdateFeed = new Intent();
        intentUpdateFeed.setAction("newLiveStreamNotification");
        intentUpdateFeed.putExtra("live_stream_stop", true);
        sendBroadcast(intentUpdateFeed);
    }


    private void handleNow() {
        // Only writes a debug log line.
        Timber.d("Short lived task is done.");
    }

    /**
     * General notification: picks an icon from the type code and returns early while the app is
     * open. Otherwise it sets the launcher badge, posts the notification and broadcasts either
     * newLiveStreamNotification or newNotificationAction.
     */
    private void sendNotification(String message, String resourceType, String resourceId, int _type, int count) {
        int icon = R.drawable.icn_big_heart_white;
        // The first matching type code wins; any code with no match gets the launcher icon.
        if (_type == NotificationActionType.LIKE.getValue())
            icon = R.drawable.icn_big_heart_white;
        else if (_type == NotificationActionType.COMMENT.getValue())
            icon = R.drawable.icn_pushnotification_comment;
        else if (_type == NotificationActionType.CREATE_POST.getValue())
            icon = R.drawable.icn_pushnotification_post;
        else if (_type == NotificationActionType.CREATE_CHAT.getValue())
            icon = R.drawable.icn_notification_chat;
        else if (_type == NotificationActionType.SELFIE_VOTE.getValue())
            icon = R.drawable.icn_big_heart_white;
        else if (_type == NotificationActionType.SELFIE_WINNER.getValue())
            icon = R.drawable.ic_img_activitycard_badge_icon;
        else if (_type == NotificationResourceType.CONTACT.getValue())
            icon = R.drawable.ic_notification_contactad;
        else if (_type == NotificationActionType.LIVE_VIDEO.getValue())
            icon = R.drawable.video_white;
        else
            icon = R.drawable.ic_launcher; //Default icon
        // While the app is in the foreground nothing is shown, the badge is not updated and no
        // broadcast is sent.
        if (SkylabApplication.IS_APP_OPEN)
            return;
        // count stays 0 unless onMessageReceived parsed a badge value.
        ShortcutBadger.applyCount(this, count);

        Intent intent = new Intent(this, SplashActivity.class);
        intent.putExtra("RESOURCE_ID_KEY", resourceId);
        intent.putExtra("RESOURCE_TYPE_KEY", resourceType);
        // Same extras rule as the live-stream builder: a LIVE_VIDEO resource type passes the video
        // id instead of the text.
        if (resourceType.equalsIgnoreCase(NotificationResourceType.LIVE_VIDEO.getString())) {
            intent.putExtra("message", mVideoId);
        } else {
            intent.putExtra("message", message);
        }
        PendingIntent pendingIntent = PendingIntent.getActivity(this, (int) System.currentTimeMillis(), intent, PendingIntent.FLAG_UPDATE_CURRENT);

        String title = getApplicationContext().getString(R.string.app_name);
        Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        RemoteViews notificationContentViews =
                new RemoteViews(getPackageName(), R.layout.notification_remote_view);
        notificationContentViews.setTextViewText(R.id.notification_message, message);
        notificationContentViews.setImageViewResource(R.id.notification_icon, icon);


        Notification.Builder notificationBuilder =
                new Notification.Builder(this)
                        .setSmallIcon(icon)
                        .setTicker(message)
                        .setWhen(0)
                        .setContentTitle(title)
                        .setContentText(message)
                        .setAutoCancel(true)
                        .setSound(notificationSound)
                        .setVibrate(new long[]{})
                        .setPriority(Notification.PRIORITY_HIGH);

        // Same tap rule as the live-stream builder: schedule and unknown resource types open
        // nothing.
        if (!NotificationResourceType.SCHEDULE.getString().equals(resourceType) &&
                !NotificationResourceType.UNKNOWN.getString().equals(resourceType)) {
            notificationBuilder.setContentIntent(pendingIntent);
        }

        Random generator = new Random();
        int notificationId = generator.nextInt();
        Timber.d("notification id: " + notificationId);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationBuilder.setChannelId(CHANNEL_ID);
            notificationManager.createNotificationChannel(mChannel);
        }

        notificationManager.notify(notificationId, notificationBuilder.build());
        Intent intentUpdateFeed = new Intent();
        // A LIVE_VIDEO resource type sends the live-stream action with no extra; every other type
        // sends newNotificationAction so in-app lists can refresh.
        if (resourceType.equalsIgnoreCase(NotificationResourceType.LIVE_VIDEO.getString())) {
            intentUpdateFeed.setAction("newLiveStreamNotification");
            sendBroadcast(intentUpdateFeed);
        } else {
            intentUpdateFeed.setAction("newNotificationAction");
            sendBroadcast(intentUpdateFeed);
        }
    }

    /**
     * Selfie contest notification with a custom layout. SELFIE_VOTE gets a heart icon and the
     * fixed title "Selfie Contest!"; any other code in the range gets the badge icon and the
     * winner title from resources. The splash intent is always attached and carries no extras, so
     * resourceType and resourceId are not passed on.
     */
    private void badgeNotification(String message, String resourceType, String resourceId, int _type) {

        Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        int layoutId = R.layout.notification_selfie_contest;
        int icon_selfie = R.drawable.icn_big_heart;
        if (_type == NotificationResourceType.SELFIE_VOTE.getValue()) {
            icon_selfie = R.drawable.icn_big_heart;
        } else {
            icon_selfie = R.drawable.ic_img_activitycard_badge_icon;
        }
        RemoteViews notificationContentViews =
                new RemoteViews(getPackageName(), layoutId);
        notificationContentViews.setImageViewResource(R.id.iv_Icon, icon_selfie);
        notificationContentViews.setTextViewText(R.id.tv_Title, _type != NotificationResourceType.SELFIE_VOTE.getValue()
                ? getResources().getString(R.string.title_selfie_contest_winner_notification) : "Selfie Contest!");
        notificationContentViews.setTextViewText(R.id.tv_Message, message);
        Intent intent = new Intent(this, SplashActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, (int) System.currentTimeMillis(), intent, PendingIntent.FLAG_UPDATE_CURRENT);

        // Small icon chosen by the same SELFIE_VOTE test as the layout icon above.
        int smallIcon = _type == NotificationResourceType.SELFIE_VOTE.getValue() ? R.drawable.icn_big_heart : R.drawable.ic_img_activitycard_badge_icon;
        Notification.Builder notificationBuilder =
                new Notification.Builder(this)
                        .setCategory(Notification.CATEGORY_PROMO)
                        .setContent(notificationContentViews)
                        .setContentTitle(_type != NotificationResourceType.SELFIE_VOTE.getValue()
                                ? getResources().getString(R.string.title_selfie_contest_winner_notification) : "Selfie Contest!")
                        .setContentText(message)
                        .setSmallIcon(smallIcon)
                        .setTicker(message)
                        .setWhen(0)
                        .setAutoCancel(true)
                        .setVisibility(Notification.VISIBILITY_PUBLIC)
                        .setContentIntent(pendingIntent)
                        .setSound(notificationSound)
                        .setPriority(Notification.PRIORITY_HIGH);

        // The channel is created before the foreground check, so on O and later it exists even
        // when this message is then skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationBuilder.setChannelId(CHANNEL_ID);
            notificationManager.createNotificationChannel(mChannel);
        }

        // While the app is open the notification is built but not posted.
        if (SkylabApplication.IS_APP_OPEN)
            return;

        Random generator = new Random();
        int notificationId = generator.nextInt();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(mChannel);
        }
        notificationManager.notify(notificationId, notificationBuilder.build());
    }

    /**
     * App-share contest notification. It clears this app's notifications, fills the custom layout,
     * and unless the app is open posts under a fixed id with a vibration pattern and then wakes
     * the screen.
     */
    private void viralityNotification(String message, String resourceType, String resourceId, int _type, int appSharingContestId) {

        if (notificationManager != null) {
            // cancelAll runs before the foreground check, so earlier notifications are removed
            // even when this one is then skipped.
            notificationManager.cancelAll();
        }

        Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        int layoutId = R.layout.notification_selfie_contest;

        RemoteViews notificationContentViews =
                new RemoteViews(getPackageName(), layoutId);
        Intent intent = new Intent(this, SplashActivity.class);
        // The contest id (-1 when app_sharing_contest was missing) and the action type go to the
        // splash screen as extras.
        intent.putExtra("virality-contest-id", appSharingContestId);
        intent.putExtra("virality-contest-action", resourceType);
        // With CLEAR_TOP and SINGLE_TOP, a running splash instance in the task is brought forward
        // with the activities above it closed, and it gets the intent through onNewIntent instead
        // of being created again.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP);

        int icon_selfie = R.drawable.ic_launcher;
        // Icon by code: share icon for the contest start, win icon for the winner, launcher icon
        // otherwise.
        if (_type == NotificationActionType.APP_SHARE_CONTEST.getValue()) {
            icon_selfie = R.drawable.icn_actdash_share;
        } else if (_type == NotificationActionType.APP_SHARE_WINNER.getValue()) {
            icon_selfie = R.drawable.icn_how_to_win;
        }
        notificationContentViews.setImageViewResource(R.id.iv_Icon, icon_selfie);
        notificationContentViews.setTextViewText(R.id.tv_Title, getResources().getString(R.string.message_virality_contest_start));
        notificationContentViews.setTextViewText(R.id.tv_Message, message);

        // In the foreground nothing is posted and the screen is not woken.
        if (SkylabApplication.IS_APP_OPEN)
            return;


        PendingIntent pendingIntent = PendingIntent.getActivity(this, (int) System.currentTimeMillis(), intent, PendingIntent.FLAG_UPDATE_CURRENT);

        // The vibration pattern begins with a delay and then alternates: wait 1 s, vibrate 1 s,
        // pause 1 s, vibrate 1 s, pause 1 s, so the phone vibrates twice.
        Notification.Builder notificationBuilder =
                new Notification.Builder(this)
                        .setCategory(Notification.CATEGORY_PROMO)
                        .setContent(notificationContentViews)
                        .setContentTitle(getResources().getString(R.string.message_virality_contest_start))
                        .setContentText(message)
                        .setSmallIcon(icon_selfie)
                        .setTicker(message)
                        .setWhen(0)
                        .setAutoCancel(true)
                        .setVisibility(Notification.VISIBILITY_PUBLIC)
                        .setContentIntent(pendingIntent)
                        .setSound(notificationSound)
                        .setPriority(Notification.PRIORITY_HIGH)
                        .setVibrate(new long[]{1000, 1000, 1000, 1000, 1000});

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationBuilder.setChannelId(CHANNEL_ID);
            notificationManager.createNotificationChannel(mChannel);
        }


        // Fixed id 0, so a newer virality notification replaces the previous one instead of
        // stacking.
        int notificationId = 0;
        notificationManager.notify(notificationId, notificationBuilder.build());
        PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
        // SCREEN_BRIGHT_WAKE_LOCK with ACQUIRE_CAUSES_WAKEUP turns the screen on when the
        // notification arrives; the timeout passed to acquire releases the lock without a separate
        // release call.
        PowerManager.WakeLock wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "TAG");
        wakeLock.acquire(15000);//held for 15 sec
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        Timber.d("OnDestroy");
    }
}
