package com.belredex.allysian.ui.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.provider.ContactsContract;
import android.telephony.SmsManager;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.belredex.allysian.AppTestRunner;
import com.belredex.allysian.Dependencies;
import com.belredex.allysian.Phone;
import com.belredex.allysian.R;
import com.belredex.allysian.chat.ChatSteps;
import com.belredex.allysian.data.api.models.CheckFriendStatusResponse;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.Contact;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.ui.chat_v2.SkylabConversationActivity;
import com.belredex.allysian.ui.contacts.find_existing_users.ExistingUsersActivity;
import com.belredex.allysian.ui.contacts.invite_friends.InviteFriendsActivity;
import com.belredex.allysian.ui.contacts.invite_friends.NewMessageActivity;
import com.belredex.allysian.ui.notification.ResourceNotificationActivity;
import com.belredex.allysian.ui.user.profile.ProfileActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboCursor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Contacts: the contact list and its actions, finding app users, inviting by SMS, the synced address book. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class ContactsTest {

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
    public void theContactListSearchesBlocksUnblocksMessagesAndDeletes() {
        phone.signIn("ann@example.com", "secret1");
        assertTrue(phone.menu("Contacts") instanceof ContactsActivity);
        assertTrue(phone.shows("1 contact") && phone.shows("Bob Stone"));
        phone.tap(R.id.lnSearch);
        phone.type(R.id.edtSearch, "zz");
        phone.settle();
        assertFalse(phone.shows("Bob Stone"));
        phone.tap(R.id.txtCancel);
        phone.tapUnder("Bob Stone", R.id.layoutBlock);
        phone.tapInDialog("Block");
        assertEquals("Unblock", ((TextView) phone.current().findViewById(R.id.txtBlocked)).getText().toString());
        assertFalse(phone.current().findViewById(R.id.ivMessage).isShown());
        assertTrue(friendship("Bob").isBlocked);
        phone.tapUnder("Bob Stone", R.id.layoutBlock);
        assertFalse(friendship("Bob").isBlocked);
        Activity chat = phone.tapNear("Bob Stone", R.id.ivMessage);
        assertEquals("Bob Stone", chat.getIntent().getStringExtra("displayName"));
        phone.back();
        assertTrue(phone.tap(R.id.txtMessageAll) instanceof SkylabConversationActivity);
        phone.back();
        phone.tapUnder("Bob Stone", R.id.layoutDelete);
        phone.tapInDialog("Delete");
        assertFalse(phone.shows("Bob Stone"));
        assertFalse(friendship("Bob").isFriend);
    }

    @Test
    public void appUsersAreFoundAndAddedAsContacts() {
        phone.signIn("ann@example.com", "secret1");
        phone.menu("Contacts");
        phone.tap(R.id.imgAdd);
        assertTrue(phone.tapInDialog("Add existing users") instanceof ExistingUsersActivity);
        assertFalse(phone.shows("Count person"));
        phone.type(R.id.edtSearch, "zzq");
        phone.settle();
        phone.type(R.id.edtSearch, "Dana");
        phone.tapText("Dana Admin");
        assertEquals(1, ((ViewGroup) phone.current().findViewById(R.id.recyclerUsers)).getChildCount());
        assertTrue(((CheckBox) phone.current().findViewById(R.id.cbUser)).isChecked());
        assertTrue(phone.tap(R.id.txtDone) instanceof ContactsActivity);
        assertTrue(phone.shows("1 user was added"));
        assertTrue(phone.shows("Dana Admin"));
        assertTrue(friendship("Dana").isFriend);
    }

    @Test
    public void friendsAreInvitedBySmsWithAnAppLinkAndTheShareIsCounted() {
        addressBook("Carol Diaz", "+1 503 555 0199", "Dave Ray", "+1 503 555 0198");
        phone.signIn("ann@example.com", "secret1");
        phone.menu("Contacts");
        phone.tap(R.id.imgAdd);
        phone.tapInDialog("Invite friends");
        assertTrue(phone.tapInDialog("Share via SMS") instanceof InviteFriendsActivity);
        assertFalse(phone.shows("Count person"));
        // a pick and an unpick close the search, which opens again
        ChatSteps.searchTwice(phone, () -> {
            phone.tapText("Dave Ray");
            phone.tapText("Dave Ray");
        }, "Dave Ray");
        phone.tapText("Dave Ray");
        phone.tap(R.id.txtInvited);
        Intent sms = phone.outside.get(phone.outside.size() - 1).intent;
        assertEquals("smsto:+1 503 555 0198", sms.getDataString());
        assertTrue(sms.getStringExtra("sms_body").startsWith("Join me on Green Life!"));
        assertEquals("1", Dependencies.getServerAPI().getUser(null).toBlocking().first().shares);
    }

    @Test
    public void aBulkMessageIsSentToEachChosenContact() {
        phone.signIn("ann@example.com", "secret1");
        Contact carol = new Contact();
        carol.first_name = "Carol";
        carol.phone = "+15035550199";
        Contact dave = new Contact();
        dave.first_name = "Dave";
        dave.phone = "+15035550198";
        // Nothing in the app starts this screen; it is opened as its callers would.
        phone.start(new Intent(phone.app, NewMessageActivity.class).putExtra("arg_user_obj", Parcels.wrap(new ArrayList<>(Arrays.asList(carol, dave)))));
        assertTrue(phone.shows("Carol,Dave"));
        phone.type(R.id.txtMessage, "See you at the garden");
        phone.tap(R.id.txtSend);
        assertEquals("+15035550198", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getDestinationAddress());
        assertEquals("See you at the garden", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getText());
    }

    @Test
    public void theAddressBookIsSyncedAtStartAndItsAppUsersListedAsContacts() {
        addressBook("Dana", "+1 (503) 555-0103");
        phone.signIn("ann@example.com", "secret1");
        phone.menu("Contacts");
        assertTrue(phone.shows("Dana Admin"));
    }

    @Test
    public void aContactPushOpensTheProfileOfWhoAddedOne() {
        phone.signIn("bob@example.com", "secret2");
        phone.menu("Contacts");
        phone.tap(R.id.imgAdd);
        phone.tapInDialog("Add existing users");
        phone.type(R.id.edtSearch, "Dana");
        phone.tapText("Dana Admin");
        phone.tap(R.id.txtDone);
        phone.back();
        phone.menu("Log out");
        phone.signIn("admin@example.com", "admin1");
        String request = String.valueOf(Dependencies.getServerAPI().getListNotification("1", null).toBlocking().first()
                .notifications.get(0).action_object.id);
        // Tapping the push opens the app with these extras; the start passes them on to this screen.
        Intent push = new Intent(phone.app, ResourceNotificationActivity.class)
                .putExtra(ResourceNotificationActivity.RESOURCE_ID_KEY, request).putExtra(ResourceNotificationActivity.RESOURCE_TYPE_KEY, "5");
        Activity profile = phone.start(push);
        assertTrue(profile instanceof ProfileActivity);
        assertTrue(phone.shows("Bob Stone"));
    }

    /** Fills the phone's contacts (name, number, name, number, ...) and lets the app read them. */
    private void addressBook(String... entries) {
        shadowOf(phone.app).grantPermissions(Manifest.permission.READ_CONTACTS);
        RoboCursor cursor = new RoboCursor();
        cursor.setColumnNames(Arrays.asList(ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER));
        Object[][] rows = new Object[entries.length / 2][];
        for (int i = 0; i < rows.length; i++) rows[i] = new Object[]{entries[2 * i], entries[2 * i + 1]};
        cursor.setResults(rows);
        shadowOf(phone.app.getContentResolver()).setCursor(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, cursor);
    }

    /** How the signed-in user stands with the contact of this first name, as the app reads it. */
    private static CheckFriendStatusResponse friendship(String firstName) {
        String me = UserDBEntity.get().user_id;
        List<UserEntity> found = Dependencies.getServerAPI().findExistingUsers(20, 1, firstName).toBlocking().first().USERS;
        return Dependencies.getServerAPI().checkFriendStatus(me, found.get(0).user_id).toBlocking().first();
    }
}
