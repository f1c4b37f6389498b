package com.belredex.allysian.ui.chat_v2;

import static com.belredex.allysian.chat.ChatSteps.openChatTab;
import static com.belredex.allysian.chat.ChatSteps.push;
import static com.belredex.allysian.chat.ChatSteps.rows;
import static com.belredex.allysian.chat.ChatSteps.searchTwice;
import static com.belredex.allysian.chat.ChatSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.belredex.allysian.AppTestRunner;
import com.belredex.allysian.Phone;
import com.belredex.allysian.R;
import com.belredex.allysian.chat.Api;
import com.belredex.allysian.ui.chat.ChatHomeActivity;
import com.belredex.allysian.ui.chat.compose.ComposeChatActivity;
import com.belredex.allysian.ui.contacts.ContactsActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Collections;
import java.util.List;

/** The chat tab (chat v2): the list of chats, its tabs, search and empty states. */
@RunWith(AppTestRunner.class)
public class ChatListTest {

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
    public void aChatFromAContactShowsInTheListUnderItsTabAndSearch() throws Exception {
        phone.signIn("ann@example.com", "secret1");
        push(phone, new Api(phone.backend, "bob@example.com", "secret2"), "Hello Ann", null);
        Activity chats = openChatTab(phone);
        List<String> bob = Collections.singletonList("Bob Stone: Hello Ann");
        assertEquals(bob, rows(chats, R.id.main_chat_recycler_view));

        TabLayout tabs = chats.findViewById(R.id.main_chat_tabs);
        tabs.getTabAt(2).select();
        assertEquals(Collections.emptyList(), rows(chats, R.id.main_chat_recycler_view));
        tabs.getTabAt(1).select();
        assertEquals(bob, rows(chats, R.id.main_chat_recycler_view));

        phone.tap(chats.findViewById(R.id.lnSearch));
        ((EditText) chats.findViewById(R.id.edtSearch)).setText("carol");
        phone.settle();
        assertEquals(Collections.emptyList(), rows(chats, R.id.main_chat_recycler_view));
        ((EditText) chats.findViewById(R.id.edtSearch)).setText("bob");
        phone.settle();
        assertEquals(bob, rows(chats, R.id.main_chat_recycler_view));
    }

    @Test
    public void withNoChatsTheListSendsThoseWhoMayStartChatsToFindUsers() throws Exception {
        // a tenant that lets only admins start chats
        phone.backend.setWhiteLabelValue("have_ability_to_start_chat", "off");
        phone.signIn("ann@example.com", "secret1");
        Activity chats = openChatTab(phone);
        assertEquals(View.VISIBLE, chats.findViewById(R.id.txt_no_contact_ability_message).getVisibility());
        assertEquals(View.GONE, chats.findViewById(R.id.img_find_user_no_contact).getVisibility());
        assertEquals(View.GONE, chats.findViewById(R.id.imgAdd).getVisibility());

        phone.backend.setWhiteLabelValue("have_ability_to_start_chat", "all");
        // the way to find users shows to one who has no contacts yet either
        Api ann = new Api(phone.backend, "ann@example.com", "secret1");
        ann.send("DELETE", "api/users/" + ann.userId + "/contacts?user_ids=" + new Api(phone.backend, "bob@example.com", "secret2").userId, null);
        phone.launch();
        chats = openChatTab(phone);
        assertEquals(View.GONE, chats.findViewById(R.id.txt_no_contact_ability_message).getVisibility());
        assertTrue(phone.tap(chats.findViewById(R.id.img_find_user_no_contact)) instanceof ContactsActivity);
    }

    @Test
    public void theChatHomeOpensByItsIntentWithTheRooms() {
        phone.signIn("ann@example.com", "secret1");
        assertTrue(phone.start(new Intent(phone.app, ChatHomeActivity.class)) instanceof ChatHomeActivity);
        assertNotNull(phone.find("Bob Stone"));
        searchTwice(phone, () -> phone.tap(R.id.txtCancel), "Bob Stone");
    }

    @Test
    public void aContactPickedForANewChatStaysPickedWhenTheNextPageOfContactsLoads() throws Exception {
        phone.signIn("ann@example.com", "secret1");
        // the compose screen loads the contacts a hundred at a time
        Api ann = new Api(phone.backend, "ann@example.com", "secret1");
        JsonArray guests = new JsonArray();
        for (int i = 1; i <= 101; i++) guests.add(phone.backend.addUser("guest" + i + "@example.com", "secret" + i, true));
        JsonObject add = new JsonObject();
        add.add("users", guests);
        ann.send("POST", "api/users/" + ann.userId + "/contacts", add);
        Activity compose = phone.start(new Intent(phone.app, ComposeChatActivity.class));
        RecyclerView contacts = compose.findViewById(R.id.rvContacts);
        phone.tap(contacts.getChildAt(0));
        assertEquals("1", text(compose.getWindow().getDecorView(), R.id.tvNumOfContacts));
        int firstPage = contacts.getAdapter().getItemCount();
        contacts.scrollToPosition(firstPage - 1);
        contacts.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        contacts.layout(0, 0, 1080, 4000);
        phone.settle();
        assertTrue(contacts.getAdapter().getItemCount() > firstPage);
        assertEquals("1", text(compose.getWindow().getDecorView(), R.id.tvNumOfContacts));
    }
}
