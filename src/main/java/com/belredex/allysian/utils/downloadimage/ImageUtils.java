package com.belredex.allysian.utils.downloadimage;

import android.content.Context;

import com.belredex.allysian.utils.imagepicker.utils.FileCache;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Turns an image reference into a local file path: remote URLs are downloaded into the file cache,
 * local paths are returned as they are.
 */
public class ImageUtils {

    public static Observable<String> getPathImageFromUrlAsync(Context context, String path) {
        return Observable.fromCallable(() -> {
            if (path == null || !(path.startsWith("http://") || path.startsWith("https://"))) {
                return path;
            }
            String name = path.substring(path.lastIndexOf('/') + 1);
            int query = name.indexOf('?');
            if (query >= 0) name = name.substring(0, query);
            File file = new File(new FileCache(context).getCacheDir(), System.currentTimeMillis() + "_" + name);
            try (InputStream in = new URL(path).openStream(); OutputStream out = new FileOutputStream(file)) {
                Utils.CopyStream(in, out);
            }
            return file.getAbsolutePath();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
