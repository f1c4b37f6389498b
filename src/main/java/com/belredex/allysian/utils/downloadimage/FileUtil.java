package com.belredex.allysian.utils.downloadimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import com.belredex.allysian.utils.imagepicker.utils.FileCache;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

import timber.log.Timber;

/**
 * File helpers for images to upload: type and size checks, shrinking/rotating a picture into an
 * upload copy, saving bitmaps, and keeping the previous session's log file.
 */
public class FileUtil {

    private static final int MAX_UPLOAD_SIDE = 1600;

    public static boolean isGifExtension(String path) {
        return path != null && path.toLowerCase(Locale.US).endsWith(".gif");
    }

    public static float getFileSizeMb(String path) {
        if (path == null) return 0f;
        return new File(path).length() / (1024f * 1024f);
    }

    /** Saves the bitmap as a JPEG in the image cache and returns its path ("" when that failed). */
    public static String saveImageToStorage(Context context, Bitmap bitmap, String name) {
        File file = new File(new FileCache(context).getCacheDir(), name + "_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            Timber.e(e, "saving %s failed", file);
            return "";
        }
    }

    /**
     * An upload copy of the picture: at most 1600 px on its long side, turned upright by its EXIF
     * orientation (plus {@code extraDegrees}), as JPEG. GIFs, unreadable files and a null context
     * give the path back unchanged.
     */
    public static String getImageToUpload(Context context, String path) {
        return getImageToUpload(context, path, 0);
    }

    public static String getImageToUpload(Context context, String path, int extraDegrees) {
        if (context == null || path == null || isGifExtension(path) || !new File(path).exists()) return path;
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, bounds);
            int sample = 1;
            while (Math.max(bounds.outWidth, bounds.outHeight) / (sample * 2) >= MAX_UPLOAD_SIDE) sample *= 2;
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            if (bitmap == null) return path;

            int degrees = (exifDegrees(path) + extraDegrees) % 360;
            float scale = Math.min(1f, (float) MAX_UPLOAD_SIDE / Math.max(bitmap.getWidth(), bitmap.getHeight()));
            if (degrees != 0 || scale < 1f) {
                Matrix matrix = new Matrix();
                matrix.postScale(scale, scale);
                matrix.postRotate(degrees);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            }
            File out = new File(new FileCache(context).getCacheDir(), "upload_" + System.currentTimeMillis() + ".jpg");
            try (OutputStream stream = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 85, stream);
            }
            return out.getAbsolutePath();
        } catch (IOException | OutOfMemoryError e) {
            Timber.e(e, "preparing %s for upload failed", path);
            return path;
        }
    }

    private static int exifDegrees(String path) throws IOException {
        switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return 90;
            case ExifInterface.ORIENTATION_ROTATE_180:
                return 180;
            case ExifInterface.ORIENTATION_ROTATE_270:
                return 270;
            default:
                return 0;
        }
    }

    /**
     * Keeps the last session's logcat file as "logcat_previous_session.txt"; true when the copy
     * was written.
     */
    public static boolean renameDEBUGLogFile(Context context) {
        File dir = context.getExternalFilesDir(null);
        File last = new File(dir, "logcat_last_session.txt");
        File previous = new File(dir, "logcat_previous_session.txt");
        if (!last.exists()) return false;
        try (InputStream in = new FileInputStream(last); OutputStream out = new FileOutputStream(previous)) {
            Utils.CopyStream(in, out);
            return true;
        } catch (IOException e) {
            Timber.e(e, "copying the log file failed");
            return false;
        }
    }
}
