package com.belredex.allysian.ui.chat;

import static com.belredex.allysian.chat.ChatSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.belredex.allysian.AppTestRunner;
import com.belredex.allysian.Phone;
import com.belredex.allysian.R;
import com.belredex.allysian.chat.Api;
import com.belredex.allysian.ui.chat.conversations.ConversationActivitySkylab;
import com.belredex.allysian.ui.main.MainActivity;
import com.belredex.allysian.ui.view.ChatNoficationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

/** The in-app banner of a new chat message (chat rooms, v1): shown over the open tab, answered in place, tapped open. */
@RunWith(AppTestRunner.class)
public class ChatBannerTest {

    private Phone phone;
    private Api bob;
    private String room;
    private View banner;

    @Before
    public void setUp() throws Exception {
        phone = new Phone();
        MainActivity main = (MainActivity) phone.signIn("ann@example.com", "secret1");
        bob = new Api(phone.backend, "bob@example.com", "secret2");
        room = bob.firstRoom();
        bob.say(room, "Are you coming?");
        Activity tab = main.getLocalActivityManager().getCurrentActivity();
        banner = tab.findViewById(R.id.chatNotification);
        phone.waitFor(() -> banner.getVisibility() == View.VISIBLE);
    }

    @After
    public void tearDown() {
        phone.close();
    }

    @Test
    public void aMessageFromAnotherShowsAndIsAnsweredFromTheBanner() throws Exception {
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals("Are you coming?", text(banner, R.id.tvChatContent));
        assertEquals("Bob", text(banner, R.id.tvUserName));

        EditText reply = banner.findViewById(R.id.ivChatText);
        reply.setText("On my way");
        reply.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        phone.settle();
        assertEquals("On my way", bob.said(room).get(bob.said(room).size() - 1));
    }

    @Test
    public void aReplyThatCannotBeSentIsToldOfOnTheBanner() throws Exception {
        // Ann leaves the room from another device; the server then refuses her reply
        Api ann = new Api(phone.backend, "ann@example.com", "secret1");
        ann.send("POST", "api/users/" + ann.userId + "/rooms/" + room + "/leave", null);
        EditText reply = banner.findViewById(R.id.ivChatText);
        reply.setText("On my way");
        reply.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        phone.settle();
        assertEquals(phone.app.getString(R.string.error_sent_message), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aBannerThatWasLaidOutBeforeShowsInItsPlaceNotBelowIt() {
        ChatNoficationView laidOut = new ChatNoficationView(phone.current());
        ((ViewGroup) phone.current().findViewById(android.R.id.content)).addView(laidOut,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        phone.settle();
        assertTrue(laidOut.getHeight() > 0);
        laidOut.showChatNotification();
        phone.later(1000);
        assertEquals(0f, laidOut.getTranslationY(), 0f);
    }

    @Test
    public void tappingTheBannerOpensTheChat() {
        Activity conversation = phone.tap(banner.findViewById(R.id.llMessage));
        assertTrue(conversation instanceof ConversationActivitySkylab);
        assertEquals(room, ((ConversationActivitySkylab) conversation).getRoomId());
    }
}
