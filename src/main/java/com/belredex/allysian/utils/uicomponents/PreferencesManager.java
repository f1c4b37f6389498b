package com.belredex.allysian.utils.uicomponents;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Small key/value settings kept in the app's default SharedPreferences, including the custom
 * server endpoint chosen at run time.
 */
public class PreferencesManager {

    private static final String KEY_BASE_URL = "base_url";

    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    public static void setBaseURL(Context context, String baseUrl) {
        setPreferenceByKey(context, KEY_BASE_URL, baseUrl);
    }

    public static String getBaseURL(Context context) {
        return getPreferenceByKey(context, KEY_BASE_URL);
    }

    public static void setPreferenceByKey(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static String getPreferenceByKey(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    public static void setPreferenceBooleanByKey(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getPreferenceBooleanByKey(Context context, String key) {
        return prefs(context).getBoolean(key, false);
    }
}
