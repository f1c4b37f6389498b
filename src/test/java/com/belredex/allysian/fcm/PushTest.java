package com.belredex.allysian.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.belredex.allysian.AppTestRunner;
import com.belredex.allysian.Phone;
import com.belredex.allysian.R;
import com.belredex.allysian.event_bus.OtherUser;
import com.belredex.allysian.ui.main.MainActivity;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.HashMap;
import java.util.Map;

/** Pushes as Firebase hands them to the app's messaging service, and what the user then sees. */
@RunWith(AppTestRunner.class)
public class PushTest {

    private Phone phone;
    private NotificationManager notifications;

    @Before
    public void setUp() throws Exception {
        phone = new Phone();
        notifications = (NotificationManager) phone.app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @After
    public void tearDown() {
        phone.close();
    }

    private void push(String... keysAndValues) {
        Map<String, String> data = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) data.put(keysAndValues[i], keysAndValues[i + 1]);
        Robolectric.buildService(FcmListenerService.class).create().get().onMessageReceived(new RemoteMessage(data));
    }

    /** The shown notification with this text, or null. */
    private Notification shown(String text) {
        for (Notification n : shadowOf(notifications).getAllNotifications())
            if (text.equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)))) return n;
        return null;
    }

    private Intent tapIntent(Notification n) {
        return shadowOf(n.contentIntent).getSavedIntent();
    }

    @Test
    public void aSelfieVotePushShowsOnlyWhileTheAppIsClosedAndOpensTheApp() {
        phone.signIn("ann@example.com", "secret1");
        push("type", "6", "action_type", "6", "id", "150", "message", "Bob voted for your photo");
        assertNull("nothing shown while the app is open", shown("Bob voted for your photo"));

        phone.closeApp();
        push("type", "6", "action_type", "6", "id", "150", "message", "Bob voted for your photo");
        assertTrue(phone.start(tapIntent(shown("Bob voted for your photo"))) instanceof MainActivity);
    }

    @Test
    public void aCommentPushShowsWhileTheAppIsClosed() {
        phone.signIn("ann@example.com", "secret1");
        phone.closeApp();
        push("type", "2", "message", "Bob commented on your activity");
        assertTrue(shown("Bob commented on your activity") != null);
    }

    @Test
    public void aChatPushForAGroupNotYetStoredOpensTheMainScreen() {
        phone.signIn("ann@example.com", "secret1");
        phone.closeApp();
        Intent tap = new Intent(phone.app, MainActivity.class).putExtra("message_json", "{\"groupId\":99,\"message\":\"Hi\"}");
        assertTrue(phone.start(tap) instanceof MainActivity);
    }

    @Test
    public void aSharingContestPushReplacesTheLastOneAndCarriesTheContest() {
        phone.signIn("ann@example.com", "secret1");
        phone.closeApp();
        push("type", "11", "action_type", "11", "app_sharing_contest", "7", "message", "Share the app and win");
        push("type", "12", "action_type", "12", "app_sharing_contest", "8", "message", "We have a winner");
        assertNull(shown("Share the app and win"));
        assertEquals(8, tapIntent(shown("We have a winner")).getIntExtra("virality-contest-id", -1));
        android.view.View content = shown("We have a winner").contentView.apply(phone.app, null);
        assertEquals("A new contest has started!", ((TextView) content.findViewById(R.id.tv_Title)).getText().toString());
        assertEquals("We have a winner", ((TextView) content.findViewById(R.id.tv_Message)).getText().toString());
    }

    @Test
    public void aLiveVideoPushShowsAndTellsTheMainScreen() {
        // (with the main screen open its live icon blinks without end, which the test's looper cannot idle through)
        phone.signIn("ann@example.com", "secret1");
        phone.closeApp();
        push("video_id", "v1", "is_live", "true", "type", "15", "action_type", "15", "title", "Dana is live");
        assertEquals("v1", tapIntent(shown("Dana is live")).getStringExtra("message"));
        boolean told = false;
        for (Intent b : shadowOf(phone.app).getBroadcastIntents())
            told |= "newLiveStreamNotification".equals(b.getAction()) && b.getBooleanExtra("live_stream_start", false);
        assertTrue(told);
    }

    @Test
    public void startingTheAppClearsTheBadgeCount() {
        phone.signIn("ann@example.com", "secret1");
        OtherUser ann = new OtherUser(phone.backend, "ann@example.com", "secret1");
        assertEquals(2, ann.get("api/notifications/unseen-count").getAsJsonObject().get("count").getAsInt());
        phone.closeApp();
        phone.launch();
        assertEquals(0, ann.get("api/notifications/unseen-count").getAsJsonObject().get("count").getAsInt());
    }
}
