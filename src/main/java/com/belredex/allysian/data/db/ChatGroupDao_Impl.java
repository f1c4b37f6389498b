package com.belredex.allysian.data.db;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.lifecycle.LiveData;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.arch.persistence.room.util.StringUtil;
import android.database.Cursor;
import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Implements ChatGroupDao over chat_group_table; every write runs in its own transaction.
 */
@SuppressWarnings("unchecked")
public class ChatGroupDao_Impl implements ChatGroupDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfChatGroup;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ChatGroupDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChatGroup = new EntityInsertionAdapter<ChatGroup>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `chat_group_table`(`id`,`name`,`client_group_Id`,`admin_id`,`users_count`,`users_avatars`,`group_type`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChatGroup value) {
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getClientGroupId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getClientGroupId());
        }
        if (value.getAdminKey() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAdminKey());
        }
        stmt.bindLong(5, value.getUserCount());
        if (value.getUserAvatars() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUserAvatars());
        }
        if (value.getGroupType() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getGroupType());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM chat_group_table";
        return _query;
      }
    };
  }

  @Override
  public ChatGroup queryById(String id) {
    final String _sql = "SELECT * FROM chat_group_table where id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfClientGroupId = _cursor.getColumnIndexOrThrow("client_group_Id");
      final int _cursorIndexOfAdminKey = _cursor.getColumnIndexOrThrow("admin_id");
      final int _cursorIndexOfUserCount = _cursor.getColumnIndexOrThrow("users_count");
      final int _cursorIndexOfUserAvatars = _cursor.getColumnIndexOrThrow("users_avatars");
      final int _cursorIndexOfGroupType = _cursor.getColumnIndexOrThrow("group_type");
      final ChatGroup _result;
      if(_cursor.moveToFirst()) {
        _result = new ChatGroup();
        final long _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final String _tmpClientGroupId = _cursor.getString(_cursorIndexOfClientGroupId);
        _result.setClientGroupId(_tmpClientGroupId);
        final String _tmpAdminKey = _cursor.getString(_cursorIndexOfAdminKey);
        _result.setAdminKey(_tmpAdminKey);
        final int _tmpUserCount = _cursor.getInt(_cursorIndexOfUserCount);
        _result.setUserCount(_tmpUserCount);
        final String _tmpUserAvatars = _cursor.getString(_cursorIndexOfUserAvatars);
        _result.setUserAvatars(_tmpUserAvatars);
        final String _tmpGroupType = _cursor.getString(_cursorIndexOfGroupType);
        _result.setGroupType(_tmpGroupType);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<ChatGroup>> queryAll() {
    final String _sql = "SELECT * FROM chat_group_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<ChatGroup>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<ChatGroup> compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("chat_group_table") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfClientGroupId = _cursor.getColumnIndexOrThrow("client_group_Id");
          final int _cursorIndexOfAdminKey = _cursor.getColumnIndexOrThrow("admin_id");
          final int _cursorIndexOfUserCount = _cursor.getColumnIndexOrThrow("users_count");
          final int _cursorIndexOfUserAvatars = _cursor.getColumnIndexOrThrow("users_avatars");
          final int _cursorIndexOfGroupType = _cursor.getColumnIndexOrThrow("group_type");
          final List<ChatGroup> _result = new ArrayList<ChatGroup>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ChatGroup _item;
            _item = new ChatGroup();
            final long _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            final String _tmpClientGroupId = _cursor.getString(_cursorIndexOfClientGroupId);
            _item.setClientGroupId(_tmpClientGroupId);
            final String _tmpAdminKey = _cursor.getString(_cursorIndexOfAdminKey);
            _item.setAdminKey(_tmpAdminKey);
            final int _tmpUserCount = _cursor.getInt(_cursorIndexOfUserCount);
            _item.setUserCount(_tmpUserCount);
            final String _tmpUserAvatars = _cursor.getString(_cursorIndexOfUserAvatars);
            _item.setUserAvatars(_tmpUserAvatars);
            final String _tmpGroupType = _cursor.getString(_cursorIndexOfGroupType);
            _item.setGroupType(_tmpGroupType);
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
  public void insert(List<ChatGroup> groups) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfChatGroup.insert(groups);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(ChatGroup cGroup) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfChatGroup.insert(cGroup);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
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

  @Override
  public void deleteGroupsByIds(List<Integer> integers) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM chat_group_table WHERE `id` IN (");
    final int _inputSize = integers.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Integer _item : integers) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
