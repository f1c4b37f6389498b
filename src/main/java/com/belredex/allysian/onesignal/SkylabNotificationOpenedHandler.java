/*
 * Handles a tap on a push notification. If the notification's extra data holds a "deep_link"
 * string, it relaunches the splash screen with that link in the "branch" extra and a
 * forced-new-session flag; a tap on an action button is only logged.
 */
package com.belredex.allysian.onesignal;

import android.content.Context;
import android.content.Intent;

import com.belredex.allysian.ui.welcome.SplashActivity;
import com.onesignal.OSNotificationAction;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;

import org.json.JSONObject;

import timber.log.Timber;

public class SkylabNotificationOpenedHandler implements OneSignal.NotificationOpenedHandler {

    private static final String DEEP_LINK_KEY = "deep_link";

    private Context applicationContext;

    public SkylabNotificationOpenedHandler(Context applicationContext){
        this.applicationContext = applicationContext;
    }

    @Override
    public void notificationOpened(OSNotificationOpenResult result) {
        OSNotificationAction.ActionType actionType = result.action.type;
        JSONObject data = result.notification.payload.additionalData;

        if (null != data) {
            // Passing null as the fallback makes a missing key return null, so notifications
            // without the key never start an activity.
            String deepLink = data.optString(DEEP_LINK_KEY, null);

            if (null != deepLink) {
                Timber.e("customkey set with value: " + deepLink);
                Intent intent = new Intent(applicationContext, SplashActivity.class);
                intent.putExtra("branch", deepLink);
                intent.putExtra("branch_force_new_session", true);
                // This flag is required because the activity is started from a non-activity
                // context that has no task of its own.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                applicationContext.startActivity(intent);
            }

        }

        if (actionType == OSNotificationAction.ActionType.ActionTaken) {
            Timber.e("Button pressed with id: " + result.action.actionID);
        }
    }
}
