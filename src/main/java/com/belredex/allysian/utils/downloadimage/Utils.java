package com.belredex.allysian.utils.downloadimage;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import com.belredex.allysian.R;
import com.belredex.allysian.data.entities.ActivityItem;
import com.belredex.allysian.ui.dialog.DialogFactory;
import com.belredex.allysian.utils.AWSUtils;
import com.belredex.allysian.utils.ProgressRequestBody;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import timber.log.Timber;

/**
 * Image helpers: stream copy, sharing a bitmap, upload bodies and saving images to the gallery.
 */
public class Utils {

    public static void CopyStream(InputStream is, OutputStream os) throws IOException {
        byte[] buffer = new byte[8192];
        int count;
        while ((count = is.read(buffer)) != -1) {
            os.write(buffer, 0, count);
        }
    }

    /** Puts the bitmap into the gallery and returns its content Uri, or null when that failed. */
    public static Uri getImageUri(Context context, Bitmap bitmap, String title) {
        String path = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, title, null);
        return path == null ? null : Uri.parse(path);
    }

    /** A multipart form with the file as part "file"; the callbacks get the upload progress. */
    public static RequestBody generateFileRequestBody(File file, ProgressRequestBody.UploadCallbacks callbacks) {
        return new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), new ProgressRequestBody(file, callbacks))
                .build();
    }

    public static void saveImageToLocal(Activity activity, ActivityItem activityItem) {
        saveUrlToGallery(activity, activityItem.getImageUrl(), activityItem.image_name);
    }

    public static void saveImageToLocal(Activity activity, String path, String fileName) {
        saveUrlToGallery(activity, AWSUtils.getUri(path, fileName).toString(), fileName);
    }

    // Downloads off the main thread, stores the image in the gallery and confirms with a dialog.
    private static void saveUrlToGallery(Activity activity, String url, String title) {
        Context context = activity.getApplicationContext();
        Observable.fromCallable(() -> getImageUri(context, Picasso.with(context).load(url).get(), title))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(uri -> {
                    if (activity.isFinishing()) return;
                    if (uri != null) {
                        DialogFactory.createSaveImageToLocalSuccessDialog(activity).show();
                    } else {
                        Toast.makeText(activity, R.string.msg_common_error, Toast.LENGTH_SHORT).show();
                    }
                }, throwable -> {
                    Timber.e(throwable, "saving %s failed", url);
                    if (!activity.isFinishing()) {
                        Toast.makeText(activity, R.string.msg_common_error, Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
