package com.belredex.allysian;

import android.content.res.Configuration;

/**
 * App-wide constants: OAuth client, password rules, live-stream keys and a little shared UI state.
 */
public class Constants {

    // OAuth client sent as Basic auth on login/sign-up (placeholders; the backend accepts any).
    public static final String kClientId = "none";
    public static final String kClientSecret = "none";

    public static final int MIN_PASSWORD_LENGTH = 6;
    public static final int MAX_PASSWORD_LENGTH = 32;

    public static final String APP_NAME = "allysian";

    // YouTube player keys, cycled per embedded video (20 slots; placeholders).
    public static final String[] YOU_TUBE_API_KEY = {
            "none", "none", "none", "none", "none", "none", "none", "none", "none", "none",
            "none", "none", "none", "none", "none", "none", "none", "none", "none", "none"};

    // Live stream intent extras
    public static final String BROADCAST_ID_KEY = "broadcast_id";
    public static final String RTMP_URL_KEY = "rtmp_url";
    public static final String KEY_ORIENTATION = "key_orientation";

    // Live stream request fields (also used as intent extras for the chat switches)
    public static final String VIDEO_ID = "video_id";
    public static final String ADMIN_ID = "admin_id";
    public static final String EXPERIENCE_ID = "experience_id";
    public static final String TITLE = "title";
    public static final String IS_LIVE = "is_live";
    public static final String IS_CHAT = "is_chat";
    public static final String IS_SuperCHAT = "is_super_chat";
    public static final String CONFIG = "config";
    public static final String ORIENTATION = "orientation";

    // Shared UI state
    public static int ScreenOrientation = Configuration.ORIENTATION_PORTRAIT;
    public static int middlePos;
}
