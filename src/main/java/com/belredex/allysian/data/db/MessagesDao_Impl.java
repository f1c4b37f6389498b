/*
 * Writes, deletes and reads chat message rows in message_table through Room's support SQLite API,
 * mapping each row's eighteen columns to and from MessageEntity fields by fixed positions on write
 * and by column name on read. The constructor prepares one insert-or-replace adapter and three
 * reusable delete statements, and every write method wraps its statement in a database transaction
 * that commits only when setTransactionSuccessful runs before endTransaction. The read methods
 * come in two kinds. Three of them run once on the calling thread and return the first matching
 * row or null. The other three return LiveData whose ComputableLiveData re-runs the query whenever
 * the InvalidationTracker reports a change to a watched table. The joined read adds contact_table
 * and chat_group_table, so each result bundles a message, a contact and a group, and any of these
 * may be null.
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
import android.arch.persistence.room.util.StringUtil;
import android.database.Cursor;
import android.support.annotation.NonNull;

import com.belredex.allysian.data.db.relation.SingleChatsInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Holds the database handle together with statements compiled against it, so the constructor must
 * receive the same RoomDatabase whose tables the SQL names. The fields are final, and everything
 * they hold is created once per instance and shared by every call.
 */
@SuppressWarnings("unchecked")
public class MessagesDao_Impl implements MessagesDao {
  /**
   * The database every method uses for compiling statements, running queries, opening transactions
   * and registering invalidation observers.
   */
  private final RoomDatabase __db;

  /**
   * Inserts MessageEntity rows using the SQL from createQuery and the column values from bind.
   * Because the SQL says INSERT OR REPLACE, a new row that conflicts with an existing row on a
   * primary key or unique constraint deletes that row and takes its place instead of failing.
   */
  private final EntityInsertionAdapter __insertionAdapterOfMessageEntity;

