/*
 * Defines the Room database over five entity tables at schema version 1, without exporting the
 * schema to a file. It gives the app one shared instance, and the five DAOs are reached through
 * that instance.
 */
package com.belredex.allysian.data.db;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.content.Context;

@Database(
            entities = {
                    ChatEntity.class,
                    CometChatUser.class,
                    ChatGroup.class ,
                    MessageEntity.class,
                    ContactEntity.class },
            version = 1,
            exportSchema = false)
    public abstract class SkylabDatabase extends RoomDatabase {

        public abstract ChatEntityDao chatEntityDao();

        public abstract CometChatUserDao cometChatUserDao();
        public abstract MessagesDao messagesDao();
        public abstract ChatGroupDao chatGroupDao();
        public abstract ContactsDao contactsDao();

        //singleton database ===========================
        private static volatile SkylabDatabase INSTANCE;
        // Double-checked locking on the volatile field builds the database once. The application
        // context keeps the database from holding on to an activity, and allowMainThreadQueries
        // lets DAO calls run on the UI thread.
        public static SkylabDatabase getDatabase(final Context context) {
            if (INSTANCE == null) {
                synchronized (SkylabDatabase.class) {
                    if (INSTANCE == null) {
                        INSTANCE =
                                Room.databaseBuilder(context.getApplicationContext(), SkylabDatabase.class, "skylab-database")
                                        .allowMainThreadQueries()
                                        .build();
                    }
                }
            }
            return INSTANCE;
        }
        //destroy instance
        public static void destroyInstance() {
            INSTANCE = null;
        }
    }
