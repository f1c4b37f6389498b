package com.belredex.allysian.ui.chat_v2;

import static com.belredex.allysian.chat.ChatSteps.addContact;
import static com.belredex.allysian.chat.ChatSteps.makeGroup;
import static com.belredex.allysian.chat.ChatSteps.names;
import static com.belredex.allysian.chat.ChatSteps.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belredex.allysian.AppTestRunner;
import com.belredex.allysian.Phone;
import com.belredex.allysian.R;
import com.belredex.allysian.chat.Api;
import com.belredex.allysian.ui.chat.details.group.EditParticipantActivity;
import com.belredex.allysian.ui.chat.details.group.ParticipantListAvtivity;
import com.belredex.allysian.ui.chat_v2.group_info.GroupInfoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Arrays;

/**
 * The members of a group chat (chat v2), from its info screen: the member list, adding and removing,
 * by hand or by tags.
 */
@RunWith(AppTestRunner.class)
public class GroupMembersTest {

    private Phone phone;
    private int group;

    @Before
    public void setUp() throws Exception {
        phone = new Phone();
        addContact(new Api(phone.backend, "admin@example.com", "admin1"), new Api(phone.backend, "ann@example.com", "secret1").userId);
        phone.signIn("ann@example.com", "secret1");
        group = makeGroup(phone, "Trail crew", "Bob", "Dana");
    }

    @After
    public void tearDown() {
        phone.close();
    }

    @Test
    public void itsAdminTakesAMemberOutAndBackIn() {
        Activity info = phone.start(new Intent(phone.app, GroupInfoActivity.class).putExtra("CHANNEL_KEY", group));
        assertEquals(Arrays.asList("You", "Bob Stone", "Dana Admin"), names(info, R.id.rvParts, R.id.tvName));
        assertFalse(phone.shows("Ann Lee"));

        assertTrue(phone.tap(R.id.llAddContact) instanceof EditParticipantActivity);
        tapRow(phone, R.id.rvContacts, "Bob");
        assertEquals(info, phone.tap(R.id.tvApply));
        assertEquals(Arrays.asList("You", "Dana Admin"), names(info, R.id.rvParts, R.id.tvName));

        // back in through his tag, Volunteer, which the tag picker shows picked when it opens again
        phone.tap(R.id.llAddContact);
        phone.tap(R.id.layoutTags);
        phone.tapText("Volunteer");
        phone.tap(R.id.tvApply);
        Activity tags = phone.tap(R.id.layoutTags);
        TextView volunteer = (TextView) phone.find("Volunteer");
        assertNotNull(volunteer);
        // a picked tag's title is white, the others grey
        assertEquals(tags.getResources().getColor(R.color.white), volunteer.getCurrentTextColor());
        assertEquals("1", ((TextView) tags.findViewById(R.id.tvNumTags)).getText().toString());
        phone.tap(R.id.tvCancel);
        phone.tap(R.id.tvApply);
        assertEquals(Arrays.asList("You", "Dana Admin", "Bob Stone"), names(info, R.id.rvParts, R.id.tvName));
    }

    @Test
    public void theMemberListShowsTheOthersAndTakesOneOut() {
        phone.start(new Intent(phone.app, GroupInfoActivity.class).putExtra("CHANNEL_KEY", group));
        Activity list = phone.tap(R.id.ivNumOfUsersSelected);
        assertTrue(list instanceof ParticipantListAvtivity);
        assertEquals("2 " + list.getString(R.string.txt_participants),
                ((TextView) list.findViewById(R.id.txtNumOfParticipant)).getText().toString());
        assertEquals(View.GONE, list.findViewById(R.id.tvEdit).getVisibility());
        RecyclerView rows = list.findViewById(R.id.rvParts);
        names(list, R.id.rvParts, R.id.tvName);
        phone.tap(rows.getChildAt(0).findViewById(R.id.layoutRemove));
        assertEquals("1 " + list.getString(R.string.txt_participants),
                ((TextView) list.findViewById(R.id.txtNumOfParticipant)).getText().toString());
    }
}
