package com.belredex.allysian.ui.chat_v2;

import static com.belredex.allysian.chat.ChatSteps.addContact;
import static com.belredex.allysian.chat.ChatSteps.openChatTab;
import static com.belredex.allysian.chat.ChatSteps.tapText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.applozic.mobicomkit.channel.service.ChannelService;
import com.applozic.mobicommons.people.channel.ChannelUserMapper;
import com.belredex.allysian.AppTestRunner;
import com.belredex.allysian.Phone;
import com.belredex.allysian.R;
import com.belredex.allysian.chat.Api;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.ui.chat.compose.select_tags.SelectingTagsActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** An admin's broadcast or smart group chat, whose members are picked by tags (chat v2). */
@RunWith(AppTestRunner.class)
public class SmartChatTest {

    private Phone phone;
    private String ann;

    @Before
    public void setUp() throws Exception {
        phone = new Phone();
        // the chat list offers its add button once the admin has a contact
        ann = new Api(phone.backend, "ann@example.com", "secret1").userId;
        addContact(new Api(phone.backend, "admin@example.com", "admin1"), ann);
    }

    @After
    public void tearDown() {
        phone.close();
    }

    @Test
    public void anAdminsBroadcastToATagOpensUnderTheTagsName() throws Exception {
        phone.signIn("admin@example.com", "admin1");
        Activity chats = openChatTab(phone);
        phone.tap(chats.findViewById(R.id.imgAdd));
        Activity tags = phone.tap(chats.findViewById(R.id.llBroadcast));
        assertTrue(tags instanceof SelectingTagsActivity);
        tapText(phone, tags.findViewById(R.id.tagsHolder), "Hiking");
        Activity conversation = phone.tap(R.id.tvApply);
        assertTrue(conversation instanceof SkylabConversationActivity);
        assertEquals("Hiking", conversation.getTitle().toString());

        int group = conversation.getIntent().getIntExtra("groupId", 0);
        JsonObject made = new Api(phone.backend, "admin@example.com", "admin1").get("api/chat/groups/" + group + "/tags").getAsJsonObject();
        assertEquals("Hiking", made.getAsJsonArray("tags").get(0).getAsJsonObject().get("title").getAsString());
    }

    @Test
    public void anAdminsGroupChatForATagIsASmartGroupOfHerContactsAmongItsHolders() {
        phone.signIn("admin@example.com", "admin1");
        Activity chats = openChatTab(phone);
        phone.tap(chats.findViewById(R.id.imgAdd));
        Activity tags = phone.tap(chats.findViewById(R.id.llTag));
        tapText(phone, tags.findViewById(R.id.tagsHolder), "Green Life");
        Activity conversation = phone.tap(R.id.tvApply);
        assertEquals("Green Life", conversation.getTitle().toString());
        int group = conversation.getIntent().getIntExtra("groupId", 0);
        assertEquals("smart", ChannelService.getInstance(phone.app).getChannelByChannelKey(group).getMetadata().get("type"));
        // Bob holds Green Life too, but the group is Dana and Ann, her only contact, as the picker counted
        List<String> members = new ArrayList<>();
        for (ChannelUserMapper m : ChannelService.getInstance(phone.app).getListOfUsersFromChannelUserMapper(group)) members.add(m.getUserKey());
        assertEquals(Arrays.asList(UserDBEntity.get().user_id, ann), members);
    }
}
