// Stand-in for ActiveAndroid (library not served): owns the app's SQLite database that Model rows live in.
package com.activeandroid;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public final class ActiveAndroid {
    static final String DATABASE_NAME = "models.db";
    private static SQLiteOpenHelper helper;
    private static boolean logging;

    private ActiveAndroid() {
    }

    /** Opens (creating if needed) the database file of the app; a second call reopens it for the new context. */
    public static synchronized void initialize(Context context) {
        dispose();
        helper = new SQLiteOpenHelper(context.getApplicationContext(), DATABASE_NAME, null, 1) {
            @Override
            public void onConfigure(SQLiteDatabase db) {
                // Lets "onDelete = CASCADE" columns remove child rows with their parent.
                db.setForeignKeyConstraintsEnabled(true);
            }

            @Override
            public void onCreate(SQLiteDatabase db) {
                // Tables are created lazily, the first time each Model class is used.
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public static void setLoggingEnabled(boolean enabled) {
        logging = enabled;
    }

    public static synchronized void dispose() {
        if (helper != null) {
            helper.close();
            helper = null;
        }
        Rows.forgetTables();
    }

    public static synchronized SQLiteDatabase getDatabase() {
        if (helper == null) {
            throw new IllegalStateException("ActiveAndroid.initialize(Context) was not called");
        }
        return helper.getWritableDatabase();
    }

    static void log(String sql) {
        if (logging) {
            Log.v("ActiveAndroid", sql);
        }
    }
}
