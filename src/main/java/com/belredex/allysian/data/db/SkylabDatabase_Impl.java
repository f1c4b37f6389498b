/*
 * Supplies SkylabDatabase with its concrete schema. It creates and drops the five tables and,
 * after a migration, checks that each table on disk still has the expected columns and keys. It
 * also names the tables the invalidation tracker watches and hands out one lazily built DAO of
 * each kind. Room calls createOpenHelper and createInvalidationTracker while building the
 * database. The open helper then runs createAllTables on a new file, or validateMigration after an
 * upgrade, and onOpen stores the connection. The DAO fields are shared by all threads, and each is
 * filled at most once under the instance lock.
 */
package com.belredex.allysian.data.db;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;

public class SkylabDatabase_Impl extends SkylabDatabase {
  /**
   * Each DAO field starts null and is set once by its getter below. Being volatile lets the
   * unlocked first check see a fully built DAO.
   */
  private volatile ChatEntityDao _chatEntityDao;

  private volatile CometChatUserDao _cometChatUserDao;

  private volatile MessagesDao _messagesDao;

  private volatile ChatGroupDao _chatGroupDao;

  private volatile ContactsDao _contactsDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate version 1 is the schema version. Of the two hash strings passed at the end, the
    // first is the same value createAllTables writes into room_master_table, so a later open can
    // tell whether the stored schema matches this one.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The composite key on chat_id and is_group lets the same chat id appear once as a group
        // and once as a direct chat.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `chats_table` (`chat_id` TEXT NOT NULL, `chat_name` TEXT, `is_group` INTEGER NOT NULL, `avatar` TEXT, `last_message` TEXT, `message_type` INTEGER NOT NULL, `invite_group_id` TEXT, `invite_group_name` TEXT, `invite_group_pass` TEXT, `last_time` TEXT, `sender` INTEGER NOT NULL, `from_id` TEXT, `to_id` TEXT, PRIMARY KEY(`chat_id`, `is_group`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `comet_chat_users` (`id` TEXT NOT NULL, `name` TEXT, `image` TEXT, PRIMARY KEY(`id`))");
        // The key is client_group_Id, not the numeric id, so two rows may share an id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `chat_group_table` (`id` INTEGER NOT NULL, `name` TEXT, `client_group_Id` TEXT NOT NULL, `admin_id` TEXT, `users_count` INTEGER NOT NULL, `users_avatars` TEXT, `group_type` TEXT, PRIMARY KEY(`client_group_Id`))");
        // The key on to_user and group_id allows one row per pair, which is why the DAO's REPLACE
        // inserts overwrite rather than add.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `message_table` (`created_at_time` TEXT, `to_user` TEXT NOT NULL, `message` TEXT, `key` TEXT, `user_key` TEXT, `is_sent` INTEGER NOT NULL, `is_delivered` INTEGER NOT NULL, `message_type` INTEGER, `contact_ids` TEXT, `group_id` INTEGER NOT NULL, `message_time` INTEGER NOT NULL, `client_group_id` TEXT, `message_id` TEXT, `is_read` INTEGER NOT NULL, `conversation_id` INTEGER, `topic_id` TEXT, `content_type` INTEGER NOT NULL, `status` INTEGER NOT NULL, PRIMARY KEY(`to_user`, `group_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `contact_table` (`first_name` TEXT, `middle_name` TEXT, `last_name` TEXT, `contact_number` TEXT, `contact_id` INTEGER NOT NULL, `full_name` TEXT, `user_id` TEXT NOT NULL, `image_url` TEXT, PRIMARY KEY(`user_id`))");
        // room_master_table holds a single row under a fixed id with the schema's identity hash,
        // which later opens read back to detect a schema change.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"b8d855399407a6dd0ee997246f907503\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `chats_table`");
        _db.execSQL("DROP TABLE IF EXISTS `comet_chat_users`");
        _db.execSQL("DROP TABLE IF EXISTS `chat_group_table`");
        _db.execSQL("DROP TABLE IF EXISTS `message_table`");
        _db.execSQL("DROP TABLE IF EXISTS `contact_table`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Passes the first creation of the file on to any callbacks registered on the builder.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection is stored before the invalidation tracker is set up on it and before the
        // callbacks run, so both see an open database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // The map capacity matches the column count, 13 here. Each Column gives the name, the
        // type, a not-null flag and the position in the primary key, where 0 means not part of the
        // key.
        final HashMap<String, TableInfo.Column> _columnsChatsTable = new HashMap<String, TableInfo.Column>(13);
        // chat_id at key position 1 and is_group at position 2 match PRIMARY KEY(chat_id,
        // is_group).
        _columnsChatsTable.put("chat_id", new TableInfo.Column("chat_id", "TEXT", true, 1));
        _columnsChatsTable.put("chat_name", new TableInfo.Column("chat_name", "TEXT", false, 0));
        _columnsChatsTable.put("is_group", new TableInfo.Column("is_group", "INTEGER", true, 2));
        _columnsChatsTable.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0));
        _columnsChatsTable.put("last_message", new TableInfo.Column("last_message", "TEXT", false, 0));
        _columnsChatsTable.put("message_type", new TableInfo.Column("message_type", "INTEGER", true, 0));
        _columnsChatsTable.put("invite_group_id", new TableInfo.Column("invite_group_id", "TEXT", false, 0));
        _columnsChatsTable.put("invite_group_name", new TableInfo.Column("invite_group_name", "TEXT", false, 0));
        _columnsChatsTable.put("invite_group_pass", new TableInfo.Column("invite_group_pass", "TEXT", false, 0));
        _columnsChatsTable.put("last_time", new TableInfo.Column("last_time", "TEXT", false, 0));
        _columnsChatsTable.put("sender", new TableInfo.Column("sender", "INTEGER", true, 0));
        _columnsChatsTable.put("from_id", new TableInfo.Column("from_id", "TEXT", false, 0));
        _columnsChatsTable.put("to_id", new TableInfo.Column("to_id", "TEXT", false, 0));
        // No foreign keys or indices are declared for this table, so both sets stay empty.
        final HashSet<TableInfo.ForeignKey> _foreignKeysChatsTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChatsTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChatsTable = new TableInfo("chats_table", _columnsChatsTable, _foreignKeysChatsTable, _indicesChatsTable);
        // TableInfo.read inspects the table actually present in the database file rather than the
        // statements above.
        final TableInfo _existingChatsTable = TableInfo.read(_db, "chats_table");
        if (! _infoChatsTable.equals(_existingChatsTable)) {
          throw new IllegalStateException("Migration didn't properly handle chats_table(com.belredex.allysian.data.db.ChatEntity).\n"
                  + " Expected:\n" + _infoChatsTable + "\n"
                  + " Found:\n" + _existingChatsTable);
        }
        // Three columns, with id at position 1 as the only key column.
        final HashMap<String, TableInfo.Column> _columnsCometChatUsers = new HashMap<String, TableInfo.Column>(3);
        _columnsCometChatUsers.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsCometChatUsers.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsCometChatUsers.put("image", new TableInfo.Column("image", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCometChatUsers = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCometChatUsers = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCometChatUsers = new TableInfo("comet_chat_users", _columnsCometChatUsers, _foreignKeysCometChatUsers, _indicesCometChatUsers);
        final TableInfo _existingCometChatUsers = TableInfo.read(_db, "comet_chat_users");
        if (! _infoCometChatUsers.equals(_existingCometChatUsers)) {
          throw new IllegalStateException("Migration didn't properly handle comet_chat_users(com.belredex.allysian.data.db.CometChatUser).\n"
                  + " Expected:\n" + _infoCometChatUsers + "\n"
                  + " Found:\n" + _existingCometChatUsers);
        }
        final HashMap<String, TableInfo.Column> _columnsChatGroupTable = new HashMap<String, TableInfo.Column>(7);
        // id is required but sits outside the key at position 0, and client_group_Id at position 1
        // is the only key column.
        _columnsChatGroupTable.put("id", new TableInfo.Column("id", "INTEGER", true, 0));
        _columnsChatGroupTable.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsChatGroupTable.put("client_group_Id", new TableInfo.Column("client_group_Id", "TEXT", true, 1));
        _columnsChatGroupTable.put("admin_id", new TableInfo.Column("admin_id", "TEXT", false, 0));
        _columnsChatGroupTable.put("users_count", new TableInfo.Column("users_count", "INTEGER", true, 0));
        _columnsChatGroupTable.put("users_avatars", new TableInfo.Column("users_avatars", "TEXT", false, 0));
        _columnsChatGroupTable.put("group_type", new TableInfo.Column("group_type", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChatGroupTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChatGroupTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChatGroupTable = new TableInfo("chat_group_table", _columnsChatGroupTable, _foreignKeysChatGroupTable, _indicesChatGroupTable);
        final TableInfo _existingChatGroupTable = TableInfo.read(_db, "chat_group_table");
        if (! _infoChatGroupTable.equals(_existingChatGroupTable)) {
          throw new IllegalStateException("Migration didn't properly handle chat_group_table(com.belredex.allysian.data.db.ChatGroup).\n"
                  + " Expected:\n" + _infoChatGroupTable + "\n"
                  + " Found:\n" + _existingChatGroupTable);
        }
        // Capacity 18 matches the columns of message_table.
        final HashMap<String, TableInfo.Column> _columnsMessageTable = new HashMap<String, TableInfo.Column>(18);
        _columnsMessageTable.put("created_at_time", new TableInfo.Column("created_at_time", "TEXT", false, 0));
        _columnsMessageTable.put("to_user", new TableInfo.Column("to_user", "TEXT", true, 1));
        _columnsMessageTable.put("message", new TableInfo.Column("message", "TEXT", false, 0));
        _columnsMessageTable.put("key", new TableInfo.Column("key", "TEXT", false, 0));
        _columnsMessageTable.put("user_key", new TableInfo.Column("user_key", "TEXT", false, 0));
        _columnsMessageTable.put("is_sent", new TableInfo.Column("is_sent", "INTEGER", true, 0));
        _columnsMessageTable.put("is_delivered", new TableInfo.Column("is_delivered", "INTEGER", true, 0));
        // message_type is nullable here, while chats_table requires its own message_type column.
        _columnsMessageTable.put("message_type", new TableInfo.Column("message_type", "INTEGER", false, 0));
        _columnsMessageTable.put("contact_ids", new TableInfo.Column("contact_ids", "TEXT", false, 0));
        // group_id at key position 2, with to_user at position 1, mirrors PRIMARY KEY(to_user,
        // group_id).
        _columnsMessageTable.put("group_id", new TableInfo.Column("group_id", "INTEGER", true, 2));
        _columnsMessageTable.put("message_time", new TableInfo.Column("message_time", "INTEGER", true, 0));
        _columnsMessageTable.put("client_group_id", new TableInfo.Column("client_group_id", "TEXT", false, 0));
        _columnsMessageTable.put("message_id", new TableInfo.Column("message_id", "TEXT", false, 0));
        _columnsMessageTable.put("is_read", new TableInfo.Column("is_read", "INTEGER", true, 0));
        _columnsMessageTable.put("conversation_id", new TableInfo.Column("conversation_id", "INTEGER", false, 0));
        _columnsMessageTable.put("topic_id", new TableInfo.Column("topic_id", "TEXT", false, 0));
        _columnsMessageTable.put("content_type", new TableInfo.Column("content_type", "INTEGER", true, 0));
        _columnsMessageTable.put("status", new TableInfo.Column("status", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMessageTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMessageTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMessageTable = new TableInfo("message_table", _columnsMessageTable, _foreignKeysMessageTable, _indicesMessageTable);
        final TableInfo _existingMessageTable = TableInfo.read(_db, "message_table");
        if (! _infoMessageTable.equals(_existingMessageTable)) {
          throw new IllegalStateException("Migration didn't properly handle message_table(com.belredex.allysian.data.db.MessageEntity).\n"
                  + " Expected:\n" + _infoMessageTable + "\n"
                  + " Found:\n" + _existingMessageTable);
        }
        // Capacity 8 matches the columns of contact_table.
        final HashMap<String, TableInfo.Column> _columnsContactTable = new HashMap<String, TableInfo.Column>(8);
        _columnsContactTable.put("first_name", new TableInfo.Column("first_name", "TEXT", false, 0));
        _columnsContactTable.put("middle_name", new TableInfo.Column("middle_name", "TEXT", false, 0));
        _columnsContactTable.put("last_name", new TableInfo.Column("last_name", "TEXT", false, 0));
        _columnsContactTable.put("contact_number", new TableInfo.Column("contact_number", "TEXT", false, 0));
        _columnsContactTable.put("contact_id", new TableInfo.Column("contact_id", "INTEGER", true, 0));
        _columnsContactTable.put("full_name", new TableInfo.Column("full_name", "TEXT", false, 0));
        // user_id is the only key column, and it is the column the joined message query matches
        // against to_user.
        _columnsContactTable.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 1));
        _columnsContactTable.put("image_url", new TableInfo.Column("image_url", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysContactTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesContactTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoContactTable = new TableInfo("contact_table", _columnsContactTable, _foreignKeysContactTable, _indicesContactTable);
        final TableInfo _existingContactTable = TableInfo.read(_db, "contact_table");
        if (! _infoContactTable.equals(_existingContactTable)) {
          throw new IllegalStateException("Migration didn't properly handle contact_table(com.belredex.allysian.data.db.ContactEntity).\n"
                  + " Expected:\n" + _infoContactTable + "\n"
                  + " Found:\n" + _existingContactTable);
        }
      }
    }, "b8d855399407a6dd0ee997246f907503", "72a928a577c74bbc7e68ed589d2d9427");
    // The callback is wrapped in a configuration carrying the database name, and the helper
    // factory chosen on the builder turns it into the open helper.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Lists all five tables so that writes to any of them notify the observers reading it, such as
    // the DAO's LiveData queries.
    return new InvalidationTracker(this, "chats_table","comet_chat_users","chat_group_table","message_table","contact_table");
  }

  @Override
  public void clearAllTables() {
    // Applies the builder's main-thread rule before touching the file.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All five deletes run in one transaction, so either every table is emptied or none is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `chats_table`");
      _db.execSQL("DELETE FROM `comet_chat_users`");
      _db.execSQL("DELETE FROM `chat_group_table`");
      _db.execSQL("DELETE FROM `message_table`");
      _db.execSQL("DELETE FROM `contact_table`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // These steps sit in finally so they run even if a delete throws. The full checkpoint writes
      // the write-ahead log back into the main file before compacting.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while a caller's outer
      // transaction is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public ChatEntityDao chatEntityDao() {
    // Fast path without locking once the DAO exists. Otherwise the check is repeated under the
    // lock, so two threads never build two instances.
    if (_chatEntityDao != null) {
      return _chatEntityDao;
    } else {
      synchronized(this) {
        if(_chatEntityDao == null) {
          _chatEntityDao = new ChatEntityDao_Impl(this);
        }
        return _chatEntityDao;
      }
    }
  }

  @Override
  public CometChatUserDao cometChatUserDao() {
    // Same once-only construction, for the chat user DAO.
    if (_cometChatUserDao != null) {
      return _cometChatUserDao;
    } else {
      synchronized(this) {
        if(_cometChatUserDao == null) {
          _cometChatUserDao = new CometChatUserDao_Impl(this);
        }
        return _cometChatUserDao;
      }
    }
  }

  @Override
  public MessagesDao messagesDao() {
    // Same once-only construction. This is the instance that every messagesDao call shares.
    if (_messagesDao != null) {
      return _messagesDao;
    } else {
      synchronized(this) {
        if(_messagesDao == null) {
          _messagesDao = new MessagesDao_Impl(this);
        }
        return _messagesDao;
      }
    }
  }

  @Override
  public ChatGroupDao chatGroupDao() {
    // Same once-only construction, for the group DAO.
    if (_chatGroupDao != null) {
      return _chatGroupDao;
    } else {
      synchronized(this) {
        if(_chatGroupDao == null) {
          _chatGroupDao = new ChatGroupDao_Impl(this);
        }
        return _chatGroupDao;
      }
    }
  }

  @Override
  public ContactsDao contactsDao() {
    // Same once-only construction, for the contacts DAO.
    if (_contactsDao != null) {
      return _contactsDao;
    } else {
      synchronized(this) {
        if(_contactsDao == null) {
          _contactsDao = new ContactsDao_Impl(this);
        }
        return _contactsDao;
      }
    }
  }
}
