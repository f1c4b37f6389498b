package com.belredex.allysian.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.belredex.allysian.ui.common.CameraActivity;
import com.belredex.allysian.utils.imagepicker.utils.FileCache;

import java.io.File;

import timber.log.Timber;

/**
 * Request codes and helpers for taking or picking a picture.
 */
public class ImagePickerUtil {

    public static final int CAMERA_REQUEST_CODE = 1001;
    public static final int GALLERY_REQUEST_CODE = 1002;
    public static final int PERMISSION_CAMERA_REQUEST_CODE = 1003;
    public static final int PERMISSION_WRITE_EXTERNAL_REQUEST_CODE = 1004;

    /** A new, not yet existing JPEG file in the image cache for a camera shot (null on failure). */
    public static File getOutputMediaFile(Context context) {
        if (context == null) return null;
        File dir = new FileCache(context).getCacheDir();
        return dir.exists() ? new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg") : null;
    }

    /** The app's camera screen, writing its shot to the given file uri. */
    public static Intent getCaptureImageIntent(Context context, Uri output) {
        return new Intent(context, CameraActivity.class).putExtra(MediaStore.EXTRA_OUTPUT, output);
    }

    /**
     * Opens the app with the package name, or the web page when that app is not installed.
     * Nothing happens without a context.
     */
    public static void openApp(String packageName, String webUrl, String name, Context context) {
        if (context == null) {
            Timber.w("cannot open %s without a context", name);
            return;
        }
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) intent = new Intent(Intent.ACTION_VIEW, Uri.parse(webUrl));
        if (!(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Timber.e(e, "cannot open %s", name);
        }
    }
}
