/*
 * Declares the Room reads and writes for chat_group_table: a single-group lookup by id, an
 * observable list of all groups, REPLACE-on-conflict inserts, and deletes of every group or of
 * listed ids.
 */
package com.belredex.allysian.data.db;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import java.util.List;

@Dao
public interface ChatGroupDao {
    /**
     * Returns null when no row has the given id.
     */
    @Query("SELECT * FROM chat_group_table where id = :id")
    ChatGroup queryById(String id);

    @Query("SELECT * FROM chat_group_table")
    LiveData<List<ChatGroup>> queryAll();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<ChatGroup> hotels);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(ChatGroup cGroup);

    @Query("DELETE FROM chat_group_table")
    void deleteAll();

    /**
     * Room expands the list into one bound parameter per element.
     */
    @Query("DELETE FROM chat_group_table WHERE `id` IN (:integers)")
    void deleteGroupsByIds(List<Integer> integers);
}
