// Stands in for the chat SDK (a plain stand-in: the chat service behind it cannot be had).
package com.applozic.mobicomkit.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** A plain local database with the "channel" table that callers update directly. */
public class MobiComDatabaseHelper extends SQLiteOpenHelper {
    private static MobiComDatabaseHelper instance;

    private MobiComDatabaseHelper(Context context) {
        super(context, "chat_standin.db", null, 1);
    }

    public static synchronized MobiComDatabaseHelper getInstance(Context context) {
        if (instance == null) instance = new MobiComDatabaseHelper(context.getApplicationContext());
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE channel (channelKey INTEGER PRIMARY KEY, clientGroupId TEXT, channelName TEXT,"
                + " adminId TEXT, type INTEGER, userCount INTEGER, channelMetadata TEXT,"
                + " notificationAfterTime INTEGER, deletedAtTime INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
