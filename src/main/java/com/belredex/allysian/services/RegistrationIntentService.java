/*
 * Fetches the Firebase instance token in a JobIntentService job and registers it with the server,
 * recording the outcome in the "NOTIFICATION_PRE" preferences. On success it sets
 * sentTokenToServer to true, saves the registration id the server returns as deviceToken, and
 * sends a local "registrationComplete" broadcast. A failed token fetch or server call sets the
 * flag to false.
 */
package com.belredex.allysian.services;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.v4.app.JobIntentService;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.belredex.allysian.Dependencies;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class RegistrationIntentService extends JobIntentService {
    private static final String TAG = "RegIntentService";

    public static final int JOB_ID = 1187;

    /**
     * Every enqueue uses JOB_ID, because JobIntentService expects one fixed id per service class.
     */
    public static void enqueueWork(Context context, Intent work) {
        enqueueWork(context, RegistrationIntentService.class, JOB_ID, work);
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        SharedPreferences sharedPreferences = getSharedPreferences("NOTIFICATION_PRE", MODE_PRIVATE);

        try {
            String token = FirebaseInstanceId.getInstance().getToken();


            // An empty token ends the job without changing the stored sentTokenToServer flag.
            if(TextUtils.isEmpty(token)) {
                Timber.e("TOKEN IS NULL");
                return;
            }

            Timber.e("GCM Registration Token received");


            sendRegistrationToServer(token);


        } catch (Exception e) {
            // This catch covers only the token fetch and the start of the request; the server's
            // response and errors are handled in the subscribe callbacks.
            Log.e(TAG, "Failed to complete token refresh", e);
            sharedPreferences.edit().putBoolean("sentTokenToServer", false).apply();
        }

    }


    private void sendRegistrationToServer(final String token) {
        SharedPreferences sharedPreferences = getSharedPreferences("NOTIFICATION_PRE", MODE_PRIVATE);
        // The result arrives asynchronously on the main thread, after onHandleWork has already
        // returned.
        Dependencies.getServerAPI().postDeviceTokenFCM("android", token, "android")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    //Notify onResponseSuccess
                    if ("android".equals(response.getType()) && !TextUtils.isEmpty(response.getRegistrationId())) {
                        Timber.e("send device token to server is success");
                        // Registration counts as successful only when the response type is
                        // "android" and its registration id is not empty.
                        sharedPreferences.edit().putBoolean("sentTokenToServer", true).apply();

                        Intent intent = new Intent("registrationComplete");
                        LocalBroadcastManager.getInstance(RegistrationIntentService.this).sendBroadcast(intent);

                        // Save device token
                        sharedPreferences.edit().putString("deviceToken", response.getRegistrationId()).apply();

                    } else {
                        //Notify failed state
                        Timber.e("send device token to server is failed");
                        sharedPreferences.edit().putBoolean("sentTokenToServer", false).apply();
                    }
                }, error -> {
                    //Notify failed state
                    Timber.e("send device token to server is failed");
                    sharedPreferences.edit().putBoolean("sentTokenToServer", false).apply();
                });
    }

}
