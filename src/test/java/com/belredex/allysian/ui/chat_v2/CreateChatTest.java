package com.belredex.allysian.ui.chat_v2;

import static com.belredex.allysian.chat.ChatSteps.addContact;
import static com.belredex.allysian.chat.ChatSteps.openChatTab;
import static com.belredex.allysian.chat.ChatSteps.rows;
import static com.belredex.allysian.chat.ChatSteps.send;
import static com.belredex.allysian.chat.ChatSteps.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.widget.EditText;

import com.belredex.allysian.AppTestRunner;
import com.belredex.allysian.Phone;
import com.belredex.allysian.R;
import com.belredex.allysian.chat.Api;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

/** Starting a chat from the chat tab's add button (chat v2): one contact, or several as a group. */
@RunWith(AppTestRunner.class)
public class CreateChatTest {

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
    public void oneContactPickedOpensAOneToOneChatListedUnderTheirName() {
        phone.signIn("ann@example.com", "secret1");
        Activity chats = openChatTab(phone);
        assertTrue(phone.tap(chats.findViewById(R.id.imgAdd)) instanceof CreateChatActivity);
        tapRow(phone, R.id.rvContacts, "Bob");
        Activity conversation = phone.tap(R.id.btn_create_chat);
        assertTrue(conversation instanceof SkylabConversationActivity);
        assertEquals("Bob Stone", conversation.getTitle().toString());
        send(phone, "Hi Bob");
        phone.back();
        assertEquals(Collections.singletonList("Bob Stone: Hi Bob"), rows(chats, R.id.main_chat_recycler_view));
    }

    @Test
    public void severalContactsMakeAGroupOnceItIsNamed() throws Exception {
        Api dana = new Api(phone.backend, "admin@example.com", "admin1");
        JsonObject add = new JsonObject();
        JsonArray users = new JsonArray();
        users.add(new Api(phone.backend, "ann@example.com", "secret1").userId);
        add.add("users", users);
        dana.send("POST", "api/users/" + dana.userId + "/contacts", add);

        phone.signIn("ann@example.com", "secret1");
        Activity chats = openChatTab(phone);
        phone.tap(chats.findViewById(R.id.imgAdd));
        tapRow(phone, R.id.rvContacts, "Bob");
        tapRow(phone, R.id.rvContacts, "Dana");
        assertTrue(phone.tap(R.id.btn_create_chat) instanceof CreateChatActivity);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        ((EditText) phone.current().findViewById(R.id.edtGroupName)).setText("Trail crew");
        Activity conversation = phone.tap(R.id.btn_create_chat);
        assertTrue(conversation instanceof SkylabConversationActivity);
        assertEquals("Trail crew", conversation.getTitle().toString());
        send(phone, "Hi all");
        phone.back();
        ((TabLayout) chats.findViewById(R.id.main_chat_tabs)).getTabAt(2).select();
        assertEquals(Collections.singletonList("Trail crew: Hi all"), rows(chats, R.id.main_chat_recycler_view));
    }

    @Test
    public void anAdminStartsAChatFromTheAddMenusPeople() throws Exception {
        addContact(new Api(phone.backend, "admin@example.com", "admin1"), new Api(phone.backend, "ann@example.com", "secret1").userId);
        phone.signIn("admin@example.com", "admin1");
        Activity chats = openChatTab(phone);
        phone.tap(chats.findViewById(R.id.imgAdd));
        assertTrue(phone.tap(chats.findViewById(R.id.llPeople)) instanceof CreateChatActivity);
    }
}
