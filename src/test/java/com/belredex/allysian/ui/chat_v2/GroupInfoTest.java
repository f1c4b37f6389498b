package com.belredex.allysian.ui.chat_v2;

import static com.belredex.allysian.chat.ChatSteps.addContact;
import static com.belredex.allysian.chat.ChatSteps.find;
import static com.belredex.allysian.chat.ChatSteps.push;
import static com.belredex.allysian.chat.ChatSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.applozic.mobicomkit.ChatStore;
import com.applozic.mobicomkit.channel.service.ChannelService;
import com.applozic.mobicommons.people.channel.Channel;
import com.applozic.mobicommons.people.channel.ChannelUserMapper;
import com.belredex.allysian.AppTestRunner;
import com.belredex.allysian.Phone;
import com.belredex.allysian.R;
import com.belredex.allysian.chat.Api;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.ui.chat_v2.group_info.GroupInfoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The info screen of a group chat (chat v2). The chat SDK opens it from a conversation's title
 * with the group's key as CHANNEL_KEY; no screen of the app starts it, so the test does.
 */
@RunWith(AppTestRunner.class)
public class GroupInfoTest {

    private Phone phone;

    @Before
    public void setUp() throws Exception {
        phone = new Phone();
        phone.signIn("ann@example.com", "secret1");
    }

    @After
    public void tearDown() {
        phone.close();
    }

    private Activity info(int group) {
        return phone.start(new Intent(phone.app, GroupInfoActivity.class).putExtra("CHANNEL_KEY", group));
    }

    private Channel channel(int group) {
        return ChannelService.getInstance(phone.app).getChannelByChannelKey(group);
    }

    @Test
    public void itsAdminRenamesLocksMutesAndExplodesAGroup() throws Exception {
        int group = new Api(phone.backend, "ann@example.com", "secret1").smartGroup("Runners", "Green Life");
        Activity info = info(group);
        assertEquals("Explode", text(info.getWindow().getDecorView(), R.id.tvExplodeOrLeave));
        assertNotNull(find(info.findViewById(R.id.layoutFlow), "Green Life"));

        EditText name = info.findViewById(R.id.edtGroupName);
        assertEquals("Runners", name.getText().toString());
        name.setText("Trail runners");
        name.onEditorAction(EditorInfo.IME_ACTION_DONE);
        phone.settle();
        assertEquals("Trail runners", channel(group).getName());
        assertEquals(info.getString(R.string.update_title_success), ShadowToast.getTextOfLatestToast());

        phone.tap(R.id.swLockChat);
        assertTrue(((CompoundButton) info.findViewById(R.id.swLockChat)).isChecked());
        assertEquals("true", channel(group).getMetadata().get("chat_lock"));

        phone.tap(R.id.swDisturb);
        AlertDialog mute = (AlertDialog) ShadowDialog.getLatestDialog();
        mute.getListView().performItemClick(null, 0, 0);
        phone.settle();
        assertTrue(channel(group).isNotificationMuted());
        assertTrue(((CompoundButton) info.findViewById(R.id.swDisturb)).isChecked());

        phone.tap(R.id.llAssign);
        assertTrue(phone.dialogShows(info.getString(R.string.assign_admin_message)));
        phone.tapInDialog(info.getString(R.string.dialog_ok_button_title));
        phone.tap(R.id.llExplode);
        phone.tapInDialog(R.id.btnSubscribe);
        assertTrue(info.isFinishing());
        assertTrue(channel(group).isDeleted());
    }

    @Test
    public void clearingAGroupsHistoryEmptiesItsConversation() throws Exception {
        Api dana = new Api(phone.backend, "admin@example.com", "admin1");
        addContact(dana, UserDBEntity.get().user_id);
        int group = dana.smartGroup("Hikers", "Hiking");
        push(phone, dana, "Trail at nine", group);
        info(group);
        phone.tap(R.id.llDelete);
        phone.tapInDialog(R.id.btnSubscribe);
        assertTrue(ChatStore.get().messages(null, group).isEmpty());
    }

    @Test
    public void aMemberLeavesSomeoneElsesGroup() throws Exception {
        Api dana = new Api(phone.backend, "admin@example.com", "admin1");
        addContact(dana, UserDBEntity.get().user_id);
        int group = dana.smartGroup("Hikers", "Hiking");
        Activity info = info(group);
        assertEquals("Leave", text(info.getWindow().getDecorView(), R.id.tvExplodeOrLeave));
        assertTrue(phone.shows("Hikers"));
        assertFalse(phone.shows(info.getString(R.string.đialog_header_assign_admin_in_info_chat)));
        phone.tap(R.id.llExplode);
        phone.tapInDialog(R.id.btnSubscribe);
        assertTrue(info.isFinishing());
        for (ChannelUserMapper member : ChannelService.getInstance(phone.app).getListOfUsersFromChannelUserMapper(group)) {
            assertFalse(member.getUserKey().equals(UserDBEntity.get().user_id));
        }
    }
}
