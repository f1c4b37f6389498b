/*
 * Logs the current user out. It stops any running audio service, removes a stored preference,
 * disconnects chat, and then sends a logout request carrying the notification device token and the
 * stored player id. Local teardown runs in clearData once that request finishes, whether it
 * succeeds or fails. That teardown removes socket listeners, the tag cache, the Branch session,
 * notification preferences and the rows of every database table, then opens a welcome screen. The
 * event buses are disposed right after the request is subscribed, so they are already gone by the
 * time clearData runs.
 */
package com.belredex.allysian.ui.user;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.activeandroid.ActiveAndroid;
import com.belredex.allysian.Dependencies;
import com.belredex.allysian.chat.IChatManager;
import com.belredex.allysian.data.api.models.LogOutRequest;
import com.belredex.allysian.event_bus.rxbus.RxBus;
import com.belredex.allysian.event_bus.rxbus.RxBusPublish;
import com.belredex.allysian.preferences.AppSharedPreferences;
import com.belredex.allysian.presentation.audioplayer.AudioFullScreenActivity;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.home.contests.appsharing.manager.ViralityContestManager;
import com.belredex.allysian.ui.tags.TagsStorage;
import com.belredex.allysian.utils.FileUtils;
import com.belredex.allysian.utils.Navigator;

import io.branch.referral.Branch;

import java.util.ArrayList;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * User Log Out
 */

public class UserLogOut {

    private IChatManager chatManager;
    private Context context;

    /**
     * The context is used later, inside the asynchronous callback, for preferences, Branch and
     * navigation, so it must remain usable until that callback fires.
     */
    @Inject
    public UserLogOut(IChatManager chatManager, Context context) {
        this.chatManager = chatManager;
        this.context = context;
    }

    public void logOutUser() {
        //stop audio if exist
        releaseAudio();

        // clear data previews session:
        // - is allowed sync contact;
        FileUtils.deleteKeyPreference(context, "is_allowed_sync_contact");

        //read device token from NOTIFICATION_PRE
        SharedPreferences pref = context.getSharedPreferences("NOTIFICATION_PRE", Context.MODE_PRIVATE);
        // The token is read here because clearAllData later wipes this preference file. If no
        // token was ever saved, an empty string is sent.
        String token = pref.getString("deviceToken", "");

        //disconnect chat socket
        chatManager.logout();

        String playerID = AppSharedPreferences.getInstance().getString(AppSharedPreferences.PREF_KEY.ONE_SIGNAL_PLAYER_ID);
        LogOutRequest request = new LogOutRequest(token, playerID);

        // Both the success and the error handler call clearData, so a network failure still logs
        // the user out locally. Results are observed on the main thread because clearData opens a
        // screen.
        Dependencies.getServerAPI().logOut(request).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> clearData(context), e -> clearData(context));

        //clear rxBuses
        RxBus.dispose();
        RxBusPublish.dispose();
    }

    private void releaseAudio() {
        // Resets the player-hidden flag. It then stops the shared service instance and clears the
        // static reference, so later code cannot reuse a service that has already been stopped.
        BaseActivity.setIsHideAudioPlayer(false);

        if(AudioFullScreenActivity.audioServiceObject!=null){
            AudioFullScreenActivity.audioServiceObject.stopSelf();
            AudioFullScreenActivity.audioServiceObject = null;
        }
    }


    private void clearData(Context context) {
        // Disconnects the socket first, then detaches each group of event listeners so no handlers
        // remain registered for the next session.
        Dependencies.getSocketManager().disconnect();
        //Off events
        Dependencies.getSocketManager().offUpdateWL();
        Dependencies.getSocketManager().offUserEvents();
        Dependencies.getSocketManager().offBadgesEvent();
        Dependencies.getSocketManager().offConversationEvents();
        Dependencies.getSocketManager().offPostDetailListener();
        Dependencies.getSocketManager().offPostDetailListener();

        // clear data:
        clearAllData(context);
        // The contest manager is a lazily created singleton. It is released only when an instance
        // actually exists.
        if (ViralityContestManager.getsInstance() != null)
            ViralityContestManager.getsInstance().releaseData();

        //for the portal app clear its environment and open the portal welcome screen,
        //otherwise open the default welcome screen
        if(context.getPackageName().contains("com.skylab.portal")){
            clearPlanetData(context);
            Navigator.openPortalWelcome(context);
        } else {
            Navigator.openWelcome(context);
        }

    }
    // Clear DB and all cached data
    private void clearAllData(Context context){
        // clear the tags' temp list:
        TagsStorage.getsInstance().setTempList(null);

        // log out of Branch:
        Branch.getInstance(context).logout();

        // clear notification preferences:
        SharedPreferences prefs = context.getSharedPreferences("NOTIFICATION_PRE", Context.MODE_PRIVATE);
        // apply clears the in-memory preferences immediately and writes them to disk in the
        // background.
        SharedPreferences.Editor editor = prefs.edit();
        editor.clear();
        editor.apply();

        // clear DB:
        clearAllTables();
    }


    private void clearPlanetData(Context context){
        // Empties the whole environment preference file. This runs only on the portal branch
        // above, just before the portal welcome screen opens.
        SharedPreferences prefs = context.getSharedPreferences("ENVIRONMENT", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.clear();
        editor.apply();

    }

    private void clearAllTables() {
        // Deletes the rows of every user table but keeps the tables themselves. For example, with
        // tables A and B plus android_metadata, it issues DELETE FROM A and DELETE FROM B.
        SQLiteDatabase db = ActiveAndroid.getDatabase();
        ArrayList<String> tables = new ArrayList<String>();

        Cursor cursor = db.rawQuery("SELECT * FROM sqlite_master WHERE type='table';", null);
        // When there are no tables, moveToFirst fails and isAfterLast is already true, so the loop
        // body never runs.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            // Column index 1 of sqlite_master is the object's name.
            final String tableName = cursor.getString(1);
            // android_metadata and sqlite_sequence are skipped, so the locale row and the
            // autoincrement counters stay intact.
            if (!tableName.equals("android_metadata") &&
                    !tableName.equals("sqlite_sequence")) {
                tables.add(tableName);
            }

            cursor.moveToNext();
        }
        // Names are collected and the cursor is closed before any DELETE runs, so no rows are
        // removed while the cursor is still open.
        cursor.close();

        for (String table : tables) {
            db.execSQL("DELETE FROM " + table);
        }
    }


}
