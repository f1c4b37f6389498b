package com.belredex.allysian.data.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.belredex.allysian.AppTestRunner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

/** The chat cache: the last message of each conversation, kept in SkylabDatabase. */
@RunWith(AppTestRunner.class)
public class MessagesDaoTest {

    @After
    public void close() {
        SkylabDatabase.destroyInstance();
    }

    private static MessageEntity message(String to, long groupId, String key) {
        MessageEntity entity = new MessageEntity();
        entity.setTo(to);
        entity.setGroupId(groupId);
        entity.setKey(key);
        entity.setMessage("text " + key);
        return entity;
    }

    @Test
    public void messagesComeBackByGroupAndByUserAndGroupDeletesLeaveTheOthers() {
        MessagesDao dao = SkylabDatabase.getDatabase(RuntimeEnvironment.getApplication()).messagesDao();
        dao.insertMessageList(Arrays.asList(message("ann", 0, "k1"), message("bob", 7, "k2"),
                message("cat", 9, "k3")));
        // one row per conversation: a newer message replaces the one before
        dao.insertMessage(message("ann", 0, "k4"));

        assertEquals("k4", dao.queryOneToOneConversation("ann").getKey());
        assertEquals("k2", dao.queryGroupConversation("7").getKey());
        assertEquals("text k3", dao.queryMessage("k3").getMessage());
        assertNull(dao.queryMessage("k1"));

        dao.deleteListMessagesByGroupId(Collections.singletonList(7));
        assertNull(dao.queryGroupConversation("7"));
        assertEquals("k3", dao.queryGroupConversation("9").getKey());
        assertEquals("k4", dao.queryOneToOneConversation("ann").getKey());

        dao.deleteMessageByUserId("ann");
        assertNull(dao.queryOneToOneConversation("ann"));
        assertEquals("k3", dao.queryMessage("k3").getKey());
    }
}
