package com.belredex.allysian.ui.chat;

import static com.belredex.allysian.chat.ChatSteps.messageOptions;
import static com.belredex.allysian.chat.ChatSteps.messages;
import static com.belredex.allysian.chat.ChatSteps.openRoomByBanner;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.belredex.allysian.AppTestRunner;
import com.belredex.allysian.Phone;
import com.belredex.allysian.R;
import com.belredex.allysian.chat.Api;
import com.belredex.allysian.ui.chat.conversations.ConversationActivitySkylab;
import com.belredex.allysian.ui.chat.conversations.EditMessageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

/** A conversation of a chat room (v1): its messages, and sending, editing and deleting one's own. */
@RunWith(AppTestRunner.class)
public class RoomConversationTest {

    private Phone phone;
    private Api bob;
    private String room;
    private Activity conversation;

    @Before
    public void setUp() throws Exception {
        phone = new Phone();
        phone.signIn("ann@example.com", "secret1");
        bob = new Api(phone.backend, "bob@example.com", "secret2");
        room = bob.firstRoom();
        conversation = openRoomByBanner(phone, bob, room, "Are you coming?");
        assertTrue(conversation instanceof ConversationActivitySkylab);
    }

    @After
    public void tearDown() {
        phone.close();
    }

    @Test
    public void theRoomShowsItsMessagesAndTheUserSendsEditsAndDeletesHers() throws Exception {
        List<String> shown = messages(conversation);
        assertEquals(bob.said(room), shown);

        ((EditText) conversation.findViewById(R.id.edtNewMsg)).setText("See you at nine");
        phone.tap(R.id.btn_send_message);
        assertEquals("See you at nine", last(bob.said(room)));

        View options = messageOptions(phone, "See you at nine");
        options.findViewById(R.id.tooltip_chat_edit).performClick();
        Activity edit = phone.settle();
        assertTrue(edit instanceof EditMessageActivity);
        ((EditText) edit.findViewById(R.id.edit_message_text_message)).setText("See you at ten");
        phone.tap(R.id.edit_message_save);
        assertEquals("See you at ten", last(bob.said(room)));
        assertTrue(messages(conversation).contains("See you at ten"));

        messageOptions(phone, "See you at ten").findViewById(R.id.tooltip_chat_delete).performClick();
        phone.settle();
        assertFalse(bob.said(room).contains("See you at ten"));
        assertFalse(messages(conversation).contains("See you at ten"));
    }

    @Test
    public void othersMessagesOfferNeitherEditNorDelete() {
        View options = messageOptions(phone, "Are you coming?");
        assertEquals(View.GONE, options.findViewById(R.id.tooltip_chat_edit).getVisibility());
        assertEquals(View.GONE, options.findViewById(R.id.tooltip_chat_delete).getVisibility());
    }

    private static String last(List<String> list) {
        return list.get(list.size() - 1);
    }
}
