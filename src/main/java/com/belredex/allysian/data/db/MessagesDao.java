/*
 * Declares the reads, writes and deletes on message_table, plus a joined view of each message row
 * with its contact and group. The table keeps at most one row per recipient and group id pair. The
 * LiveData queries send new lists to observers whenever the tables they read change. The other
 * methods run straight away on the calling thread.
 */
package com.belredex.allysian.data.db;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.belredex.allysian.data.db.relation.SingleChatsInfo;

import java.util.List;

@Dao
public interface MessagesDao {
    //+++++++++++++++++++++++++++++++++++++++ insert ++++++++++++++++++++++++++++++++++++++
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertMessage(MessageEntity entity);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertMessageList(List<MessageEntity> entityList);

    //+++++++++++++++++++++++++++++++++ queries ++++++++++++++++++++++++++++++++++++++++++++
    @Query("DELETE FROM message_table WHERE `group_id` IN (:groupsId)")
    void deleteListMessagesByGroupId(List<Integer> groupsId);

    @Query("DELETE FROM message_table")
    void deleteAll();

    @Query("DELETE FROM message_table WHERE `group_id` = :groupId")
    void deleteMessageByChannelId(Integer groupId);

    @Query("DELETE FROM message_table WHERE `group_id` = :groupId")
    void removeMessageByChannelId(Integer groupId);

    @Query("DELETE FROM message_table WHERE `to_user` = :userId")
    void deleteMessageByUserId(String userId);

    @Query("SELECT * FROM message_table where `key` = :id")
    MessageEntity queryMessage(String id);

    /**
     * group_id 0 marks a one-to-one row. With the key on to_user and group_id there is at most one
     * match, and null comes back when there is none.
     */
    @Query("SELECT * FROM message_table where `to_user` = :userId and group_id = 0")
    MessageEntity queryOneToOneConversation(String userId);

    /**
     * Several rows can share a group id with different to_user values, but only one of them is
     * returned.
     */
    @Query("SELECT * FROM message_table where `group_id` = :groupId")
    MessageEntity queryGroupConversation(String groupId);

    /**
     * The LEFT JOINs keep messages that have no matching contact or group, with those columns left
     * null.
     */
    @Query("SELECT message_table.*, contact_table.*, chat_group_table.* FROM message_table LEFT JOIN contact_table ON message_table.to_user = contact_table.user_id " +
            " LEFT JOIN chat_group_table ON message_table.group_id = chat_group_table.id")
    LiveData<List<SingleChatsInfo>> queryAllMessagesWithContacts();

    @Query("SELECT * FROM message_table")
    LiveData<List<MessageEntity>> queryAllMessages();

    /**
     * is_read is stored as an integer, so 0 selects the rows not yet marked read.
     */
    @Query("SELECT * FROM message_table WHERE `is_read` = 0")
    LiveData<List<MessageEntity>> getUnreadMessages();
}
