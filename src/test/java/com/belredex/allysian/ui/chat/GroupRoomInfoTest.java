package com.belredex.allysian.ui.chat;

import static com.belredex.allysian.chat.ChatSteps.addContact;
import static com.belredex.allysian.chat.ChatSteps.openRoomByBanner;
import static com.belredex.allysian.chat.ChatSteps.tapRow;
import static com.belredex.allysian.chat.ChatSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ScrollView;

import com.belredex.allysian.AppTestRunner;
import com.belredex.allysian.Phone;
import com.belredex.allysian.R;
import com.belredex.allysian.chat.Api;
import com.belredex.allysian.ui.chat.details.VideoAdapter;
import com.belredex.allysian.ui.chat.details.group.ChatInfoGroupActivity;
import com.belredex.allysian.ui.chat.details.group.ParticipantListAvtivity;
import com.google.gson.JsonElement;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The info screen of a group chat room (v1), from its conversation: title, lock, participants, leave. */
@RunWith(AppTestRunner.class)
public class GroupRoomInfoTest {

    private Phone phone;
    private Api ann;
    private Api bob;
    private Api dana;

    @Before
    public void setUp() throws Exception {
        phone = new Phone();
        phone.signIn("ann@example.com", "secret1");
        ann = new Api(phone.backend, "ann@example.com", "secret1");
        bob = new Api(phone.backend, "bob@example.com", "secret2");
        dana = new Api(phone.backend, "admin@example.com", "admin1");
    }

    @After
    public void tearDown() {
        phone.close();
    }

    private Activity info(Api owner, String room) throws IOException {
        Api speaker = owner == bob ? dana : bob;
        openRoomByBanner(phone, speaker, room, "Hello all");
        Activity info = phone.tap(R.id.conversation_info);
        assertTrue(info instanceof ChatInfoGroupActivity);
        return info;
    }

    private List<String> users(Api viewer, String room) throws IOException {
        List<String> ids = new ArrayList<>();
        for (JsonElement u : viewer.room(room).getAsJsonArray("users")) ids.add(u.getAsJsonObject().get("user_id").getAsString());
        return ids;
    }

    @Test
    public void itsOwnerRenamesLocksAndTakesAParticipantOut() throws Exception {
        String room = ann.groupRoom("Park crew", bob.userId, dana.userId);
        Activity info = info(ann, room);
        EditText title = info.findViewById(R.id.edtGroupName);
        title.setText("Picnic crew");
        title.onEditorAction(EditorInfo.IME_ACTION_DONE);
        phone.settle();
        assertEquals("Picnic crew", bob.room(room).get("title").getAsString());

        phone.tap(R.id.swLockChat);
        assertTrue(bob.room(room).get("locked").getAsBoolean());
        try {
            bob.say(room, "Can I still talk?");
            throw new AssertionError("a locked room took a member's message");
        } catch (IOException locked) {
            assertTrue(locked.getMessage().startsWith("403"));
        }

        RecyclerView parts = info.findViewById(R.id.rvParts);
        parts.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        parts.layout(0, 0, 1080, 4000);
        View bobsRow = parts.getChildAt(0);
        assertEquals("Bob Stone", text(bobsRow, R.id.tvName));
        phone.tap(bobsRow.findViewById(R.id.layoutRemove));
        phone.tapInDialog(R.id.btnSubscribe);
        assertFalse(users(ann, room).contains(bob.userId));
    }

    @Test
    public void itsOwnerAddsSomeoneAndTakesOneOutFromTheParticipantsList() throws Exception {
        addContact(dana, ann.userId);
        // the info screen lists five others itself; past five, the participants list opens from its "+N" row.
        // The editor keeps only the members among the owner's contacts.
        List<String> members = new ArrayList<>(Arrays.asList(ann.userId, bob.userId));
        for (int i = 1; i <= 4; i++) {
            Api guest = Api.signUp(phone.backend, "guest" + i + "@example.com", "secret" + i);
            addContact(guest, ann.userId);
            members.add(guest.userId);
        }
        String room = ann.groupRoom("Park crew", members.subList(1, members.size()).toArray(new String[0]));
        Activity info = info(ann, room);
        phone.tap(R.id.llAddContact);
        tapRow(phone, R.id.rvContacts, "Dana");
        phone.tap(R.id.tvApply);
        members.add(dana.userId);
        assertEquals(members, users(ann, room));
        // the info screen hears of the change as the others' apps do: five others, each once, and "+1"
        assertTrue(phone.waitFor(() -> info.findViewById(R.id.llOtherContact).isShown()));
        assertEquals(info.getString(R.string.plus_contacts, 1), text(info.getWindow().getDecorView(), R.id.tvContent));
        // past a screen of rows, the page scrolls on to the room's images, audio and video
        ScrollView page = info.findViewById(R.id.root_scroll);
        page.scrollTo(0, page.getChildAt(0).getHeight());
        assertTrue(page.getScrollY() > 0);
        phone.tap(R.id.btnVideo);
        assertTrue(((RecyclerView) info.findViewById(R.id.rvAsset)).getAdapter() instanceof VideoAdapter);
        RecyclerView shown = laidOut(info);
        assertEquals(5, shown.getChildCount());
        assertTrue(row(shown, "Bob Stone") != null && row(shown, "Ann Lee") == null);

        Activity list = phone.tap(R.id.llOtherContact);
        assertTrue(list instanceof ParticipantListAvtivity);
        RecyclerView parts = laidOut(list);
        assertEquals(6, parts.getChildCount());
        // the list scrolls to his row, as a finger does where the screen shows fewer rows
        parts.scrollToPosition(parts.getChildAdapterPosition(row(parts, "Bob Stone")));
        phone.settle();
        phone.tap(row(parts, "Bob Stone").findViewById(R.id.layoutRemove));
        parts = laidOut(list);
        assertEquals(5, parts.getChildCount());
        assertEquals(null, row(parts, "Bob Stone"));
        assertTrue(row(parts, "Dana Admin") != null);
        members.remove(bob.userId);
        assertEquals(members, users(ann, room));

        // Edit opens with the members among her contacts ticked (Dana and the four guests); Bob ticked again comes back
        Activity edit = phone.tap(R.id.tvEdit);
        assertEquals("5", text(edit.getWindow().getDecorView(), R.id.tvNumOfContacts));
        tapRow(phone, R.id.rvContacts, "Bob");
        assertEquals(list, phone.tap(R.id.tvApply));
        members.add(bob.userId);
        assertEquals(members, users(ann, room));
        assertTrue(phone.waitFor(() -> row(laidOut(list), "Bob Stone") != null));
    }

    private static RecyclerView laidOut(Activity screen) {
        RecyclerView parts = screen.findViewById(R.id.rvParts);
        parts.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        parts.layout(0, 0, 1080, 4000);
        return parts;
    }

    private static View row(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) if (name.equals(text(list.getChildAt(i), R.id.tvName))) return list.getChildAt(i);
        return null;
    }

    @Test
    public void aParticipantLeavesSomeoneElsesRoom() throws Exception {
        String room = bob.groupRoom("Bob's crew", ann.userId, dana.userId);
        Activity info = info(bob, room);
        assertEquals(info.getString(R.string.leave), text(info.getWindow().getDecorView(), R.id.tvExplodeOrLeave));
        phone.tap(R.id.llExplode);
        phone.tapInDialog(R.id.btnSubscribe);
        assertFalse(users(bob, room).contains(ann.userId));
    }
}
