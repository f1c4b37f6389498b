package com.belredex.allysian.ui.chat;

import static com.belredex.allysian.chat.ChatSteps.addContact;
import static com.belredex.allysian.chat.ChatSteps.names;
import static com.belredex.allysian.chat.ChatSteps.openChatTab;
import static com.belredex.allysian.chat.ChatSteps.searchTwice;
import static com.belredex.allysian.chat.ChatSteps.tapText;
import static com.belredex.allysian.chat.ChatSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.belredex.allysian.AppTestRunner;
import com.belredex.allysian.Phone;
import com.belredex.allysian.R;
import com.belredex.allysian.chat.Api;
import com.belredex.allysian.ui.chat.compose.list_participant.ListParticipantOfTagActivity;
import com.belredex.allysian.ui.chat.compose.select_tags.SelectingTagsActivity;
import com.belredex.allysian.ui.chat_v2.SkylabConversationActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** The shared picker of recipients by tags, as an admin reaches it from the chat tab's compose options. */
@RunWith(AppTestRunner.class)
public class SelectingTagsTest {

    private Phone phone;
    private Activity tags;

    @Before
    public void setUp() throws Exception {
        phone = new Phone();
        // the chat list offers its add button once the admin has a contact; the picker reaches the admin's contacts
        Api admin = new Api(phone.backend, "admin@example.com", "admin1");
        addContact(admin, new Api(phone.backend, "ann@example.com", "secret1").userId);
        addContact(admin, new Api(phone.backend, "bob@example.com", "secret2").userId);
        phone.signIn("admin@example.com", "admin1");
        Activity chats = openChatTab(phone);
        phone.tap(chats.findViewById(R.id.imgAdd));
        tags = phone.tap(chats.findViewById(R.id.llTag));
        assertTrue(tags instanceof SelectingTagsActivity);
    }

    @After
    public void tearDown() {
        phone.close();
    }

    @Test
    public void theHoldersOfATagAreCountedListedSearchedAndReachable() {
        phone.tap(R.id.tvApply);
        assertEquals(tags, phone.current());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        tapText(phone, tags.findViewById(R.id.tagsHolder), "Green Life");
        assertEquals("2", text(tags.getWindow().getDecorView(), R.id.tvNumOfUsers));
        Activity holders = phone.tap(R.id.tvNumOfUsers);
        assertTrue(holders instanceof ListParticipantOfTagActivity);
        assertEquals(Arrays.asList("Ann Lee", "Bob Stone"), names(holders, R.id.rvParts, R.id.tvName));
        searchTwice(phone, () -> phone.tap(R.id.txtCancel), "Bob Stone");
        assertEquals(Arrays.asList("Bob Stone"), names(holders, R.id.rvParts, R.id.tvName));

        Activity conversation = phone.tap(((RecyclerView) holders.findViewById(R.id.rvParts)).getChildAt(0).findViewById(R.id.ivMessage));
        assertTrue(conversation instanceof SkylabConversationActivity);
        assertEquals("Bob Stone", conversation.getTitle().toString());
    }

    @Test
    public void theSearchFieldOpensFromItsLabelAndFiltersTheTags() {
        phone.tap(R.id.lnSearch);
        phone.tap(R.id.edtSearch);
        phone.type(R.id.edtSearch, "green");
        assertNotNull(phone.find("Green Life"));
        assertNull(phone.find("Hiking"));
    }

    @Test
    public void theLocationTabDrawsEachTagOnce() {
        phone.tap(R.id.rbLocation);
        android.view.ViewGroup flow = tags.findViewById(R.id.layoutFlow);
        phone.waitFor(() -> flow.getChildCount() > 0);
        int portland = 0;
        for (int i = 0; i < flow.getChildCount(); i++) if (com.belredex.allysian.chat.ChatSteps.find(flow.getChildAt(i), "Portland") != null) portland++;
        assertEquals(1, portland);
    }

    @Test
    public void searchingTheLocationTabLeavesOnlyTheMatchingTagsOnce() {
        phone.tap(R.id.rbLocation);
        android.view.ViewGroup flow = tags.findViewById(R.id.layoutFlow);
        phone.waitFor(() -> flow.getChildCount() > 0);
        phone.tap(R.id.lnSearch);
        phone.tap(R.id.edtSearch);
        phone.type(R.id.edtSearch, "port");
        int portland = 0;
        for (int i = 0; i < flow.getChildCount(); i++) if (com.belredex.allysian.chat.ChatSteps.find(flow.getChildAt(i), "Portland") != null) portland++;
        assertEquals(1, portland);
        assertNull(phone.find("Seattle"));
    }

    @Test
    public void aSmartGroupOfSeveralTagsIsNamedByItsSizeAndKeepsTheirOperator() throws Exception {
        tapText(phone, tags.findViewById(R.id.tagsHolder), "Hiking");
        tapText(phone, tags.findViewById(R.id.tagsHolder), "Music");
        Activity conversation = phone.tap(R.id.tvApply);
        assertTrue(conversation instanceof SkylabConversationActivity);
        assertEquals("Group(2)", conversation.getTitle().toString());
        JsonObject made = new Api(phone.backend, "admin@example.com", "admin1")
                .get("api/chat/groups/" + conversation.getIntent().getIntExtra("groupId", 0) + "/tags").getAsJsonObject();
        assertEquals(2, made.getAsJsonArray("tags").size());
        assertEquals("OR", made.get("tag_operator").getAsString());
    }
}
