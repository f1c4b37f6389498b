package com.belredex.allysian.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.belredex.allysian.SkylabApplication;

/**
 * App-wide key/value settings in one SharedPreferences file. The getters without a Context read
 * through the application instance.
 */
public class AppSharedPreferences {

    public enum PREF_KEY {
        ENV_ID, IS_DEFAULT_EXP, ACROSS_PLANET, ONE_SIGNAL_PLAYER_ID, ACCOUNT_NAME, LAST_VIDEO_ID,
        LIVE_STREAM_ID, LIVE_STREAM_STATUS
    }

    private static final String PREFS_NAME = "app_shared_preferences";
    private static AppSharedPreferences instance;

    private AppSharedPreferences() {
    }

    public static synchronized AppSharedPreferences getInstance() {
        if (instance == null) {
            instance = new AppSharedPreferences();
        }
        return instance;
    }

    private SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public void putString(Context context, PREF_KEY key, String value) {
        prefs(context).edit().putString(key.name(), value).apply();
    }

    public void putBoolean(Context context, PREF_KEY key, boolean value) {
        prefs(context).edit().putBoolean(key.name(), value).apply();
    }

    public void putInt(Context context, PREF_KEY key, int value) {
        prefs(context).edit().putInt(key.name(), value).apply();
    }

    public String getString(Context context, PREF_KEY key) {
        return prefs(context).getString(key.name(), null);
    }

    public String getString(PREF_KEY key) {
        return getString(SkylabApplication.getInstance(), key);
    }

    public boolean getBoolean(Context context, PREF_KEY key) {
        return prefs(context).getBoolean(key.name(), false);
    }

    public void clearPrefs(Context context, PREF_KEY key) {
        prefs(context).edit().remove(key.name()).apply();
    }
}
