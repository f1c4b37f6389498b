package com.belredex.allysian.ui.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.belredex.allysian.AppTestRunner;
import com.belredex.allysian.Phone;
import com.belredex.allysian.R;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.event_bus.OtherUser;
import com.belredex.allysian.ui.welcome.WelcomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/** What the base screens do on their own: the streak ping on coming to the foreground, and the test screen's notification. */
@RunWith(AppTestRunner.class)
public class BackgroundJobsTest {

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
    public void comingToTheForegroundCountsTheDayOfTheStreak() {
        phone.signIn("ann@example.com", "secret1");
        phone.closeApp();
        phone.launch();
        OtherUser ann = new OtherUser(phone.backend, "ann@example.com", "secret1");
        int current = ann.get("api/users/" + UserDBEntity.get().user_id + "/streak").getAsJsonObject()
                .getAsJsonObject("user_streak_info").get("current_streak").getAsInt();
        assertEquals(1, current);
    }

    @Test
    public void theApiTestScreenPostsAHeadsUpNotificationThatOpensTheWelcomeScreen() {
        phone.start(new Intent(phone.app, ApiTestActivity.class));
        phone.tap(R.id.btn_notification);
        Notification n = shadowOf((NotificationManager) phone.app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(324);
        assertEquals("This is a heads-up notification.", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertTrue(phone.start(shadowOf(n.contentIntent).getSavedIntent()) instanceof WelcomeActivity);
    }
}
