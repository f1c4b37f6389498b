package com.belredex.allysian.ui.tags;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.belredex.allysian.AppTestRunner;
import com.belredex.allysian.Dependencies;
import com.belredex.allysian.Phone;
import com.belredex.allysian.R;
import com.belredex.allysian.chat.Api;
import com.belredex.allysian.chat.ChatSteps;
import com.belredex.allysian.ui.chat_v2.SkylabConversationActivity;
import com.belredex.allysian.data.database.homedata.Tags;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.ui.chat.compose.select_tags.SelectingTagsActivity;
import com.belredex.allysian.ui.contacts.ContactsActivity;
import com.belredex.allysian.ui.tags.details.TagDetailsActivity;
import com.belredex.allysian.ui.tags.edit.EditContactActivity;
import com.belredex.allysian.ui.tags.edit.EditTagActivity;
import com.belredex.allysian.ui.tags.manager.EditPrivateTagsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Tags: the tag menu, a tag's members and chats, and the private tags one keeps on contacts. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class TagsTest {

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
    public void theTagMenuSortsOnesTagsIntoTabsAndFiltersThemBySearch() {
        phone.signIn("ann@example.com", "secret1");
        assertTrue(phone.menu("Tags") instanceof TagMenuActivity);
        assertTrue(phone.shows("Hiking"));
        assertFalse(phone.shows("Portland"));
        phone.tap(R.id.rbLocation);
        assertTrue(phone.shows("Portland"));
        phone.tap(R.id.rbPerformance);
        assertTrue(phone.shows("Active"));
        phone.tap(R.id.rbIdentity);
        phone.tap(R.id.lnSearch);
        phone.type(R.id.edtSearch, "hik");
        assertTrue(phone.shows("Hiking"));
        assertFalse(phone.shows("Music"));
        phone.tap(R.id.txtCancel);
        assertTrue(phone.shows("Music"));
    }

    @Test
    public void aTagsDetailsListItsMembersAndAnAdminChatsWithOneOrAll() {
        phone.signIn("admin@example.com", "admin1");
        phone.menu("Tags");
        assertTrue(phone.tapText("Green Life") instanceof TagDetailsActivity);
        assertTrue(phone.shows("Ann Lee") && phone.shows("Bob Stone"));
        phone.tap(R.id.lnSearch);
        phone.type(R.id.edtSearch, "bob");
        assertTrue(phone.shows("Bob Stone") && !phone.shows("Ann Lee"));
        phone.tap(R.id.txtCancel);
        assertTrue(phone.shows("Ann Lee"));
        phone.tap(R.id.lnSearch);
        phone.type(R.id.edtSearch, "ann");
        assertTrue(phone.shows("Ann Lee") && !phone.shows("Bob Stone"));
        phone.tap(R.id.txtCancel);
        Activity chat = phone.tapNear("Bob Stone", R.id.ivMessage);
        assertEquals("Bob Stone", chat.getIntent().getStringExtra("displayName"));
        phone.back();
        phone.tap(R.id.txtCountUsers);
        chat = phone.tapInDialog("Group chat");
        assertTrue(chat instanceof SkylabConversationActivity);
        assertEquals("Green Life", chat.getIntent().getStringExtra("groupName"));
    }

    @Test
    public void aMemberWhoIsNoAdminGetsNoTagChats() {
        phone.signIn("ann@example.com", "secret1");
        phone.menu("Tags");
        assertFalse(phone.current().findViewById(R.id.imgChat).isShown());
        Activity details = phone.tapText("Music");
        assertTrue(phone.tap(R.id.txtCountUsers) == details && !phone.shows("Group chat"));
    }

    @Test
    public void anAdminMessagesThePeopleOfChosenTags() throws Exception {
        // a chat picked by tags reaches the admin's contacts among their holders
        ChatSteps.addContact(new Api(phone.backend, "admin@example.com", "admin1"), new Api(phone.backend, "ann@example.com", "secret1").userId);
        phone.signIn("admin@example.com", "admin1");
        phone.menu("Tags");
        phone.tap(R.id.imgChat);
        assertTrue(phone.tap(R.id.llGroup) instanceof SelectingTagsActivity);
        phone.tapText("Hiking");
        Activity chat = phone.tap(R.id.tvApply);
        assertTrue(chat instanceof SkylabConversationActivity);
        assertEquals("Hiking", chat.getIntent().getStringExtra("groupName"));
    }

    @Test
    public void editingAPrivateTagRenamesItAndDropsTheUntickedMembers() {
        openBookClubOfBob();
        assertTrue(phone.tap(R.id.txtEdit) instanceof EditTagActivity);
        phone.tap(R.id.lnEditTags);
        phone.type(R.id.txtEditTag, "Readers");
        phone.tapText("Bob Stone");
        Activity details = phone.tap(R.id.txtDone);
        assertTrue(details instanceof TagDetailsActivity);
        assertTrue(phone.shows("Readers"));
        Tags tag = ownTag("Readers");
        assertTrue(tag != null && members(tag).isEmpty());
    }

    @Test
    public void editingAPrivateTagKeepsAnEmptyNameOpenAndEndsWithTheNameUnchanged() {
        openBookClubOfBob();
        Activity edit = phone.tap(R.id.txtEdit);
        phone.tap(R.id.lnEditTags);
        phone.type(R.id.txtEditTag, "");
        assertTrue(phone.tap(R.id.txtDone) == edit);
        phone.type(R.id.txtEditTag, "Book club");
        phone.tapText("Bob Stone");
        assertTrue(phone.tap(R.id.txtDone) instanceof TagDetailsActivity);
        assertTrue(members(ownTag("Book club")).isEmpty());
    }

    @Test
    public void aTagsContactsAreEditedFromItsDetails() {
        openBookClubOfBob();
        assertTrue(phone.tap(R.id.fab) instanceof EditContactActivity);
        phone.tapText("Bob Stone");
        assertTrue(phone.tap(R.id.txtDone) instanceof TagDetailsActivity);
        assertFalse(phone.shows("Bob Stone"));
        assertTrue(members(ownTag("Book club")).isEmpty());
    }

    @Test
    public void aContactTickedBeforeASearchIsAddedToTheTag() throws Exception {
        ChatSteps.addContact(new Api(phone.backend, "ann@example.com", "secret1"), new Api(phone.backend, "admin@example.com", "admin1").userId);
        openBookClubOfBob();
        assertTrue(phone.tap(R.id.fab) instanceof EditContactActivity);
        phone.tapText("Dana Admin");
        phone.tap(R.id.lnSearch);
        phone.type(R.id.edtSearch, "dana");
        assertTrue(phone.tap(R.id.txtDone) instanceof TagDetailsActivity);
        assertEquals(List.of("Bob Stone", "Dana Admin"), names(members(ownTag("Book club"))));
    }

    @Test
    public void aMemberSwappedForAnotherInTheTagEditorLeavesTheTag() throws Exception {
        ChatSteps.addContact(new Api(phone.backend, "ann@example.com", "secret1"), new Api(phone.backend, "admin@example.com", "admin1").userId);
        openBookClubOfBob();
        assertTrue(phone.tap(R.id.txtEdit) instanceof EditTagActivity);
        phone.tapText("Bob Stone");
        assertTrue(phone.tap(R.id.fab) instanceof EditContactActivity);
        phone.tapText("Dana Admin");
        assertTrue(phone.tap(R.id.txtDone) instanceof EditTagActivity);
        assertTrue(phone.tap(R.id.txtDone) instanceof TagDetailsActivity);
        assertEquals(List.of("Dana Admin"), names(members(ownTag("Book club"))));
    }

    @Test
    public void privateTagsAreAssignedToContactsAndDeleted() {
        phone.signIn("ann@example.com", "secret1");
        // The tag menu hides its edit buttons once it applies the branding colour, which it always
        // does, so no tap reaches this handler; it is called as the buttons would.
        ((TagMenuActivity) phone.menu("Tags")).onClickEdit();
        assertTrue(phone.settle() instanceof EditPrivateTagsActivity);
        ChatSteps.searchTwice(phone, () -> phone.tap(R.id.txtCancel), "Neighbours");
        phone.tap(R.id.txtCancel);
        phone.tapText("Book club");
        phone.tap(R.id.txtDelete);
        phone.tapInDialog("Delete");
        assertFalse(phone.shows("Book club"));
        assertEquals(null, ownTag("Book club"));
        phone.tapText("Neighbours");
        phone.tap(R.id.txtAssign);
        // a pick and an unpick close the search, which opens again
        ChatSteps.searchTwice(phone, () -> {
            phone.tapText("Bob Stone");
            phone.tapText("Bob Stone");
        }, "Bob Stone");
        phone.tapText("Bob Stone");
        assertTrue(phone.tap(R.id.txtAddContact) instanceof EditPrivateTagsActivity);
        assertEquals(List.of("Bob Stone"), names(members(ownTag("Neighbours"))));
    }

    @Test
    public void aTagIsAssignedToAPickedContactThatTheSearchHides() throws Exception {
        ChatSteps.addContact(new Api(phone.backend, "ann@example.com", "secret1"), new Api(phone.backend, "admin@example.com", "admin1").userId);
        phone.signIn("ann@example.com", "secret1");
        ((TagMenuActivity) phone.menu("Tags")).onClickEdit();
        phone.settle();
        phone.tapText("Neighbours");
        phone.tap(R.id.txtAssign);
        phone.tapText("Bob Stone");
        phone.type(R.id.edtSearch, "dana");
        assertFalse(phone.shows("Bob Stone"));
        assertTrue(phone.tap(R.id.txtAddContact) instanceof EditPrivateTagsActivity);
        assertEquals(List.of("Bob Stone"), names(members(ownTag("Neighbours"))));
    }

    @Test
    public void aContactIsTaggedWithPrivateTagsFromTheContactList() {
        phone.signIn("ann@example.com", "secret1");
        phone.menu("Contacts");
        phone.tapUnder("Bob Stone", R.id.layoutTag);
        assertTrue(phone.shows("1 tag selected"));
        phone.tap(R.id.rbAll);
        ChatSteps.searchTwice(phone, () -> phone.tap(R.id.txtCancel), "Neighbours");
        phone.tapText("Neighbours");
        assertTrue(phone.tap(R.id.txtApply) instanceof ContactsActivity);
        assertTrue(phone.shows("Bob Stone was added to Book club  and  Neighbours"));
        assertEquals(List.of("Bob Stone"), names(members(ownTag("Neighbours"))));
    }

    private void openBookClubOfBob() {
        phone.signIn("ann@example.com", "secret1");
        phone.menu("Contacts");
        phone.tapText("Bob Stone");
        phone.tapText("Book club");
    }

    /** The signed-in user's own tag of this title, as the app reads it from the backend. */
    private static Tags ownTag(String title) {
        for (Tags tag : Dependencies.getServerAPI().getTags(UserDBEntity.get().user_id).toBlocking().first().results) {
            if (tag.title.equals(title)) return tag;
        }
        return null;
    }

    private static List<UserEntity> members(Tags tag) {
        return Dependencies.getServerAPI().getUsers(UserDBEntity.get().user_id, String.valueOf(tag.tagId), 1)
                .toBlocking().first().results;
    }

    private static List<String> names(List<UserEntity> users) {
        List<String> out = new ArrayList<>();
        for (UserEntity user : users) out.add(user.first_name + " " + user.last_name);
        return out;
    }
}
