package com.belredex.allysian.ui.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.belredex.allysian.AppTestRunner;
import com.belredex.allysian.Phone;
import com.belredex.allysian.R;
import com.belredex.allysian.event_bus.OtherUser;
import com.belredex.allysian.ui.card.CardDetailsActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.List;

/** The notification centre, opened from the top bar's bell. */
@RunWith(AppTestRunner.class)
public class NotificationCentreTest {

    private Phone phone;
    private NotificationActivity centre;

    @Before
    public void setUp() throws Exception {
        phone = new Phone();
        phone.signIn("ann@example.com", "secret1");
        centre = (NotificationActivity) phone.tap(R.id.btn_notification);
    }

    @After
    public void tearDown() {
        phone.close();
    }

    private List<String> rows() {
        RecyclerView list = centre.findViewById(R.id.recyclerNotification);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.tvMessage);
            if (text != null) out.add(text.getText().toString());
        }
        return out;
    }

    @Test
    public void openingANotificationMarksItOpenedAndShowsTheCard() {
        assertEquals(List.of("Bob Stone commented on your activity", "Bob Stone liked your activity"), rows());
        RecyclerView list = centre.findViewById(R.id.recyclerNotification);
        assertTrue(phone.tap(list.getChildAt(0).findViewById(R.id.layoutContainer)) instanceof CardDetailsActivity);

        OtherUser ann = new OtherUser(phone.backend, "ann@example.com", "secret1");
        assertEquals(1, ann.get("api/notifications/unseen-count").getAsJsonObject().get("count").getAsInt());

        phone.back();
        phone.back();
        assertTrue(phone.tap(R.id.layoutNotification) instanceof NotificationActivity);
    }

    @Test
    public void aNewNotificationArrivesInTheOpenList() {
        OtherUser dana = new OtherUser(phone.backend, "admin@example.com", "admin1");
        for (JsonElement a : dana.get("api/activities").getAsJsonObject().getAsJsonArray("activity_items")) {
            JsonObject card = a.getAsJsonObject();
            if (card.get("summary").getAsString().startsWith("Ann Lee"))
                dana.post("api/users/" + card.get("user").getAsString() + "/activities/" + card.get("id").getAsString() + "/comments", "{\"text\":\"Nice\"}");
        }
        assertTrue(phone.waitFor(() -> rows().contains("Dana Admin commented on your activity")));
    }
}