  /**
   * Room's SharedSQLiteStatement hands out one cached compiled statement while it is free and
   * compiles a fresh one if it is already acquired. Each acquire must therefore be matched by a
   * release, or later callers keep paying for new compiles.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Reused by deleteMessageByUserId, which binds its single placeholder on every call before it
   * executes.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteMessageByUserId;

  /**
   * Used by both deleteMessageByChannelId and removeMessageByChannelId, which bind and run it in
   * exactly the same way.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteMessageByChannelId;

  /**
   * Supplies only the SQL text and the binding logic here. The Room base classes call createQuery
   * when they compile a statement, so no SQL is prepared against the database inside this
   * constructor.
   */
  public MessagesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMessageEntity = new EntityInsertionAdapter<MessageEntity>(__db) {
      @Override
      public String createQuery() {
        // The column list fixes the placeholder positions that bind must follow, from 1 to 18 in
        // this order. For example, to_user is second, so getTo is bound at index 2, and status is
        // last, so getStatus is bound at index 18. Reordering the columns without renumbering bind
        // would write values into the wrong columns.
        return "INSERT OR REPLACE INTO `message_table`(`created_at_time`,`to_user`,`message`,`key`,`user_key`,`is_sent`,`is_delivered`,`message_type`,`contact_ids`,`group_id`,`message_time`,`client_group_id`,`message_id`,`is_read`,`conversation_id`,`topic_id`,`content_type`,`status`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MessageEntity value) {
        // The null check is needed because Android's SQLite bindString rejects a null value with
        // IllegalArgumentException. A null field must go through bindNull so the column is stored
        // as NULL.
        if (value.getCreatedAtTime() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCreatedAtTime());
        }
        if (value.getTo() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTo());
        }
        if (value.getMessage() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMessage());
        }
        if (value.getKey() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getKey());
        }
        if (value.getUserKey() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUserKey());
        }
        final int _tmp;
        // SQLite has no boolean type, so true is stored as 1 and false as 0. The readers below
        // turn any non-zero value back into true.
        _tmp = value.isSent() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isDelivered() ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
        // getType gives a boxed value that may be null. It is unboxed for bindLong only when
        // present, because unboxing null would throw NullPointerException.
        if (value.getType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getType());
        }
        if (value.getContactIds() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getContactIds());
        }
        // group_id is always bound as a number here, never as NULL. queryOneToOneConversation
        // relies on a stored value by filtering on group_id = 0.
        stmt.bindLong(10, value.getGroupId());
        // Stored in the message_time column, which the readers map back through
        // setSentMessageTimeAtServer.
        stmt.bindLong(11, value.getSentMessageTimeAtServer());
        if (value.getClientGroupId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getClientGroupId());
        }
        if (value.getMessageId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getMessageId());
        }
        final int _tmp_2;
        _tmp_2 = value.isRead() ? 1 : 0;
        stmt.bindLong(14, _tmp_2);
        if (value.getConversationId() == null) {
          stmt.bindNull(15);
        } else {
          // The conversation id is widened from a boxed integer to long for bindLong only after
          // the null check above has passed.
          stmt.bindLong(15, value.getConversationId());
        }
        if (value.getTopicId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getTopicId());
        }
        // contentType and status are stored as plain numbers, and the readers narrow them back
        // with getShort.
        stmt.bindLong(17, value.getContentType());
        stmt.bindLong(18, value.getStatus());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so it empties message_table completely and leaves contact_table and
        // chat_group_table untouched.
        final String _query = "DELETE FROM message_table";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteMessageByUserId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches rows by to_user, the same column that queryAllMessagesWithContacts joins to
        // contact_table.user_id.
        final String _query = "DELETE FROM message_table WHERE `to_user` = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteMessageByChannelId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches on group_id, which the adapter writes as a number and which the joined query
        // compares with chat_group_table.id.
        final String _query = "DELETE FROM message_table WHERE `group_id` = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertMessage(MessageEntity messageEntity) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfMessageEntity.insert(messageEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertMessageList(List<MessageEntity> messages) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfMessageEntity.insert(messages);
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
  public void deleteMessageByUserId(String userId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMessageByUserId.acquire();
    __db.beginTransaction();
    try {
      // Passing null binds NULL. Because to_user = NULL is never true in SQL, that call deletes
      // nothing rather than deleting rows with a NULL recipient.
      if (userId == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, userId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteMessageByUserId.release(_stmt);
    }
  }

  @Override
  public void deleteMessageByChannelId(Integer channelId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMessageByChannelId.acquire();
    __db.beginTransaction();
    try {
      // A null channelId binds NULL, and group_id = NULL matches no row, so nothing is deleted.
      if (channelId == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindLong(1, channelId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteMessageByChannelId.release(_stmt);
    }
  }

  @Override
  public void removeMessageByChannelId(Integer channelId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMessageByChannelId.acquire();
    __db.beginTransaction();
    try {
      if (channelId == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindLong(1, channelId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteMessageByChannelId.release(_stmt);
    }
  }

  @Override
  public LiveData<List<MessageEntity>> queryAllMessages() {
    final String _sql = "SELECT * FROM message_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<MessageEntity>>() {
      // Holds the only strong reference to the observer. addWeakObserver lets the tracker keep
      // just a weak reference, so this field is what keeps update notifications alive for as long
      // as the LiveData exists.
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<MessageEntity> compute() {
        // Registers the observer lazily on the first compute. Later recomputes find the field set
        // and skip registration, so the tracker never receives a second observer from this
        // instance.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("message_table") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // invalidate marks the current list stale and schedules compute again. The query is
              // re-run and a fresh list is posted to active observers after any write to
              // message_table.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // compute runs on the executor that ComputableLiveData uses rather than on the main
        // thread, and it reuses the same prepared statement with no arguments bound.
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column positions are resolved by name once per cursor. getColumnIndexOrThrow raises
          // IllegalArgumentException if a named column is absent from the result.
          final int _cursorIndexOfCreatedAtTime = _cursor.getColumnIndexOrThrow("created_at_time");
          final int _cursorIndexOfTo = _cursor.getColumnIndexOrThrow("to_user");
          final int _cursorIndexOfMessage = _cursor.getColumnIndexOrThrow("message");
          final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("key");
          final int _cursorIndexOfUserKey = _cursor.getColumnIndexOrThrow("user_key");
          final int _cursorIndexOfSent = _cursor.getColumnIndexOrThrow("is_sent");
          final int _cursorIndexOfDelivered = _cursor.getColumnIndexOrThrow("is_delivered");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("message_type");
          final int _cursorIndexOfContactIds = _cursor.getColumnIndexOrThrow("contact_ids");
          final int _cursorIndexOfGroupId = _cursor.getColumnIndexOrThrow("group_id");
          final int _cursorIndexOfSentMessageTimeAtServer = _cursor.getColumnIndexOrThrow("message_time");
          final int _cursorIndexOfClientGroupId = _cursor.getColumnIndexOrThrow("client_group_id");
          final int _cursorIndexOfMessageId = _cursor.getColumnIndexOrThrow("message_id");
          final int _cursorIndexOfRead = _cursor.getColumnIndexOrThrow("is_read");
          final int _cursorIndexOfConversationId = _cursor.getColumnIndexOrThrow("conversation_id");
          final int _cursorIndexOfTopicId = _cursor.getColumnIndexOrThrow("topic_id");
          final int _cursorIndexOfContentType = _cursor.getColumnIndexOrThrow("content_type");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
          // The list is pre-sized to the row count, so an empty table yields an empty list rather
          // than null.
          final List<MessageEntity> _result = new ArrayList<MessageEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MessageEntity _item;
            _item = new MessageEntity();
            final String _tmpCreatedAtTime;
            // getString hands back null for a NULL column, so nullable text fields such as
            // created_at_time pass through without extra checks.
            _tmpCreatedAtTime = _cursor.getString(_cursorIndexOfCreatedAtTime);
            _item.setCreatedAtTime(_tmpCreatedAtTime);
            final String _tmpTo;
            _tmpTo = _cursor.getString(_cursorIndexOfTo);
            _item.setTo(_tmpTo);
            final String _tmpMessage;
            _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
            _item.setMessage(_tmpMessage);
            final String _tmpKey;
            _tmpKey = _cursor.getString(_cursorIndexOfKey);
            _item.setKey(_tmpKey);
            final String _tmpUserKey;
            _tmpUserKey = _cursor.getString(_cursorIndexOfUserKey);
            _item.setUserKey(_tmpUserKey);
            final boolean _tmpSent;
            final int _tmp;
            // Turns the stored integer back into a boolean. The value 1 written by the adapter
            // becomes true, and 0 becomes false.
            _tmp = _cursor.getInt(_cursorIndexOfSent);
            _tmpSent = _tmp != 0;
            _item.setSent(_tmpSent);
            final boolean _tmpDelivered;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfDelivered);
            _tmpDelivered = _tmp_1 != 0;
            _item.setDelivered(_tmpDelivered);
            final Short _tmpType;
            // isNull is checked first so that a NULL message_type stays null in the entity instead
            // of being read as a number by getShort.
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getShort(_cursorIndexOfType);
            }
            _item.setType(_tmpType);
            final String _tmpContactIds;
            _tmpContactIds = _cursor.getString(_cursorIndexOfContactIds);
            _item.setContactIds(_tmpContactIds);
            final long _tmpGroupId;
            // group_id is read as a long with no null check, which matches the adapter always
            // writing a number there.
            _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
            _item.setGroupId(_tmpGroupId);
            final long _tmpSentMessageTimeAtServer;
            _tmpSentMessageTimeAtServer = _cursor.getLong(_cursorIndexOfSentMessageTimeAtServer);
            _item.setSentMessageTimeAtServer(_tmpSentMessageTimeAtServer);
            final String _tmpClientGroupId;
            _tmpClientGroupId = _cursor.getString(_cursorIndexOfClientGroupId);
            _item.setClientGroupId(_tmpClientGroupId);
            final String _tmpMessageId;
            _tmpMessageId = _cursor.getString(_cursorIndexOfMessageId);
            _item.setMessageId(_tmpMessageId);
            final boolean _tmpIsRead;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfRead);
            _tmpIsRead = _tmp_2 != 0;
            _item.setRead(_tmpIsRead);
            final Integer _tmpConversationId;
            // conversation_id gets the same isNull guard as message_type, because the entity keeps
            // it as a nullable Integer.
            if (_cursor.isNull(_cursorIndexOfConversationId)) {
              _tmpConversationId = null;
            } else {
              _tmpConversationId = _cursor.getInt(_cursorIndexOfConversationId);
            }
            _item.setConversationId(_tmpConversationId);
            final String _tmpTopicId;
            _tmpTopicId = _cursor.getString(_cursorIndexOfTopicId);
            _item.setTopicId(_tmpTopicId);
            final short _tmpContentType;
            _tmpContentType = _cursor.getShort(_cursorIndexOfContentType);
            _item.setContentType(_tmpContentType);
            final short _tmpStatus;
            _tmpStatus = _cursor.getShort(_cursorIndexOfStatus);
            _item.setStatus(_tmpStatus);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closes the cursor even if mapping throws. The statement is not released here because
          // later recomputes reuse it.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled query object to Room when this ComputableLiveData is
        // garbage-collected. That is the only point where the statement acquired at the start of
        // queryAllMessages is released.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public LiveData<List<MessageEntity>> getUnreadMessages() {
    final String _sql = "SELECT * FROM message_table WHERE `is_read` = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<MessageEntity>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<MessageEntity> compute() {
        if (_observer == null) {
          // Watches message_table only. Re-inserting a message with isRead true triggers a
          // recompute, and that row then drops out of the posted list.
          _observer = new InvalidationTracker.Observer("message_table") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Re-runs the filtered query on every recompute and maps each row into a new
        // MessageEntity, using the same column handling as queryAllMessages.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfCreatedAtTime = _cursor.getColumnIndexOrThrow("created_at_time");
          final int _cursorIndexOfTo = _cursor.getColumnIndexOrThrow("to_user");
          final int _cursorIndexOfMessage = _cursor.getColumnIndexOrThrow("message");
          final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("key");
          final int _cursorIndexOfUserKey = _cursor.getColumnIndexOrThrow("user_key");
          final int _cursorIndexOfSent = _cursor.getColumnIndexOrThrow("is_sent");
          final int _cursorIndexOfDelivered = _cursor.getColumnIndexOrThrow("is_delivered");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("message_type");
          final int _cursorIndexOfContactIds = _cursor.getColumnIndexOrThrow("contact_ids");
          final int _cursorIndexOfGroupId = _cursor.getColumnIndexOrThrow("group_id");
          final int _cursorIndexOfSentMessageTimeAtServer = _cursor.getColumnIndexOrThrow("message_time");
          final int _cursorIndexOfClientGroupId = _cursor.getColumnIndexOrThrow("client_group_id");
          final int _cursorIndexOfMessageId = _cursor.getColumnIndexOrThrow("message_id");
          final int _cursorIndexOfRead = _cursor.getColumnIndexOrThrow("is_read");
          final int _cursorIndexOfConversationId = _cursor.getColumnIndexOrThrow("conversation_id");
          final int _cursorIndexOfTopicId = _cursor.getColumnIndexOrThrow("topic_id");
          final int _cursorIndexOfContentType = _cursor.getColumnIndexOrThrow("content_type");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
          // If no message is unread, the posted value is an empty list, not null.
          final List<MessageEntity> _result = new ArrayList<MessageEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MessageEntity _item;
            _item = new MessageEntity();
            final String _tmpCreatedAtTime;
            _tmpCreatedAtTime = _cursor.getString(_cursorIndexOfCreatedAtTime);
            _item.setCreatedAtTime(_tmpCreatedAtTime);
            final String _tmpTo;
            _tmpTo = _cursor.getString(_cursorIndexOfTo);
            _item.setTo(_tmpTo);
            final String _tmpMessage;
            _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
            _item.setMessage(_tmpMessage);
            final String _tmpKey;
            _tmpKey = _cursor.getString(_cursorIndexOfKey);
            _item.setKey(_tmpKey);
            final String _tmpUserKey;
            _tmpUserKey = _cursor.getString(_cursorIndexOfUserKey);
            _item.setUserKey(_tmpUserKey);
            final boolean _tmpSent;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSent);
            _tmpSent = _tmp != 0;
            _item.setSent(_tmpSent);
            final boolean _tmpDelivered;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfDelivered);
            _tmpDelivered = _tmp_1 != 0;
            _item.setDelivered(_tmpDelivered);
            final Short _tmpType;
            // Keeps a NULL message_type as null, which is the same rule that queryAllMessages
            // applies.
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getShort(_cursorIndexOfType);
            }
            _item.setType(_tmpType);
            final String _tmpContactIds;
            _tmpContactIds = _cursor.getString(_cursorIndexOfContactIds);
            _item.setContactIds(_tmpContactIds);
            final long _tmpGroupId;
            _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
            _item.setGroupId(_tmpGroupId);
            final long _tmpSentMessageTimeAtServer;
            _tmpSentMessageTimeAtServer = _cursor.getLong(_cursorIndexOfSentMessageTimeAtServer);
            _item.setSentMessageTimeAtServer(_tmpSentMessageTimeAtServer);
            final String _tmpClientGroupId;
            _tmpClientGroupId = _cursor.getString(_cursorIndexOfClientGroupId);
            _item.setClientGroupId(_tmpClientGroupId);
            final String _tmpMessageId;
            _tmpMessageId = _cursor.getString(_cursorIndexOfMessageId);
            _item.setMessageId(_tmpMessageId);
            final boolean _tmpIsRead;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfRead);
            _tmpIsRead = _tmp_2 != 0;
            _item.setRead(_tmpIsRead);
            final Integer _tmpConversationId;
            if (_cursor.isNull(_cursorIndexOfConversationId)) {
              _tmpConversationId = null;
            } else {
              _tmpConversationId = _cursor.getInt(_cursorIndexOfConversationId);
            }
            _item.setConversationId(_tmpConversationId);
            final String _tmpTopicId;
            _tmpTopicId = _cursor.getString(_cursorIndexOfTopicId);
            _item.setTopicId(_tmpTopicId);
            final short _tmpContentType;
            _tmpContentType = _cursor.getShort(_cursorIndexOfContentType);
            _item.setContentType(_tmpContentType);
            final short _tmpStatus;
            _tmpStatus = _cursor.getShort(_cursorIndexOfStatus);
            _item.setStatus(_tmpStatus);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closes this cursor before compute returns, while the statement stays acquired for the
          // next recompute.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releases the statement only when the LiveData's ComputableLiveData is collected.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public MessageEntity queryMessage(String itemKey) {
    final String _sql = "SELECT * FROM message_table where `key` = ?";
    // Acquires a pooled query with one argument slot, and the finally block releases it after this
    // single use.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null itemKey binds NULL. Because key = NULL matches nothing, the method then returns null.
    if (itemKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, itemKey);
    }
    // The query result is read immediately, with no observer, so later table changes do not affect
    // the returned object.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfCreatedAtTime = _cursor.getColumnIndexOrThrow("created_at_time");
      final int _cursorIndexOfTo = _cursor.getColumnIndexOrThrow("to_user");
      final int _cursorIndexOfMessage = _cursor.getColumnIndexOrThrow("message");
      final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("key");
      final int _cursorIndexOfUserKey = _cursor.getColumnIndexOrThrow("user_key");
      final int _cursorIndexOfSent = _cursor.getColumnIndexOrThrow("is_sent");
      final int _cursorIndexOfDelivered = _cursor.getColumnIndexOrThrow("is_delivered");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("message_type");
      final int _cursorIndexOfContactIds = _cursor.getColumnIndexOrThrow("contact_ids");
      final int _cursorIndexOfGroupId = _cursor.getColumnIndexOrThrow("group_id");
      final int _cursorIndexOfSentMessageTimeAtServer = _cursor.getColumnIndexOrThrow("message_time");
      final int _cursorIndexOfClientGroupId = _cursor.getColumnIndexOrThrow("client_group_id");
      final int _cursorIndexOfMessageId = _cursor.getColumnIndexOrThrow("message_id");
      final int _cursorIndexOfRead = _cursor.getColumnIndexOrThrow("is_read");
      final int _cursorIndexOfConversationId = _cursor.getColumnIndexOrThrow("conversation_id");
      final int _cursorIndexOfTopicId = _cursor.getColumnIndexOrThrow("topic_id");
      final int _cursorIndexOfContentType = _cursor.getColumnIndexOrThrow("content_type");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final MessageEntity _result;
      // Only the first row is mapped. If several rows share the key, the rest are ignored, and
      // with no ORDER BY in the SQL the choice of first row is not fixed by the query.
      if(_cursor.moveToFirst()) {
        _result = new MessageEntity();
        final String _tmpCreatedAtTime;
        _tmpCreatedAtTime = _cursor.getString(_cursorIndexOfCreatedAtTime);
        _result.setCreatedAtTime(_tmpCreatedAtTime);
        final String _tmpTo;
        _tmpTo = _cursor.getString(_cursorIndexOfTo);
        _result.setTo(_tmpTo);
        final String _tmpMessage;
        _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        _result.setMessage(_tmpMessage);
        final String _tmpKey;
        _tmpKey = _cursor.getString(_cursorIndexOfKey);
        _result.setKey(_tmpKey);
        final String _tmpUserKey;
        _tmpUserKey = _cursor.getString(_cursorIndexOfUserKey);
        _result.setUserKey(_tmpUserKey);
        final boolean _tmpSent;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSent);
        _tmpSent = _tmp != 0;
        _result.setSent(_tmpSent);
        final boolean _tmpDelivered;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfDelivered);
        _tmpDelivered = _tmp_1 != 0;
        _result.setDelivered(_tmpDelivered);
        final Short _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getShort(_cursorIndexOfType);
        }
        _result.setType(_tmpType);
        final String _tmpContactIds;
        _tmpContactIds = _cursor.getString(_cursorIndexOfContactIds);
        _result.setContactIds(_tmpContactIds);
        final long _tmpGroupId;
        _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
        _result.setGroupId(_tmpGroupId);
        final long _tmpSentMessageTimeAtServer;
        _tmpSentMessageTimeAtServer = _cursor.getLong(_cursorIndexOfSentMessageTimeAtServer);
        _result.setSentMessageTimeAtServer(_tmpSentMessageTimeAtServer);
        final String _tmpClientGroupId;
        _tmpClientGroupId = _cursor.getString(_cursorIndexOfClientGroupId);
        _result.setClientGroupId(_tmpClientGroupId);
        final String _tmpMessageId;
        _tmpMessageId = _cursor.getString(_cursorIndexOfMessageId);
        _result.setMessageId(_tmpMessageId);
        final boolean _tmpIsRead;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfRead);
        _tmpIsRead = _tmp_2 != 0;
        _result.setRead(_tmpIsRead);
        final Integer _tmpConversationId;
        if (_cursor.isNull(_cursorIndexOfConversationId)) {
          _tmpConversationId = null;
        } else {
          _tmpConversationId = _cursor.getInt(_cursorIndexOfConversationId);
        }
        _result.setConversationId(_tmpConversationId);
        final String _tmpTopicId;
        _tmpTopicId = _cursor.getString(_cursorIndexOfTopicId);
        _result.setTopicId(_tmpTopicId);
        final short _tmpContentType;
        _tmpContentType = _cursor.getShort(_cursorIndexOfContentType);
        _result.setContentType(_tmpContentType);
        final short _tmpStatus;
        _tmpStatus = _cursor.getShort(_cursorIndexOfStatus);
        _result.setStatus(_tmpStatus);
      } else {
        // An empty result yields null, so callers must handle a missing message.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The cursor is closed before the statement goes back to Room's pool, so the pooled object
      // is not reused while the cursor is still open.
      _statement.release();
    }
  }

  @Override
  public LiveData<List<SingleChatsInfo>> queryAllMessagesWithContacts() {
    // One message can produce more than one result entry. If two contact rows share a user_id
    // equal to that message's to_user, the message appears twice, once with each contact.
    final String _sql = "SELECT message_table.*, contact_table.*, chat_group_table.* FROM message_table LEFT JOIN contact_table ON message_table.to_user = contact_table.user_id  LEFT JOIN chat_group_table ON message_table.group_id = chat_group_table.id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<SingleChatsInfo>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<SingleChatsInfo> compute() {
        if (_observer == null) {
          // Watches all three joined tables. A write to contact_table or chat_group_table alone
          // also recomputes the list, so names and avatars stay current.
          _observer = new InvalidationTracker.Observer("message_table","contact_table","chat_group_table") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // The statement carries no arguments, so each recompute runs the same join.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfCreatedAtTime = _cursor.getColumnIndexOrThrow("created_at_time");
          final int _cursorIndexOfTo = _cursor.getColumnIndexOrThrow("to_user");
          final int _cursorIndexOfMessage = _cursor.getColumnIndexOrThrow("message");
          final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("key");
          final int _cursorIndexOfUserKey = _cursor.getColumnIndexOrThrow("user_key");
          final int _cursorIndexOfSent = _cursor.getColumnIndexOrThrow("is_sent");
          final int _cursorIndexOfDelivered = _cursor.getColumnIndexOrThrow("is_delivered");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("message_type");
          final int _cursorIndexOfContactIds = _cursor.getColumnIndexOrThrow("contact_ids");
          final int _cursorIndexOfGroupId = _cursor.getColumnIndexOrThrow("group_id");
          final int _cursorIndexOfSentMessageTimeAtServer = _cursor.getColumnIndexOrThrow("message_time");
          final int _cursorIndexOfClientGroupId = _cursor.getColumnIndexOrThrow("client_group_id");
          final int _cursorIndexOfMessageId = _cursor.getColumnIndexOrThrow("message_id");
          final int _cursorIndexOfRead = _cursor.getColumnIndexOrThrow("is_read");
          final int _cursorIndexOfConversationId = _cursor.getColumnIndexOrThrow("conversation_id");
          final int _cursorIndexOfTopicId = _cursor.getColumnIndexOrThrow("topic_id");
          final int _cursorIndexOfContentType = _cursor.getColumnIndexOrThrow("content_type");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
          // These eight names belong to contact_table's part of the combined row and feed the
          // ContactEntity built below.
          final int _cursorIndexOfFirstName = _cursor.getColumnIndexOrThrow("first_name");
          final int _cursorIndexOfMiddleName = _cursor.getColumnIndexOrThrow("middle_name");
          final int _cursorIndexOfLastName = _cursor.getColumnIndexOrThrow("last_name");
          final int _cursorIndexOfContactNumber = _cursor.getColumnIndexOrThrow("contact_number");
          final int _cursorIndexOfContactId = _cursor.getColumnIndexOrThrow("contact_id");
          final int _cursorIndexOfFullName = _cursor.getColumnIndexOrThrow("full_name");
          final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
          final int _cursorIndexOfImageURL = _cursor.getColumnIndexOrThrow("image_url");
          // These seven names belong to chat_group_table's part of the combined row and feed the
          // ChatGroup built below.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfClientGroupId_1 = _cursor.getColumnIndexOrThrow("client_group_Id");
          final int _cursorIndexOfAdminKey = _cursor.getColumnIndexOrThrow("admin_id");
          final int _cursorIndexOfUserCount = _cursor.getColumnIndexOrThrow("users_count");
          final int _cursorIndexOfUserAvatars = _cursor.getColumnIndexOrThrow("users_avatars");
          final int _cursorIndexOfGroupType = _cursor.getColumnIndexOrThrow("group_type");
          // Gets one SingleChatsInfo per joined row, and an empty message_table gives an empty
          // list.
          final List<SingleChatsInfo> _result = new ArrayList<SingleChatsInfo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SingleChatsInfo _item;
            final MessageEntity _tmpMessageEntity;
            // A part whose columns are all null had no matching row in the join and stays null
            if (! (_cursor.isNull(_cursorIndexOfCreatedAtTime) && _cursor.isNull(_cursorIndexOfTo) && _cursor.isNull(_cursorIndexOfMessage) && _cursor.isNull(_cursorIndexOfKey) && _cursor.isNull(_cursorIndexOfUserKey) && _cursor.isNull(_cursorIndexOfSent) && _cursor.isNull(_cursorIndexOfDelivered) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfContactIds) && _cursor.isNull(_cursorIndexOfGroupId) && _cursor.isNull(_cursorIndexOfSentMessageTimeAtServer) && _cursor.isNull(_cursorIndexOfClientGroupId) && _cursor.isNull(_cursorIndexOfMessageId) && _cursor.isNull(_cursorIndexOfRead) && _cursor.isNull(_cursorIndexOfConversationId) && _cursor.isNull(_cursorIndexOfTopicId) && _cursor.isNull(_cursorIndexOfContentType) && _cursor.isNull(_cursorIndexOfStatus))) {
              // For rows written by insertMessage, is_sent, is_delivered and group_id are never
              // NULL, so this branch builds a message for every such row.
              _tmpMessageEntity = new MessageEntity();
              final String _tmpCreatedAtTime;
              _tmpCreatedAtTime = _cursor.getString(_cursorIndexOfCreatedAtTime);
              _tmpMessageEntity.setCreatedAtTime(_tmpCreatedAtTime);
              final String _tmpTo;
              _tmpTo = _cursor.getString(_cursorIndexOfTo);
              _tmpMessageEntity.setTo(_tmpTo);
              final String _tmpMessage;
              _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
              _tmpMessageEntity.setMessage(_tmpMessage);
              final String _tmpKey;
              _tmpKey = _cursor.getString(_cursorIndexOfKey);
              _tmpMessageEntity.setKey(_tmpKey);
              final String _tmpUserKey;
              _tmpUserKey = _cursor.getString(_cursorIndexOfUserKey);
              _tmpMessageEntity.setUserKey(_tmpUserKey);
              final boolean _tmpSent;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfSent);
              _tmpSent = _tmp != 0;
              _tmpMessageEntity.setSent(_tmpSent);
              final boolean _tmpDelivered;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfDelivered);
              _tmpDelivered = _tmp_1 != 0;
              _tmpMessageEntity.setDelivered(_tmpDelivered);
              final Short _tmpType;
              if (_cursor.isNull(_cursorIndexOfType)) {
                _tmpType = null;
              } else {
                _tmpType = _cursor.getShort(_cursorIndexOfType);
              }
              _tmpMessageEntity.setType(_tmpType);
              final String _tmpContactIds;
              _tmpContactIds = _cursor.getString(_cursorIndexOfContactIds);
              _tmpMessageEntity.setContactIds(_tmpContactIds);
              final long _tmpGroupId;
              _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
              _tmpMessageEntity.setGroupId(_tmpGroupId);
              final long _tmpSentMessageTimeAtServer;
              _tmpSentMessageTimeAtServer = _cursor.getLong(_cursorIndexOfSentMessageTimeAtServer);
              _tmpMessageEntity.setSentMessageTimeAtServer(_tmpSentMessageTimeAtServer);
              final String _tmpClientGroupId;
              _tmpClientGroupId = _cursor.getString(_cursorIndexOfClientGroupId);
              _tmpMessageEntity.setClientGroupId(_tmpClientGroupId);
              final String _tmpMessageId;
              _tmpMessageId = _cursor.getString(_cursorIndexOfMessageId);
              _tmpMessageEntity.setMessageId(_tmpMessageId);
              final boolean _tmpIsRead;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfRead);
              _tmpIsRead = _tmp_2 != 0;
              _tmpMessageEntity.setRead(_tmpIsRead);
              final Integer _tmpConversationId;
              if (_cursor.isNull(_cursorIndexOfConversationId)) {
                _tmpConversationId = null;
              } else {
                _tmpConversationId = _cursor.getInt(_cursorIndexOfConversationId);
              }
              _tmpMessageEntity.setConversationId(_tmpConversationId);
              final String _tmpTopicId;
              _tmpTopicId = _cursor.getString(_cursorIndexOfTopicId);
              _tmpMessageEntity.setTopicId(_tmpTopicId);
              final short _tmpContentType;
              _tmpContentType = _cursor.getShort(_cursorIndexOfContentType);
              _tmpMessageEntity.setContentType(_tmpContentType);
              final short _tmpStatus;
              _tmpStatus = _cursor.getShort(_cursorIndexOfStatus);
              _tmpMessageEntity.setStatus(_tmpStatus);
            }  else  {
              _tmpMessageEntity = null;
            }
            final ContactEntity _tmpContactEntity;
            // When the LEFT JOIN finds no contact, all eight contact columns are NULL and
            // contactEntity becomes null. For example, a message to "u1" with no contact whose
            // user_id is "u1" gets a null contactEntity.
            if (! (_cursor.isNull(_cursorIndexOfFirstName) && _cursor.isNull(_cursorIndexOfMiddleName) && _cursor.isNull(_cursorIndexOfLastName) && _cursor.isNull(_cursorIndexOfContactNumber) && _cursor.isNull(_cursorIndexOfContactId) && _cursor.isNull(_cursorIndexOfFullName) && _cursor.isNull(_cursorIndexOfUserId) && _cursor.isNull(_cursorIndexOfImageURL))) {
              _tmpContactEntity = new ContactEntity();
              final String _tmpFirstName;
              _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
              _tmpContactEntity.setFirstName(_tmpFirstName);
              final String _tmpMiddleName;
              _tmpMiddleName = _cursor.getString(_cursorIndexOfMiddleName);
              _tmpContactEntity.setMiddleName(_tmpMiddleName);
              final String _tmpLastName;
              _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
              _tmpContactEntity.setLastName(_tmpLastName);
              final String _tmpContactNumber;
              _tmpContactNumber = _cursor.getString(_cursorIndexOfContactNumber);
              _tmpContactEntity.setContactNumber(_tmpContactNumber);
              final long _tmpContactId;
              // Read with getLong, so the contact id goes into a primitive field.
              _tmpContactId = _cursor.getLong(_cursorIndexOfContactId);
              _tmpContactEntity.setContactId(_tmpContactId);
              final String _tmpFullName;
              _tmpFullName = _cursor.getString(_cursorIndexOfFullName);
              _tmpContactEntity.setFullName(_tmpFullName);
              final String _tmpUserId;
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
              _tmpContactEntity.setUserId(_tmpUserId);
              final String _tmpImageURL;
              _tmpImageURL = _cursor.getString(_cursorIndexOfImageURL);
              _tmpContactEntity.setImageURL(_tmpImageURL);
            }  else  {
              _tmpContactEntity = null;
            }
            final ChatGroup _tmpChatGroup;
            // The group part is built only if at least one of its seven columns is non-null.
            // Otherwise groupEntity stays null because no chat_group_table row had an id equal to
            // the message's group_id.
            if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfClientGroupId_1) && _cursor.isNull(_cursorIndexOfAdminKey) && _cursor.isNull(_cursorIndexOfUserCount) && _cursor.isNull(_cursorIndexOfUserAvatars) && _cursor.isNull(_cursorIndexOfGroupType))) {
              _tmpChatGroup = new ChatGroup();
              final long _tmpId;
              _tmpId = _cursor.getLong(_cursorIndexOfId);
              _tmpChatGroup.setId(_tmpId);
              final String _tmpName;
              _tmpName = _cursor.getString(_cursorIndexOfName);
              _tmpChatGroup.setName(_tmpName);
              final String _tmpClientGroupId_1;
              _tmpClientGroupId_1 = _cursor.getString(_cursorIndexOfClientGroupId_1);
              _tmpChatGroup.setClientGroupId(_tmpClientGroupId_1);
              final String _tmpAdminKey;
              _tmpAdminKey = _cursor.getString(_cursorIndexOfAdminKey);
              _tmpChatGroup.setAdminKey(_tmpAdminKey);
              final int _tmpUserCount;
              // users_count is read with getInt into the group's user count.
              _tmpUserCount = _cursor.getInt(_cursorIndexOfUserCount);
              _tmpChatGroup.setUserCount(_tmpUserCount);
              final String _tmpUserAvatars;
              _tmpUserAvatars = _cursor.getString(_cursorIndexOfUserAvatars);
              _tmpChatGroup.setUserAvatars(_tmpUserAvatars);
              final String _tmpGroupType;
              _tmpGroupType = _cursor.getString(_cursorIndexOfGroupType);
              _tmpChatGroup.setGroupType(_tmpGroupType);
            }  else  {
              _tmpChatGroup = null;
            }
            // The three parts are assigned directly to public fields. Any of them may be null, and
            // consumers have to check each one.
            _item = new SingleChatsInfo();
            _item.messageEntity = _tmpMessageEntity;
            _item.contactEntity = _tmpContactEntity;
            _item.groupEntity = _tmpChatGroup;
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closes the joined cursor every time, while the statement is kept for the next
          // recompute.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releases the join statement once the ComputableLiveData behind this LiveData is
        // collected.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public MessageEntity queryOneToOneConversation(String userId) {
    // The literal 0 is fixed in the SQL, and only userId is bound, at position 1.
    final String _sql = "SELECT * FROM message_table where `to_user` = ? and group_id = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null userId binds NULL, which matches no row, so the result is null.
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfCreatedAtTime = _cursor.getColumnIndexOrThrow("created_at_time");
      final int _cursorIndexOfTo = _cursor.getColumnIndexOrThrow("to_user");
      final int _cursorIndexOfMessage = _cursor.getColumnIndexOrThrow("message");
      final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("key");
      final int _cursorIndexOfUserKey = _cursor.getColumnIndexOrThrow("user_key");
      final int _cursorIndexOfSent = _cursor.getColumnIndexOrThrow("is_sent");
      final int _cursorIndexOfDelivered = _cursor.getColumnIndexOrThrow("is_delivered");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("message_type");
      final int _cursorIndexOfContactIds = _cursor.getColumnIndexOrThrow("contact_ids");
      final int _cursorIndexOfGroupId = _cursor.getColumnIndexOrThrow("group_id");
      final int _cursorIndexOfSentMessageTimeAtServer = _cursor.getColumnIndexOrThrow("message_time");
      final int _cursorIndexOfClientGroupId = _cursor.getColumnIndexOrThrow("client_group_id");
      final int _cursorIndexOfMessageId = _cursor.getColumnIndexOrThrow("message_id");
      final int _cursorIndexOfRead = _cursor.getColumnIndexOrThrow("is_read");
      final int _cursorIndexOfConversationId = _cursor.getColumnIndexOrThrow("conversation_id");
      final int _cursorIndexOfTopicId = _cursor.getColumnIndexOrThrow("topic_id");
      final int _cursorIndexOfContentType = _cursor.getColumnIndexOrThrow("content_type");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final MessageEntity _result;
      // Only the first matching row is mapped. With no ORDER BY, which of several matching
      // messages comes back is not fixed by the query.
      if(_cursor.moveToFirst()) {
        _result = new MessageEntity();
        final String _tmpCreatedAtTime;
        _tmpCreatedAtTime = _cursor.getString(_cursorIndexOfCreatedAtTime);
        _result.setCreatedAtTime(_tmpCreatedAtTime);
        final String _tmpTo;
        _tmpTo = _cursor.getString(_cursorIndexOfTo);
        _result.setTo(_tmpTo);
        final String _tmpMessage;
        _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        _result.setMessage(_tmpMessage);
        final String _tmpKey;
        _tmpKey = _cursor.getString(_cursorIndexOfKey);
        _result.setKey(_tmpKey);
        final String _tmpUserKey;
        _tmpUserKey = _cursor.getString(_cursorIndexOfUserKey);
        _result.setUserKey(_tmpUserKey);
        final boolean _tmpSent;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSent);
        _tmpSent = _tmp != 0;
        _result.setSent(_tmpSent);
        final boolean _tmpDelivered;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfDelivered);
        _tmpDelivered = _tmp_1 != 0;
        _result.setDelivered(_tmpDelivered);
        final Short _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getShort(_cursorIndexOfType);
        }
        _result.setType(_tmpType);
        final String _tmpContactIds;
        _tmpContactIds = _cursor.getString(_cursorIndexOfContactIds);
        _result.setContactIds(_tmpContactIds);
        final long _tmpGroupId;
        _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
        _result.setGroupId(_tmpGroupId);
        final long _tmpSentMessageTimeAtServer;
        _tmpSentMessageTimeAtServer = _cursor.getLong(_cursorIndexOfSentMessageTimeAtServer);
        _result.setSentMessageTimeAtServer(_tmpSentMessageTimeAtServer);
        final String _tmpClientGroupId;
        _tmpClientGroupId = _cursor.getString(_cursorIndexOfClientGroupId);
        _result.setClientGroupId(_tmpClientGroupId);
        final String _tmpMessageId;
        _tmpMessageId = _cursor.getString(_cursorIndexOfMessageId);
        _result.setMessageId(_tmpMessageId);
        final boolean _tmpIsRead;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfRead);
        _tmpIsRead = _tmp_2 != 0;
        _result.setRead(_tmpIsRead);
        final Integer _tmpConversationId;
        if (_cursor.isNull(_cursorIndexOfConversationId)) {
          _tmpConversationId = null;
        } else {
          _tmpConversationId = _cursor.getInt(_cursorIndexOfConversationId);
        }
        _result.setConversationId(_tmpConversationId);
        final String _tmpTopicId;
        _tmpTopicId = _cursor.getString(_cursorIndexOfTopicId);
        _result.setTopicId(_tmpTopicId);
        final short _tmpContentType;
        _tmpContentType = _cursor.getShort(_cursorIndexOfContentType);
        _result.setContentType(_tmpContentType);
        final short _tmpStatus;
        _tmpStatus = _cursor.getShort(_cursorIndexOfStatus);
        _result.setStatus(_tmpStatus);
      } else {
        // Returns null when no row matches, so callers need to handle that case.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Releases the one-shot statement after the cursor is closed.
      _statement.release();
    }
  }

  @Override
  public MessageEntity queryGroupConversation(String groupId) {
    final String _sql = "SELECT * FROM message_table where `group_id` = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null groupId binds NULL, which matches no row, so the method returns null.
    if (groupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfCreatedAtTime = _cursor.getColumnIndexOrThrow("created_at_time");
      final int _cursorIndexOfTo = _cursor.getColumnIndexOrThrow("to_user");
      final int _cursorIndexOfMessage = _cursor.getColumnIndexOrThrow("message");
      final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("key");
      final int _cursorIndexOfUserKey = _cursor.getColumnIndexOrThrow("user_key");
      final int _cursorIndexOfSent = _cursor.getColumnIndexOrThrow("is_sent");
      final int _cursorIndexOfDelivered = _cursor.getColumnIndexOrThrow("is_delivered");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("message_type");
      final int _cursorIndexOfContactIds = _cursor.getColumnIndexOrThrow("contact_ids");
      final int _cursorIndexOfGroupId = _cursor.getColumnIndexOrThrow("group_id");
      final int _cursorIndexOfSentMessageTimeAtServer = _cursor.getColumnIndexOrThrow("message_time");
      final int _cursorIndexOfClientGroupId = _cursor.getColumnIndexOrThrow("client_group_id");
      final int _cursorIndexOfMessageId = _cursor.getColumnIndexOrThrow("message_id");
      final int _cursorIndexOfRead = _cursor.getColumnIndexOrThrow("is_read");
      final int _cursorIndexOfConversationId = _cursor.getColumnIndexOrThrow("conversation_id");
      final int _cursorIndexOfTopicId = _cursor.getColumnIndexOrThrow("topic_id");
      final int _cursorIndexOfContentType = _cursor.getColumnIndexOrThrow("content_type");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final MessageEntity _result;
      // Maps only the first row. Other messages from the same group in the result are skipped.
      if(_cursor.moveToFirst()) {
        _result = new MessageEntity();
        final String _tmpCreatedAtTime;
        _tmpCreatedAtTime = _cursor.getString(_cursorIndexOfCreatedAtTime);
        _result.setCreatedAtTime(_tmpCreatedAtTime);
        final String _tmpTo;
        _tmpTo = _cursor.getString(_cursorIndexOfTo);
        _result.setTo(_tmpTo);
        final String _tmpMessage;
        _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        _result.setMessage(_tmpMessage);
        final String _tmpKey;
        _tmpKey = _cursor.getString(_cursorIndexOfKey);
        _result.setKey(_tmpKey);
        final String _tmpUserKey;
        _tmpUserKey = _cursor.getString(_cursorIndexOfUserKey);
        _result.setUserKey(_tmpUserKey);
        final boolean _tmpSent;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSent);
        _tmpSent = _tmp != 0;
        _result.setSent(_tmpSent);
        final boolean _tmpDelivered;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfDelivered);
        _tmpDelivered = _tmp_1 != 0;
        _result.setDelivered(_tmpDelivered);
        final Short _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getShort(_cursorIndexOfType);
        }
        _result.setType(_tmpType);
        final String _tmpContactIds;
        _tmpContactIds = _cursor.getString(_cursorIndexOfContactIds);
        _result.setContactIds(_tmpContactIds);
        final long _tmpGroupId;
        _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
        _result.setGroupId(_tmpGroupId);
        final long _tmpSentMessageTimeAtServer;
        _tmpSentMessageTimeAtServer = _cursor.getLong(_cursorIndexOfSentMessageTimeAtServer);
        _result.setSentMessageTimeAtServer(_tmpSentMessageTimeAtServer);
        final String _tmpClientGroupId;
        _tmpClientGroupId = _cursor.getString(_cursorIndexOfClientGroupId);
        _result.setClientGroupId(_tmpClientGroupId);
        final String _tmpMessageId;
        _tmpMessageId = _cursor.getString(_cursorIndexOfMessageId);
        _result.setMessageId(_tmpMessageId);
        final boolean _tmpIsRead;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfRead);
        _tmpIsRead = _tmp_2 != 0;
        _result.setRead(_tmpIsRead);
        final Integer _tmpConversationId;
        if (_cursor.isNull(_cursorIndexOfConversationId)) {
          _tmpConversationId = null;
        } else {
          _tmpConversationId = _cursor.getInt(_cursorIndexOfConversationId);
        }
        _result.setConversationId(_tmpConversationId);
        final String _tmpTopicId;
        _tmpTopicId = _cursor.getString(_cursorIndexOfTopicId);
        _result.setTopicId(_tmpTopicId);
        final short _tmpContentType;
        _tmpContentType = _cursor.getShort(_cursorIndexOfContentType);
        _result.setContentType(_tmpContentType);
        final short _tmpStatus;
        _tmpStatus = _cursor.getShort(_cursorIndexOfStatus);
        _result.setStatus(_tmpStatus);
      } else {
        // An empty result gives null rather than an empty entity.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Each call acquires and releases its own pooled statement, so nothing is held between
      // calls.
      _statement.release();
    }
  }

  @Override
  public void deleteListMessagesByGroupId(List<Integer> groupIds) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM message_table WHERE `group_id` IN (");
    // The placeholder count is taken from the list. For [4, 7, 9] the SQL becomes "DELETE FROM
    // message_table WHERE `group_id` IN (?,?,?)".
    final int _inputSize = groupIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The SQL text changes with the list length, so the statement is compiled fresh on each call
    // and cannot be shared like the fixed deletes.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // _argIndex starts at 1 and advances once per element, so binding positions follow list order.
    // For [4, 7, 9], 4 goes to position 1, 7 to position 2 and 9 to position 3.
    for (Integer _item : groupIds) {
      // A null element binds NULL, and group_id IN (NULL) matches no row, so that entry deletes
      // nothing.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    // Binding happens before the transaction opens. Only executing the delete and committing it
    // are covered by the transaction, which rolls back if the delete throws.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
