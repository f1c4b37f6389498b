package com.belredex.allysian.utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.belredex.allysian.utils.downloadimage.FileUtil;
import com.belredex.allysian.utils.downloadimage.Utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import timber.log.Timber;
import ul.helpers.GeneralHelper;
import ul.helpers.imagepicker.MediaItem;

/**
 * Stored settings of the "ENVIRONMENT" preferences, the chosen language, locally kept white-label
 * images and upload copies of pictures.
 */
public class FileUtils {

    private static final String PREFERENCES = "ENVIRONMENT";
    private static final String KEY_LANGUAGE_CODE = "current_language_code";
    private static final String KEY_LANGUAGE_NAME = "current_language_name";

    /** Folder (under the app's files) where downloaded white-label images are kept. */
    public static String nameDirectory = "images";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public static void setStringPreference(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    /** The stored value, or null when none is stored. */
    public static String getStringPreference(Context context, String key) {
        return prefs(context).getString(key, null);
    }

    public static void deleteKeyPreference(Context context, String key) {
        prefs(context).edit().remove(key).apply();
    }

    public static String getCurrentLanguageCode(Context context) {
        return prefs(context).getString(KEY_LANGUAGE_CODE, "");
    }

    public static void setCurrentLanguageCode(Context context, String code) {
        setStringPreference(context, KEY_LANGUAGE_CODE, code);
    }

    public static String getCurrentLanguagName(Context context) {
        return prefs(context).getString(KEY_LANGUAGE_NAME, "");
    }

    public static void setCurrentLanguageName(Context context, String name) {
        setStringPreference(context, KEY_LANGUAGE_NAME, name);
    }

    /** The white-label link colour last stored by the settings presenter, or "" when none. */
    public static String getBrandLinkColorFromSetting(Context context) {
        return context.getSharedPreferences("ColorWLPreferences", Context.MODE_PRIVATE).getString("color_value", "");
    }

    /** Drops every extra of the intent, so a screen does not act on them twice. */
    public static void clearIntent(Intent intent) {
        if (intent != null) intent.replaceExtras((android.os.Bundle) null);
    }

    public static String readFileFromAssets(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            Utils.CopyStream(in, out);
            return out.toString("UTF-8");
        } catch (IOException e) {
            Timber.e(e, "reading asset %s failed", fileName);
            return null;
        }
    }

    public static File getLocalImageFilePath(Context context, String title) {
        File dir = new File(context.getFilesDir(), TextUtils.isEmpty(nameDirectory) ? "images" : nameDirectory);
        if (!dir.exists()) dir.mkdirs();
        return new File(dir, title);
    }

    /** Written to a file of this thread's own, then renamed, so two downloads of one image don't mix. */
    public static void saveImageFile(Context context, InputStream input, String title) {
        File file = getLocalImageFilePath(context, title);
        File tmp = new File(file.getPath() + "." + Thread.currentThread().getId() + ".tmp");
        try (OutputStream out = new FileOutputStream(tmp)) {
            Utils.CopyStream(input, out);
        } catch (IOException e) {
            Timber.e(e, "saving image %s failed", title);
        }
        if (!tmp.renameTo(file)) tmp.delete();
    }

    public static Bitmap getBitmap(InputStream input) {
        return BitmapFactory.decodeStream(input);
    }

    public static void saveBitmapLocal(Context context, Bitmap bitmap, String title) {
        if (bitmap == null) return;
        try (OutputStream out = new FileOutputStream(getLocalImageFilePath(context, title))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Timber.e(e, "saving bitmap %s failed", title);
        }
    }

    /** See {@link FileUtil#getImageToUpload(Context, String)}. */
    public static String getImageToUpload(Context context, String path) {
        return FileUtil.getImageToUpload(context, path);
    }

    /** An upload copy of a picked picture (found by path or MediaStore id), turned by its degrees. */
    public static MediaItem getImageToUpload(Context context, MediaItem item) {
        String path = item.path;
        if (TextUtils.isEmpty(path) && context != null) {
            path = GeneralHelper.getRealPathFromURI(context,
                    Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Integer.toString(item.id)));
        }
        MediaItem result = new MediaItem(FileUtil.getImageToUpload(context, path, item.degrees));
        result.id = item.id;
        return result;
    }
}
