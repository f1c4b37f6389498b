package com.belredex.allysian.data.db;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.lifecycle.LiveData;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;
import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Implements ContactsDao over contact_table; every write runs in its own transaction.
 */
@SuppressWarnings("unchecked")
public class ContactsDao_Impl implements ContactsDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfContactEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ContactsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfContactEntity = new EntityInsertionAdapter<ContactEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `contact_table`(`first_name`,`middle_name`,`last_name`,`contact_number`,`contact_id`,`full_name`,`user_id`,`image_url`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ContactEntity value) {
        if (value.getFirstName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getFirstName());
        }
        if (value.getMiddleName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMiddleName());
        }
        if (value.getLastName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLastName());
        }
        if (value.getContactNumber() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getContactNumber());
        }
        stmt.bindLong(5, value.getContactId());
        if (value.getFullName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFullName());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUserId());
        }
        if (value.getImageURL() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getImageURL());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM contact_table";
        return _query;
      }
    };
  }

  @Override
  public void insertContact(ContactEntity contact) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfContactEntity.insert(contact);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertContacList(List<ContactEntity> contacts) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfContactEntity.insert(contacts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<ContactEntity>> queryAllContacts() {
    final String _sql = "SELECT * FROM contact_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<ContactEntity>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<ContactEntity> compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("contact_table") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfFirstName = _cursor.getColumnIndexOrThrow("first_name");
          final int _cursorIndexOfMiddleName = _cursor.getColumnIndexOrThrow("middle_name");
          final int _cursorIndexOfLastName = _cursor.getColumnIndexOrThrow("last_name");
          final int _cursorIndexOfContactNumber = _cursor.getColumnIndexOrThrow("contact_number");
          final int _cursorIndexOfContactId = _cursor.getColumnIndexOrThrow("contact_id");
          final int _cursorIndexOfFullName = _cursor.getColumnIndexOrThrow("full_name");
          final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
          final int _cursorIndexOfImageURL = _cursor.getColumnIndexOrThrow("image_url");
          final List<ContactEntity> _result = new ArrayList<ContactEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ContactEntity _item;
            _item = new ContactEntity();
            final String _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            _item.setFirstName(_tmpFirstName);
            final String _tmpMiddleName = _cursor.getString(_cursorIndexOfMiddleName);
            _item.setMiddleName(_tmpMiddleName);
            final String _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
            _item.setLastName(_tmpLastName);
            final String _tmpContactNumber = _cursor.getString(_cursorIndexOfContactNumber);
            _item.setContactNumber(_tmpContactNumber);
            final long _tmpContactId = _cursor.getLong(_cursorIndexOfContactId);
            _item.setContactId(_tmpContactId);
            final String _tmpFullName = _cursor.getString(_cursorIndexOfFullName);
            _item.setFullName(_tmpFullName);
            final String _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            _item.setUserId(_tmpUserId);
            final String _tmpImageURL = _cursor.getString(_cursorIndexOfImageURL);
            _item.setImageURL(_tmpImageURL);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public void deleteAll() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }
}
