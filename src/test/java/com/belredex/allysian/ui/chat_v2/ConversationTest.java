package com.belredex.allysian.ui.chat_v2;

import static com.belredex.allysian.chat.ChatSteps.lines;
import static com.belredex.allysian.chat.ChatSteps.openChatTab;
import static com.belredex.allysian.chat.ChatSteps.push;
import static com.belredex.allysian.chat.ChatSteps.rows;
import static com.belredex.allysian.chat.ChatSteps.send;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.belredex.allysian.AppTestRunner;
import com.daimajia.swipe.SwipeLayout;
import com.belredex.allysian.Phone;
import com.belredex.allysian.R;
import com.belredex.allysian.chat.Api;
import com.belredex.allysian.ui.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Arrays;
import java.util.Collections;

/** A one-to-one conversation of chat v2, opened from the chat list or from a chat notification. */
@RunWith(AppTestRunner.class)
public class ConversationTest {

    private Phone phone;
    private Api bob;

    @Before
    public void setUp() throws Exception {
        phone = new Phone();
        phone.signIn("ann@example.com", "secret1");
        bob = new Api(phone.backend, "bob@example.com", "secret2");
        push(phone, bob, "Hello Ann", null);
    }

    @After
    public void tearDown() {
        phone.close();
    }

    @Test
    public void aChatOfTheListOpensAndAReplyBecomesItsLastMessage() {
        Activity chats = openChatTab(phone);
        rows(chats, R.id.main_chat_recycler_view);
        Activity conversation = phone.tap(((SwipeLayout) ((RecyclerView) chats.findViewById(R.id.main_chat_recycler_view)).getChildAt(0)
                .findViewById(R.id.layoutSwipe)).getSurfaceView());
        assertTrue(conversation instanceof SkylabConversationActivity);
        assertEquals("Bob Stone", conversation.getTitle().toString());
        send(phone, "Hi Bob");
        assertEquals(Arrays.asList(bob.userId + ": Hello Ann", "Me: Hi Bob"), lines(conversation));

        phone.back();
        assertEquals(Collections.singletonList("Bob Stone: Hi Bob"), rows(chats, R.id.main_chat_recycler_view));
    }

    @Test
    public void aChatNotificationOpensItsConversation() {
        Intent notification = new Intent(phone.app, MainActivity.class)
                .putExtra("message_json", "{\"from\":\"" + bob.userId + "\",\"to\":\"" + bob.userId + "\",\"message\":\"Hello Ann\"}");
        phone.start(notification);
        Activity conversation = phone.settle();
        assertTrue(conversation instanceof SkylabConversationActivity);
        assertEquals(Collections.singletonList(bob.userId + ": Hello Ann"), lines(conversation));
    }
}
