package com.belredex.allysian.onesignal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.belredex.allysian.AppTestRunner;
import com.belredex.allysian.Phone;
import com.belredex.allysian.ui.main.MainActivity;
import com.onesignal.OSNotification;
import com.onesignal.OSNotificationAction;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OSNotificationPayload;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/** Opening a OneSignal notification that carries a deep link starts the app with it. */
@RunWith(AppTestRunner.class)
public class OpenedHandlerTest {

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
    public void aDeepLinkNotificationOpensTheAppWithTheLink() throws Exception {
        phone.signIn("ann@example.com", "secret1");
        phone.closeApp();
        OSNotificationOpenResult opened = new OSNotificationOpenResult();
        opened.action = new OSNotificationAction();
        opened.action.type = OSNotificationAction.ActionType.Opened;
        opened.notification = new OSNotification();
        opened.notification.payload = new OSNotificationPayload();
        opened.notification.payload.additionalData = new JSONObject().put("deep_link", "https://greenlife.example/open");

        new SkylabNotificationOpenedHandler(phone.app).notificationOpened(opened);
        Intent started = shadowOf(phone.app).getNextStartedActivity();
        assertEquals("https://greenlife.example/open", started.getStringExtra("branch"));
        assertTrue(phone.start(started) instanceof MainActivity);
    }
}
