package com.belredex.allysian.ui.chat;

import static com.belredex.allysian.chat.ChatSteps.messages;
import static com.belredex.allysian.chat.ChatSteps.openRoomByBanner;
import static com.belredex.allysian.chat.ChatSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.belredex.allysian.AppTestRunner;
import com.belredex.allysian.Phone;
import com.belredex.allysian.R;
import com.belredex.allysian.chat.Api;
import com.belredex.allysian.ui.chat.details.one2one.ChatInfoOneToOneActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/** The info screen of a one-to-one chat room (v1), from its conversation: do not disturb, snooze, clear, explode. */
@RunWith(AppTestRunner.class)
public class RoomInfoTest {

    private Phone phone;
    private Api ann;
    private Api bob;
    private String room;
    private Activity conversation;
    private Activity info;

    @Before
    public void setUp() throws Exception {
        phone = new Phone();
        phone.signIn("ann@example.com", "secret1");
        ann = new Api(phone.backend, "ann@example.com", "secret1");
        bob = new Api(phone.backend, "bob@example.com", "secret2");
        room = bob.firstRoom();
        conversation = openRoomByBanner(phone, bob, room, "Are you coming?");
        info = phone.tap(R.id.conversation_info);
        assertTrue(info instanceof ChatInfoOneToOneActivity);
    }

    @After
    public void tearDown() {
        phone.close();
    }

    private JsonObject roomOfAnn() throws Exception {
        return ann.get("api/users/" + ann.userId + "/rooms/" + room).getAsJsonObject().getAsJsonObject("room");
    }

    private void confirm(int id) {
        phone.tap(id);
        phone.tapInDialog(R.id.btnSubscribe);
    }

    @Test
    public void doNotDisturbAndSnoozeReachTheRoomAndClearingEmptiesTheConversation() throws Exception {
        assertEquals("Bob Stone", text(info.getWindow().getDecorView(), R.id.tvName));

        phone.tap(R.id.swDisturb);
        assertEquals(info.getString(R.string.disturb_checked), ShadowToast.getTextOfLatestToast());
        assertTrue(roomOfAnn().getAsJsonObject("settings").get("notdisturb").getAsBoolean());

        confirm(R.id.swSnooze);
        assertEquals(info.getString(R.string.message_snooze_success), ShadowToast.getTextOfLatestToast());
        assertTrue(roomOfAnn().get("snoozed_until").getAsDouble() * 1000 > System.currentTimeMillis());

        confirm(R.id.llDelete);
        assertEquals("Chat history cleared", ShadowToast.getTextOfLatestToast());
        assertEquals(conversation, phone.back());
        assertEquals(Collections.emptyList(), messages(conversation));
        assertEquals(Collections.emptyList(), ann.said(room));
        assertEquals(3, bob.said(room).size());
    }

    @Test
    public void explodingTheRoomEndsItForBoth() throws Exception {
        confirm(R.id.llExplode);
        assertEquals(info.getString(R.string.message_exlode_success), ShadowToast.getTextOfLatestToast());
        try {
            bob.said(room);
            throw new AssertionError("the room lives on");
        } catch (java.io.IOException gone) {
            assertTrue(gone.getMessage().startsWith("404"));
        }
    }
}
