package com.belredex.allysian.live_stream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.Parcel;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.belredex.allysian.AppTestRunner;
import com.belredex.allysian.Constants;
import com.belredex.allysian.Phone;
import com.belredex.allysian.R;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.live_stream.model.LiveConfigResponse;
import com.belredex.allysian.live_stream.model.ReportBean;
import com.belredex.allysian.live_stream.model.SendMessageBean;
import com.facebook.FacebookSdk;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import io.antmedia.android.broadcaster.LiveVideoBroadcaster;

import java.time.Duration;
import java.util.Arrays;

/**
 * Live streams from the top bar's live button: nothing live, watching one (its chat runs on the
 * Firebase stand-in), its super chat (billing answers "not paid"), an ended one's video, and an
 * admin's setup, as far as it runs without a Google account, camera or YouTube.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class LiveStreamTest {

    private static final String STREAM = "{\"title\":\"Garden tour\",\"video_id\":\"vid123\",\"experience_id\":\"1\","
            + "\"is_chat\":true,\"is_super_chat\":true,\"orientation\":1}";

    private Phone phone;

    @Before
    public void setUp() throws Exception {
        phone = new Phone();
    }

    @After
    public void tearDown() {
        phone.close();
    }

    @Test
    public void withNothingLiveTheUserIsToldSo() {
        phone.signIn("ann@example.com", "secret1");
        phone.tap(R.id.img_live);
        assertEquals("No live stream available", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aViewerWatchesTheStreamAndChatsInIt() throws Exception {
        Activity watch = watchStream();
        assertTrue(watch instanceof ViewLiveStreamActivity);
        assertNotNull(phone.find("Dana"));
        assertNotNull(phone.find("1"));

        ((EditText) watch.findViewById(R.id.aet_message)).setText("Hello live");
        phone.tap(R.id.img_send);
        frames();
        assertNotNull(phone.find("Hello live"));

        // chat turned off hides the chat, and the same button turns it on again
        phone.tap(R.id.img_chat_on_off);
        assertTrue(!watch.findViewById(R.id.aet_message).isShown());
        phone.tap(R.id.img_chat_on_off);
        assertTrue(watch.findViewById(R.id.aet_message).isShown());
        frames(1); // the frame that lays the chat out again, after which the next tap counts
        phone.tap(R.id.img_share);
        assertTrue(phone.outside.stream().anyMatch(asked -> Intent.ACTION_SEND.equals(asked.intent.getAction())
                && asked.intent.getStringExtra(Intent.EXTRA_TEXT).contains("video_data=vid123")));
    }

    @Test
    public void aStreamWithNoOrientationCanBeWatched() throws Exception {
        Activity watch = watchStream(STREAM.replace("vid123", "vid789").replace(",\"orientation\":1", ""));
        assertTrue(watch instanceof ViewLiveStreamActivity);
        assertNotNull(phone.find("Dana"));
    }

    @Test
    public void aViewerReportedByThreeOthersCannotSendTheNotice() throws Exception {
        Activity watch = watchStream(STREAM.replace("vid123", "vid456"));
        ReportBean report = new ReportBean();
        report.setReportTo(UserDBEntity.get().user_id);
        report.setReportCount(3);
        report.setmReportByList(Arrays.asList("u1", "u2", "u3"));
        FirebaseDatabase.getInstance().getReference().child("vid456").child("ReportUser").child(report.getReportTo()).setValue(report);
        frames();
        assertEquals("You have been reported", ((EditText) watch.findViewById(R.id.aet_message)).getText().toString());
        assertFalse(watch.findViewById(R.id.img_send).isShown());
    }

    @Test
    public void aSuperChatIsOfferedButBillingDoesNotPay() throws Exception {
        watchStream();
        phone.tap(R.id.img_paid_chat);
        frames();
        phone.tapText("Buy and send ");
        frames();
        assertEquals(phone.current().getString(R.string.billing_unavailable), ShadowToast.getTextOfLatestToast());
        // nothing paid, so no highlighted message went out
        assertEquals(0, ((RecyclerView) phone.current().findViewById(R.id.recycler_paid_users)).getAdapter().getItemCount());
    }

    @Test
    public void anEndedStreamShowsItsVideo() throws Exception {
        phone.signIn("ann@example.com", "secret1");
        ShadowChoreographer.setPaused(true);
        String id = startStream();
        phone.call("admin@example.com", "admin1", "PUT", "api/live-streams/" + id + "?flag=0", "{\"is_live\":false}");
        Activity main = phone.current();
        phone.tap(R.id.img_live);
        assertTrue(waitForScreen(main) instanceof MostRecentVideoActivity);
    }

    @Test
    public void anAdminGoingLiveIsAskedForCameraAndMicrophoneThenToldPlayServicesAreMissing() {
        // The Facebook SDK, whose provider a phone's merged manifest starts, lends the Google
        // credential its context; started for real it would call Facebook's servers.
        ReflectionHelpers.setStaticField(FacebookSdk.class, "applicationContext", phone.app);
        ReflectionHelpers.setStaticField(FacebookSdk.class, "sdkInitialized", Boolean.TRUE);
        phone.signIn("admin@example.com", "admin1");
        assertTrue(phone.tap(R.id.img_live) instanceof LiveStreamActivity);

        phone.tap(R.id.lin_new_live);
        String[] asked = shadowOf(phone.current()).getLastRequestedPermission().requestedPermissions;
        assertTrue(Arrays.asList(asked).containsAll(Arrays.asList(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)));

        shadowOf(phone.app).grantPermissions(asked);
        phone.tap(R.id.lin_new_live);
        assertTrue(phone.dialogShows("Allysian won't run without Google Play services, which are not supported by your device."));
    }

    @Test
    public void theBroadcastScreenStopsWatchingHowThePhoneIsHeldOnceItCloses() {
        phone.signIn("admin@example.com", "admin1");
        ShadowChoreographer.setPaused(true);
        SensorManager sensors = (SensorManager) phone.app.getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        // the broadcaster service stand-in, as the phone binds it
        shadowOf(phone.app).setComponentNameAndServiceForBindService(new ComponentName(phone.app, LiveVideoBroadcaster.class),
                Robolectric.setupService(LiveVideoBroadcaster.class).onBind(null));
        Parcel config = Parcel.obtain();
        config.writeInt(1);
        config.writeString("admin@example.com");
        config.setDataPosition(0);
        assertTrue(phone.start(new Intent(phone.app, LiveYoutubeActivity.class)
                .putExtra(Constants.BROADCAST_ID_KEY, "vid321")
                .putExtra(Constants.KEY_ORIENTATION, "Portrait")
                .putExtra("live_stream_title", "Garden tour")
                .putExtra("live_stream_config", LiveConfigResponse.CREATOR.createFromParcel(config))) instanceof LiveYoutubeActivity);
        assertFalse(shadowOf(sensors).getListeners().isEmpty());
        phone.closeApp();
        assertTrue(shadowOf(sensors).getListeners().isEmpty());
    }

    @Test
    public void theClosedBroadcastScreenNoLongerHearsItsChat() throws Exception {
        Activity broadcast = broadcastScreen("vid654");
        RecyclerView chat = broadcast.findViewById(R.id.recyclerView_chat);
        phone.closeApp();
        SendMessageBean message = new SendMessageBean();
        message.setMsg("Still there?");
        message.setName("Dana");
        message.setUserID("u1");
        FirebaseDatabase.getInstance().getReference().child("vid654").child("LiveChat").push().setValue(message);
        frames();
        assertEquals(0, chat.getAdapter().getItemCount());
    }

    @Test
    public void closingTheBroadcastScreenStopsItsBroadcaster() {
        broadcastScreen("vid655");
        phone.closeApp();
        Intent stopped = shadowOf(phone.app).getNextStoppedService();
        assertNotNull(stopped);
        assertEquals(LiveVideoBroadcaster.class.getName(), stopped.getComponent().getClassName());
    }

    /** The admin signs in and the streaming screen opens for this broadcast, its broadcaster service bound. */
    private Activity broadcastScreen(String broadcastId) {
        phone.signIn("admin@example.com", "admin1");
        ShadowChoreographer.setPaused(true);
        shadowOf(phone.app).setComponentNameAndServiceForBindService(new ComponentName(phone.app, LiveVideoBroadcaster.class),
                Robolectric.setupService(LiveVideoBroadcaster.class).onBind(null));
        Activity broadcast = phone.start(new Intent(phone.app, YoutubeLiveStreamActivity.class)
                .putExtra(Constants.BROADCAST_ID_KEY, broadcastId)
                .putExtra(Constants.KEY_ORIENTATION, "Portrait")
                .putExtra(Constants.IS_CHAT, true)
                .putExtra("live_stream_title", "Garden tour"));
        assertTrue(broadcast instanceof YoutubeLiveStreamActivity);
        return broadcast;
    }

    /** Ann signs in, the admin starts a stream, and Ann taps the live button. */
    private Activity watchStream() throws Exception {
        return watchStream(STREAM);
    }

    private Activity watchStream(String stream) throws Exception {
        phone.signIn("ann@example.com", "secret1");
        // The live button blinks without end while a stream is live; a phone draws that a frame at
        // a time, and Robolectric would run it all at once: frames run only when the test says so.
        ShadowChoreographer.setPaused(true);
        startStream(stream);
        Activity main = phone.current();
        phone.tap(R.id.img_live);
        Activity watch = waitForScreen(main);
        frames();
        return watch;
    }

    private String startStream() throws Exception {
        return startStream(STREAM);
    }

    private String startStream(String stream) throws Exception {
        String answer = phone.call("admin@example.com", "admin1", "POST", "api/live-streams?flag=0", stream);
        phone.settle();
        return answer.replaceAll(".*\"id\":(\\d+).*", "$1");
    }

    /** Runs the main thread until the app starts a screen over {@code before} (frames being paused). */
    private Activity waitForScreen(Activity before) throws InterruptedException {
        for (int i = 0; i < 50 && phone.current() == before; i++) {
            frames(1);
            Intent next = shadowOf(before).peekNextStartedActivity();
            if (next == null) continue;
            if (next.getComponent() != null) break;
            shadowOf(before).getNextStartedActivity(); // a permission request: the phone asks, nobody answers
        }
        return phone.settle();
    }

    private void frames() throws InterruptedException {
        frames(20);
    }

    private static void frames(int count) throws InterruptedException {
        for (int i = 0; i < count; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }
}
