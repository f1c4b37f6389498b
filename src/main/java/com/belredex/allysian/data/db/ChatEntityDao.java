/*
 * Declares the Room reads and writes for chats_table: plain and observable reads of every chat, a
 * chat list joined to each sender's user row, REPLACE-on-conflict inserts, deletes, and a lookup
 * of one non-group chat by id.
 */
package com.belredex.allysian.data.db;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.belredex.allysian.data.db.relation.ChatWithSender;

import java.util.List;

@Dao
public interface ChatEntityDao {
    @Query("SELECT * FROM chats_table")
    List<ChatEntity> queryAll();

    @Query("SELECT * FROM chats_table")
    LiveData<List<ChatEntity>> queryAllLiveData();

    @Query("SELECT chats_table.*, comet_chat_users.* FROM chats_table LEFT JOIN comet_chat_users ON chats_table.from_id = comet_chat_users.id")
    LiveData<List<ChatWithSender>> queryAllChats();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertChats(List<ChatEntity> chats);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertChat(ChatEntity chat);

    @Query("DELETE FROM chats_table")
    void deleteAll();

    @Query("DELETE FROM chats_table WHERE chat_id = :id")
    void deleteById(String id);

    /**
     * Returns a list with at most one element; it is empty when the id matches no chat or only a
     * group chat.
     */
    @Query("SELECT * from chats_table where chat_id = :id and is_group = 0 LIMIT 1")
    List<ChatEntity> loadById(String id);
}
