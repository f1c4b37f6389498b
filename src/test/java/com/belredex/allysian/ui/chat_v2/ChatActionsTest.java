package com.belredex.allysian.ui.chat_v2;

import static com.belredex.allysian.chat.ChatSteps.addContact;
import static com.belredex.allysian.chat.ChatSteps.openChatTab;
import static com.belredex.allysian.chat.ChatSteps.push;
import static com.belredex.allysian.chat.ChatSteps.rows;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belredex.allysian.AppTestRunner;
import com.belredex.allysian.Phone;
import com.belredex.allysian.R;
import com.belredex.allysian.chat.Api;
import com.belredex.allysian.data.database.user.UserDBEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Collections;

/** The swipe actions of the chat list (chat v2): clear a chat's history, leave a group, end one's own group. */
@RunWith(AppTestRunner.class)
public class ChatActionsTest {

    private Phone phone;
    private Api bob;

    @Before
    public void setUp() throws Exception {
        phone = new Phone();
        phone.signIn("ann@example.com", "secret1");
        bob = new Api(phone.backend, "bob@example.com", "secret2");
    }

    @After
    public void tearDown() {
        phone.close();
    }

    /** Swipes open the row of the chat with this title, taps one of its actions and confirms it. */
    private void act(String title, int action) {
        phone.tapUnder(title, action);
        phone.tapInDialog(R.id.btnSubscribe);
    }

    @Test
    public void clearingAChatsHistoryTakesItOffTheList() throws Exception {
        push(phone, bob, "Hello Ann", null);
        Activity chats = openChatTab(phone);
        View row = ((RecyclerView) chats.findViewById(R.id.main_chat_recycler_view)).getChildAt(0);
        assertEquals(View.GONE, row.findViewById(R.id.layoutLeave).getVisibility());
        act("Bob Stone", R.id.layoutDelete);
        assertEquals(Collections.emptyList(), rows(chats, R.id.main_chat_recycler_view));
    }

    @Test
    public void leavingSomeoneElsesGroupTakesItOffTheList() throws Exception {
        Api dana = new Api(phone.backend, "admin@example.com", "admin1");
        addContact(dana, UserDBEntity.get().user_id);
        int group = dana.smartGroup("Hikers", "Hiking");
        push(phone, dana, "Trail at nine", group);
        Activity chats = openChatTab(phone);
        assertEquals(Collections.singletonList("Hikers: Trail at nine"), rows(chats, R.id.main_chat_recycler_view));
        act("Hikers", R.id.layoutLeave);
        assertEquals(Collections.emptyList(), rows(chats, R.id.main_chat_recycler_view));
    }

    @Test
    public void endingOnesOwnGroupTakesItOffTheList() throws Exception {
        int group = new Api(phone.backend, "ann@example.com", "secret1").smartGroup("Runners", "Green Life");
        push(phone, bob, "Count me in", group);
        Activity chats = openChatTab(phone);
        act("Runners", R.id.layoutExplode);
        assertEquals(Collections.emptyList(), rows(chats, R.id.main_chat_recycler_view));
        try {
            bob.get("api/chat/groups/" + group + "/tags");
            throw new AssertionError("the group lives on");
        } catch (java.io.IOException gone) {
            assertEquals(true, gone.getMessage().startsWith("404"));
        }
    }
}
