/*
 * Provides a test screen that animates an audio icon and, on a button click, posts a high-priority
 * notification that opens WelcomeActivity.
 */
package com.belredex.allysian.ui.base;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.welcome.WelcomeActivity;

public class ApiTestActivity extends BaseActivity {

    @BindView(R.id.item_message_audio_icon)
    ImageView ivSound;

    @BindView(R.id.ivTest)
    ImageView ivTest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_api_test);

        // The layout must give ivSound an AnimationDrawable; any other drawable makes this cast
        // throw.
        final AnimationDrawable audioWave;
        audioWave = (AnimationDrawable) ivSound.getDrawable();
        audioWave.start();

    }

    @OnClick(R.id.btn_notification)
    public void onNotification() {
        Intent intent = new Intent(this, WelcomeActivity.class);
        // CLEAR_TOP with SINGLE_TOP brings back an existing WelcomeActivity and clears the
        // activities above it, instead of starting a second copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // FLAG_UPDATE_CURRENT keeps one PendingIntent for request code 0 and refreshes its extras
        // on each click.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        Bitmap icon = BitmapFactory.decodeResource(getResources(),
                R.mipmap.ic_launcher);
        // PRIORITY_MAX together with the default sound is what lets older Android versions show
        // this as heads-up.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setPriority(Notification.PRIORITY_MAX)
                .setCategory(Notification.CATEGORY_MESSAGE)
                .setDefaults(Notification.DEFAULT_SOUND)
                .setContentTitle("Simple Heads-Up Notification")
                .setContentText("This is a heads-up notification.")
                .setContentIntent(pendingIntent);



        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Because the id is fixed, a repeat click replaces the shown notification instead of
        // adding another.
        notificationManager.notify( 324, notificationBuilder.build());
    }
}
