package com.belredex.allysian.data.db;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import java.util.List;

@Dao
public interface ContactsDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertContact(ContactEntity contact);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertContacList(List<ContactEntity> contacts);

    @Query("SELECT * FROM contact_table")
    LiveData<List<ContactEntity>> queryAllContacts();

    @Query("DELETE FROM contact_table")
    void deleteAll();
}
