package com.belredex.allysian.data.db;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import java.util.List;

@Dao
public interface CometChatUserDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertUser(CometChatUser user);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertUsers(List<CometChatUser> users);

    @Query("SELECT * FROM comet_chat_users")
    LiveData<List<CometChatUser>> queryAllUsers();

    /**
     * Returns null when no user has this id.
     */
    @Query("SELECT * FROM comet_chat_users WHERE id = :id")
    CometChatUser queryUser(String id);

    @Query("DELETE FROM comet_chat_users")
    void deleteAll();
}
