package com.belredex.allysian.live_stream;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;

/**
 * Class with permission utilities.
 */
public class PermissionUtils {

    /**
     * Request code for asking for the whole PERMISSIONS array in one request.
     */
    public static final int PERMISSION_ALL = 1;
    /**
     * Request code for google play services.
     */
    public static final int REQUEST_GOOGLE_PLAY_SERVICES = 1002;
    /**
     * Request code for use the streamer.
     */
    public static final int REQUEST_STREAMER = 4;
    /**
     * Request code for authorization.
     */
    public static final int REQUEST_AUTHORIZATION = 1001;

    /**
     * Request code for account picker.
     */
    public static final int REQUEST_ACCOUNT_PICKER = 1000;

    /**
     * Request code for permission of get accounts.
     */
    public static final int REQUEST_PERMISSION_GET_ACCOUNTS = 1003;

    /**
     * Permissions to read contacts, write external storage, record audio and use the camera.
     */
    public static final String[] PERMISSIONS = {Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA};

    /**
     * OAuth scope for access to the signed-in user's YouTube account.
     */
    public static final String[] SCOPES = {"https://www.googleapis.com/auth/youtube"};

    /**
     * Check that all given permissions have been granted by verifying that each entry in the given
     * array is of the value {@link PackageManager#PERMISSION_GRANTED}.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        // A null context or a null array skips the check and returns true. An empty array also
        // returns true, so "nothing to check" counts as granted.
        if (context != null && permissions != null) {
            for (String permission : permissions) {
                // Stops at the first permission that is not granted.
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

}
