/*
 * Implements the chat DAO over a RoomDatabase, mapping ChatEntity objects to and from chats_table.
 * Inserts bind each ChatEntity field into one thirteen-column INSERT OR REPLACE statement, deletes
 * reuse shared compiled statements, and reads map cursor columns by name back onto new objects.
 * Every write runs in its own transaction, which commits only when setTransactionSuccessful is
 * reached. The two LiveData reads wrap a ComputableLiveData that registers a table observer on its
 * first compute and queries again whenever the invalidation tracker reports a change. Pooled query
 * objects are released once the cursor closes, or, for observable reads, when the wrapper is
 * finalized.
 */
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

import com.belredex.allysian.data.db.relation.ChatWithSender;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@SuppressWarnings("unchecked")
public class ChatEntityDao_Impl implements ChatEntityDao {
  /**
   * Supplies the transactions, queries and invalidation tracker that every method here relies on.
   */
  private final RoomDatabase __db;

  /**
   * Holds the INSERT OR REPLACE statement and its bind logic; insertChat and insertChats both go
   * through it.
   */
  private final EntityInsertionAdapter __insertionAdapterOfChatEntity;

  /**
   * Reusable compiled statement that clears the table; each use must be bracketed by acquire and
   * release so a later caller can take it again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Reusable compiled delete-by-chat_id statement; its single parameter is bound again on every
   * call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public ChatEntityDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChatEntity = new EntityInsertionAdapter<ChatEntity>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the parameter positions used in bind, from 1 for chat_id to
        // 13 for to_id, so adding or reordering a column means changing both places together. A
        // row that conflicts with an existing key is replaced instead of raising an error.
        return "INSERT OR REPLACE INTO `chats_table`(`chat_id`,`chat_name`,`is_group`,`avatar`,`last_message`,`message_type`,`invite_group_id`,`invite_group_name`,`invite_group_pass`,`last_time`,`sender`,`from_id`,`to_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChatEntity value) {
        // Nullable strings are bound as SQL NULL rather than being passed to bindString.
        if (value.getChatId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getChatId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        final int _tmp;
        // Booleans are stored as the integer 1 or 0; the readers below turn any nonzero value back
        // into true.
        _tmp = value.isGroup() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        if (value.getAvatar() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAvatar());
        }
        if (value.getLastMessage() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLastMessage());
        }
        // The message type is a primitive int, so this column is never NULL in a row written here.
        stmt.bindLong(6, value.getType());
        if (value.getInviteGroupId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getInviteGroupId());
        }
        if (value.getInviteGroupName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getInviteGroupName());
        }
        if (value.getInviteGroupPass() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getInviteGroupPass());
        }
        if (value.getLastTime() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getLastTime());
        }
        final int _tmp_1;
        _tmp_1 = value.isSender() ? 1 : 0;
        stmt.bindLong(11, _tmp_1);
        if (value.getFromId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getFromId());
        }
        if (value.getToId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getToId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM chats_table";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM chats_table WHERE chat_id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertChat(ChatEntity chat) {
    // If the insert throws before setTransactionSuccessful runs, endTransaction in the finally
    // block rolls the transaction back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfChatEntity.insert(chat);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertChats(List<ChatEntity> chats) {
    __db.beginTransaction();
    try {
      // Every list element is inserted through the same statement inside one transaction, so a
      // failure part way through leaves none of the list committed.
      __insertionAdapterOfChatEntity.insert(chats);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is acquired before the transaction starts and released only after
    // endTransaction, so it goes back to the shared slot whether the delete succeeds or fails.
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
  public void deleteById(String id) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // A null id is bound as NULL; because chat_id = NULL is never true in SQL, such a call
      // deletes nothing.
      if (id == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, id);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public List<ChatEntity> loadById(String id) {
    // The is_group = 0 condition restricts the lookup to non-group chats, and LIMIT 1 keeps the
    // result to zero or one element.
    final String _sql = "SELECT * from chats_table where chat_id = ? and is_group = 0 LIMIT 1";
    // The pooled query object is sized for one argument and must go back to the pool after use,
    // which the finally block below does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, which matches no row, so the method then returns an empty list.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are resolved by name once per cursor; a missing column throws
      // IllegalArgumentException instead of silently reading the wrong field.
      final int _cursorIndexOfChatId = _cursor.getColumnIndexOrThrow("chat_id");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("chat_name");
      final int _cursorIndexOfIsGroup = _cursor.getColumnIndexOrThrow("is_group");
      final int _cursorIndexOfAvatar = _cursor.getColumnIndexOrThrow("avatar");
      final int _cursorIndexOfLastMessage = _cursor.getColumnIndexOrThrow("last_message");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("message_type");
      final int _cursorIndexOfInviteGroupId = _cursor.getColumnIndexOrThrow("invite_group_id");
      final int _cursorIndexOfInviteGroupName = _cursor.getColumnIndexOrThrow("invite_group_name");
      final int _cursorIndexOfInviteGroupPass = _cursor.getColumnIndexOrThrow("invite_group_pass");
      final int _cursorIndexOfLastTime = _cursor.getColumnIndexOrThrow("last_time");
      final int _cursorIndexOfSender = _cursor.getColumnIndexOrThrow("sender");
      final int _cursorIndexOfFromId = _cursor.getColumnIndexOrThrow("from_id");
      final int _cursorIndexOfToId = _cursor.getColumnIndexOrThrow("to_id");
      // The list is sized to the row count; when nothing matches, the caller gets an empty list,
      // never null.
      final List<ChatEntity> _result = new ArrayList<ChatEntity>(_cursor.getCount());
      // Each row becomes a fresh ChatEntity; string columns that hold NULL are read back as null.
      while(_cursor.moveToNext()) {
        final ChatEntity _item;
        _item = new ChatEntity();
        final String _tmpChatId;
        _tmpChatId = _cursor.getString(_cursorIndexOfChatId);
        _item.setChatId(_tmpChatId);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.setTitle(_tmpTitle);
        final boolean _tmpIsGroup;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsGroup);
        // Any nonzero stored value maps to true, matching the 1 or 0 written by bind, so a stored
        // 1 yields isGroup true.
        _tmpIsGroup = _tmp != 0;
        _item.setGroup(_tmpIsGroup);
        final String _tmpAvatar;
        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        _item.setAvatar(_tmpAvatar);
        final String _tmpLastMessage;
        _tmpLastMessage = _cursor.getString(_cursorIndexOfLastMessage);
        _item.setLastMessage(_tmpLastMessage);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final String _tmpInviteGroupId;
        _tmpInviteGroupId = _cursor.getString(_cursorIndexOfInviteGroupId);
        _item.setInviteGroupId(_tmpInviteGroupId);
        final String _tmpInviteGroupName;
        _tmpInviteGroupName = _cursor.getString(_cursorIndexOfInviteGroupName);
        _item.setInviteGroupName(_tmpInviteGroupName);
        final String _tmpInviteGroupPass;
        _tmpInviteGroupPass = _cursor.getString(_cursorIndexOfInviteGroupPass);
        _item.setInviteGroupPass(_tmpInviteGroupPass);
        final String _tmpLastTime;
        _tmpLastTime = _cursor.getString(_cursorIndexOfLastTime);
        _item.setLastTime(_tmpLastTime);
        final boolean _tmpSender;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfSender);
        _tmpSender = _tmp_1 != 0;
        _item.setSender(_tmpSender);
        final String _tmpFromId;
        _tmpFromId = _cursor.getString(_cursorIndexOfFromId);
        _item.setFromId(_tmpFromId);
        final String _tmpToId;
        _tmpToId = _cursor.getString(_cursorIndexOfToId);
        _item.setToId(_tmpToId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed first, and only then is the query object returned to the pool.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ChatEntity> queryAll() {
    // Runs the query synchronously and uses the same column-to-setter mapping as loadById, but
    // without a filter or limit.
    final String _sql = "SELECT * FROM chats_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfChatId = _cursor.getColumnIndexOrThrow("chat_id");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("chat_name");
      final int _cursorIndexOfIsGroup = _cursor.getColumnIndexOrThrow("is_group");
      final int _cursorIndexOfAvatar = _cursor.getColumnIndexOrThrow("avatar");
      final int _cursorIndexOfLastMessage = _cursor.getColumnIndexOrThrow("last_message");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("message_type");
      final int _cursorIndexOfInviteGroupId = _cursor.getColumnIndexOrThrow("invite_group_id");
      final int _cursorIndexOfInviteGroupName = _cursor.getColumnIndexOrThrow("invite_group_name");
      final int _cursorIndexOfInviteGroupPass = _cursor.getColumnIndexOrThrow("invite_group_pass");
      final int _cursorIndexOfLastTime = _cursor.getColumnIndexOrThrow("last_time");
      final int _cursorIndexOfSender = _cursor.getColumnIndexOrThrow("sender");
      final int _cursorIndexOfFromId = _cursor.getColumnIndexOrThrow("from_id");
      final int _cursorIndexOfToId = _cursor.getColumnIndexOrThrow("to_id");
      final List<ChatEntity> _result = new ArrayList<ChatEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ChatEntity _item;
        _item = new ChatEntity();
        final String _tmpChatId;
        _tmpChatId = _cursor.getString(_cursorIndexOfChatId);
        _item.setChatId(_tmpChatId);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.setTitle(_tmpTitle);
        final boolean _tmpIsGroup;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsGroup);
        _tmpIsGroup = _tmp != 0;
        _item.setGroup(_tmpIsGroup);
        final String _tmpAvatar;
        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        _item.setAvatar(_tmpAvatar);
        final String _tmpLastMessage;
        _tmpLastMessage = _cursor.getString(_cursorIndexOfLastMessage);
        _item.setLastMessage(_tmpLastMessage);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final String _tmpInviteGroupId;
        _tmpInviteGroupId = _cursor.getString(_cursorIndexOfInviteGroupId);
        _item.setInviteGroupId(_tmpInviteGroupId);
        final String _tmpInviteGroupName;
        _tmpInviteGroupName = _cursor.getString(_cursorIndexOfInviteGroupName);
        _item.setInviteGroupName(_tmpInviteGroupName);
        final String _tmpInviteGroupPass;
        _tmpInviteGroupPass = _cursor.getString(_cursorIndexOfInviteGroupPass);
        _item.setInviteGroupPass(_tmpInviteGroupPass);
        final String _tmpLastTime;
        _tmpLastTime = _cursor.getString(_cursorIndexOfLastTime);
        _item.setLastTime(_tmpLastTime);
        final boolean _tmpSender;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfSender);
        _tmpSender = _tmp_1 != 0;
        _item.setSender(_tmpSender);
        final String _tmpFromId;
        _tmpFromId = _cursor.getString(_cursorIndexOfFromId);
        _item.setFromId(_tmpFromId);
        final String _tmpToId;
        _tmpToId = _cursor.getString(_cursorIndexOfToId);
        _item.setToId(_tmpToId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<ChatEntity>> queryAllLiveData() {
    final String _sql = "SELECT * FROM chats_table";
    // This query object is acquired once and then reused by every recompute of the LiveData below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // ComputableLiveData runs compute when the LiveData becomes active and again after each
    // invalidate call, then publishes the new list to its observers.
    return new ComputableLiveData<List<ChatEntity>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<ChatEntity> compute() {
        // The observer is created on the first compute only; the null check stops later computes
        // from registering duplicates.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("chats_table") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // Any write to chats_table marks the data stale, which schedules another compute and
              // a fresh query.
              invalidate();
            }
          };
          // The tracker keeps only a weak reference, so the _observer field is what keeps the
          // observer alive for as long as this wrapper exists.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfChatId = _cursor.getColumnIndexOrThrow("chat_id");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("chat_name");
          final int _cursorIndexOfIsGroup = _cursor.getColumnIndexOrThrow("is_group");
          final int _cursorIndexOfAvatar = _cursor.getColumnIndexOrThrow("avatar");
          final int _cursorIndexOfLastMessage = _cursor.getColumnIndexOrThrow("last_message");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("message_type");
          final int _cursorIndexOfInviteGroupId = _cursor.getColumnIndexOrThrow("invite_group_id");
          final int _cursorIndexOfInviteGroupName = _cursor.getColumnIndexOrThrow("invite_group_name");
          final int _cursorIndexOfInviteGroupPass = _cursor.getColumnIndexOrThrow("invite_group_pass");
          final int _cursorIndexOfLastTime = _cursor.getColumnIndexOrThrow("last_time");
          final int _cursorIndexOfSender = _cursor.getColumnIndexOrThrow("sender");
          final int _cursorIndexOfFromId = _cursor.getColumnIndexOrThrow("from_id");
          final int _cursorIndexOfToId = _cursor.getColumnIndexOrThrow("to_id");
          final List<ChatEntity> _result = new ArrayList<ChatEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ChatEntity _item;
            _item = new ChatEntity();
            final String _tmpChatId;
            _tmpChatId = _cursor.getString(_cursorIndexOfChatId);
            _item.setChatId(_tmpChatId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item.setTitle(_tmpTitle);
            final boolean _tmpIsGroup;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsGroup);
            _tmpIsGroup = _tmp != 0;
            _item.setGroup(_tmpIsGroup);
            final String _tmpAvatar;
            _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
            _item.setAvatar(_tmpAvatar);
            final String _tmpLastMessage;
            _tmpLastMessage = _cursor.getString(_cursorIndexOfLastMessage);
            _item.setLastMessage(_tmpLastMessage);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            _item.setType(_tmpType);
            final String _tmpInviteGroupId;
            _tmpInviteGroupId = _cursor.getString(_cursorIndexOfInviteGroupId);
            _item.setInviteGroupId(_tmpInviteGroupId);
            final String _tmpInviteGroupName;
            _tmpInviteGroupName = _cursor.getString(_cursorIndexOfInviteGroupName);
            _item.setInviteGroupName(_tmpInviteGroupName);
            final String _tmpInviteGroupPass;
            _tmpInviteGroupPass = _cursor.getString(_cursorIndexOfInviteGroupPass);
            _item.setInviteGroupPass(_tmpInviteGroupPass);
            final String _tmpLastTime;
            _tmpLastTime = _cursor.getString(_cursorIndexOfLastTime);
            _item.setLastTime(_tmpLastTime);
            final boolean _tmpSender;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfSender);
            _tmpSender = _tmp_1 != 0;
            _item.setSender(_tmpSender);
            final String _tmpFromId;
            _tmpFromId = _cursor.getString(_cursorIndexOfFromId);
            _item.setFromId(_tmpFromId);
            final String _tmpToId;
            _tmpToId = _cursor.getString(_cursorIndexOfToId);
            _item.setToId(_tmpToId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here; the statement stays acquired because the next compute
          // reuses it.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the shared query object to the pool once the wrapper is garbage-collected, since
        // no single compute can release something every later compute still needs.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public LiveData<List<ChatWithSender>> queryAllChats() {
    // The LEFT JOIN keeps every chat even when no user row has an id equal to its from_id; in that
    // case the user columns come back as NULL.
    final String _sql = "SELECT chats_table.*, comet_chat_users.* FROM chats_table LEFT JOIN comet_chat_users ON chats_table.from_id = comet_chat_users.id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<ChatWithSender>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<ChatWithSender> compute() {
        if (_observer == null) {
          // Both joined tables are watched, so a change to a user's name or image refreshes the
          // chat list as well.
          _observer = new InvalidationTracker.Observer("chats_table", "comet_chat_users") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          // Columns from both tables are looked up by bare name in a single cursor, which depends
          // on the mapped chat columns and the user columns id, name and image all having distinct
          // names.
          final int _cursorIndexOfChatId = _cursor.getColumnIndexOrThrow("chat_id");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("chat_name");
          final int _cursorIndexOfIsGroup = _cursor.getColumnIndexOrThrow("is_group");
          final int _cursorIndexOfAvatar = _cursor.getColumnIndexOrThrow("avatar");
          final int _cursorIndexOfLastMessage = _cursor.getColumnIndexOrThrow("last_message");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("message_type");
          final int _cursorIndexOfInviteGroupId = _cursor.getColumnIndexOrThrow("invite_group_id");
          final int _cursorIndexOfInviteGroupName = _cursor.getColumnIndexOrThrow("invite_group_name");
          final int _cursorIndexOfInviteGroupPass = _cursor.getColumnIndexOrThrow("invite_group_pass");
          final int _cursorIndexOfLastTime = _cursor.getColumnIndexOrThrow("last_time");
          final int _cursorIndexOfSender = _cursor.getColumnIndexOrThrow("sender");
          final int _cursorIndexOfFromId = _cursor.getColumnIndexOrThrow("from_id");
          final int _cursorIndexOfToId = _cursor.getColumnIndexOrThrow("to_id");
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
          final List<ChatWithSender> _result = new ArrayList<ChatWithSender>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ChatEntity _tmpChatEntity;
            final boolean _tmp;
            // The chat object is left null only when all thirteen chat columns are NULL in this
            // row.
            _tmp = _cursor.isNull(_cursorIndexOfChatId) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfIsGroup) && _cursor.isNull(_cursorIndexOfAvatar) && _cursor.isNull(_cursorIndexOfLastMessage) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfInviteGroupId) && _cursor.isNull(_cursorIndexOfInviteGroupName) && _cursor.isNull(_cursorIndexOfInviteGroupPass) && _cursor.isNull(_cursorIndexOfLastTime) && _cursor.isNull(_cursorIndexOfSender) && _cursor.isNull(_cursorIndexOfFromId) && _cursor.isNull(_cursorIndexOfToId);
            if (_tmp) {
              _tmpChatEntity = null;
            } else {
              _tmpChatEntity = new ChatEntity();
              final String _tmpChatId;
              _tmpChatId = _cursor.getString(_cursorIndexOfChatId);
              _tmpChatEntity.setChatId(_tmpChatId);
              final String _tmpTitle;
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              _tmpChatEntity.setTitle(_tmpTitle);
              final boolean _tmpIsGroup;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsGroup);
              _tmpIsGroup = _tmp_1 != 0;
              _tmpChatEntity.setGroup(_tmpIsGroup);
              final String _tmpAvatar;
              _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
              _tmpChatEntity.setAvatar(_tmpAvatar);
              final String _tmpLastMessage;
              _tmpLastMessage = _cursor.getString(_cursorIndexOfLastMessage);
              _tmpChatEntity.setLastMessage(_tmpLastMessage);
              final int _tmpType;
              _tmpType = _cursor.getInt(_cursorIndexOfType);
              _tmpChatEntity.setType(_tmpType);
              final String _tmpInviteGroupId;
              _tmpInviteGroupId = _cursor.getString(_cursorIndexOfInviteGroupId);
              _tmpChatEntity.setInviteGroupId(_tmpInviteGroupId);
              final String _tmpInviteGroupName;
              _tmpInviteGroupName = _cursor.getString(_cursorIndexOfInviteGroupName);
              _tmpChatEntity.setInviteGroupName(_tmpInviteGroupName);
              final String _tmpInviteGroupPass;
              _tmpInviteGroupPass = _cursor.getString(_cursorIndexOfInviteGroupPass);
              _tmpChatEntity.setInviteGroupPass(_tmpInviteGroupPass);
              final String _tmpLastTime;
              _tmpLastTime = _cursor.getString(_cursorIndexOfLastTime);
              _tmpChatEntity.setLastTime(_tmpLastTime);
              final boolean _tmpSender;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfSender);
              _tmpSender = _tmp_2 != 0;
              _tmpChatEntity.setSender(_tmpSender);
              final String _tmpFromId;
              _tmpFromId = _cursor.getString(_cursorIndexOfFromId);
              _tmpChatEntity.setFromId(_tmpFromId);
              final String _tmpToId;
              _tmpToId = _cursor.getString(_cursorIndexOfToId);
              _tmpChatEntity.setToId(_tmpToId);
            }
            final CometChatUser _tmpCometChatUser;
            final boolean _tmp_3;
            // When no user row matches, all three user columns are NULL, so fromUser stays null.
            // For example, a chat whose from_id does not appear in comet_chat_users yields a
            // ChatWithSender with chatEntity set and fromUser null.
            _tmp_3 = _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfImage);
            if (_tmp_3) {
              _tmpCometChatUser = null;
            } else {
              _tmpCometChatUser = new CometChatUser();
              final String _tmpId;
              _tmpId = _cursor.getString(_cursorIndexOfId);
              _tmpCometChatUser.setId(_tmpId);
              final String _tmpName;
              _tmpName = _cursor.getString(_cursorIndexOfName);
              _tmpCometChatUser.setName(_tmpName);
              final String _tmpImage;
              _tmpImage = _cursor.getString(_cursorIndexOfImage);
              // The image value is assigned directly to the field rather than through a setter.
              _tmpCometChatUser.image = _tmpImage;
            }
            final ChatWithSender _item;
            // Each joined cursor row produces exactly one ChatWithSender, which is added to the
            // list in the order the cursor returns it.
            _item = new ChatWithSender();
            _item.chatEntity = _tmpChatEntity;
            _item.fromUser = _tmpCometChatUser;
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
}
