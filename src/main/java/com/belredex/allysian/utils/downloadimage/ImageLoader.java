package com.belredex.allysian.utils.downloadimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.LruCache;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belredex.allysian.utils.imagepicker.utils.FileCache;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import timber.log.Timber;

/**
 * Loads images by URL on a small thread pool, with a memory cache and a file cache, decoding each
 * at about the requested size. A positive ratio sets the view's height to width × ratio.
 */
public class ImageLoader {

    public interface ImageLoadingListener {
        void onLoadingCompleted(Bitmap bitmap);
    }

    public interface ImageDownloadListener extends ImageLoadingListener {
        void onPostExecute(Bitmap bitmap);

        @Override
        default void onLoadingCompleted(Bitmap bitmap) {
            onPostExecute(bitmap);
        }
    }

    private final LruCache<String, Bitmap> memoryCache;
    private final FileCache fileCache;
    private final Map<ImageView, String> imageViews = Collections.synchronizedMap(new WeakHashMap<>());
    private final ExecutorService executor = Executors.newFixedThreadPool(5);
    private final Handler handler = new Handler(Looper.getMainLooper());

    public ImageLoader(Context context) {
        fileCache = new FileCache(context);
        int maxKb = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8);
        memoryCache = new LruCache<String, Bitmap>(maxKb) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount() / 1024;
            }
        };
    }

    public void DisplayImage(String url, ImageView imageView, float ratio, int width, int height) {
        DisplayImage(url, 0, imageView, ratio, width, height);
    }

    public void DisplayImage(String url, int placeholder, ImageView imageView, float ratio, int width, int height) {
        if (placeholder != 0) imageView.setImageResource(placeholder);
        load(url, imageView, ratio, width, height, bitmap -> {
            if (bitmap != null) imageView.setImageBitmap(bitmap);
        });
    }

    public void DisplayImage(String url, ImageView imageView, float ratio, int width, int height,
                             ImageLoadingListener listener) {
        load(url, imageView, ratio, width, height, listener);
    }

    public void clearCache() {
        memoryCache.evictAll();
        fileCache.clear();
    }

    private void load(String url, ImageView imageView, float ratio, int width, int height,
                      ImageLoadingListener listener) {
        if (ratio > 0 && width > 0) {
            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            if (params != null) {
                params.height = (int) (width * ratio);
                imageView.setLayoutParams(params);
            }
        }
        if (TextUtils.isEmpty(url)) {
            imageViews.remove(imageView);
            listener.onLoadingCompleted(null);
            return;
        }
        String key = url + "#" + width + "x" + height;
        imageViews.put(imageView, key);
        Bitmap cached = memoryCache.get(key);
        if (cached != null) {
            listener.onLoadingCompleted(cached);
            return;
        }
        executor.submit(() -> {
            Bitmap bitmap = getBitmap(url, width, height);
            if (bitmap != null) memoryCache.put(key, bitmap);
            handler.post(() -> {
                // a recycled view that now shows another URL does not get this bitmap
                if (key.equals(imageViews.get(imageView))) listener.onLoadingCompleted(bitmap);
            });
        });
    }

    private Bitmap getBitmap(String url, int width, int height) {
        File file = fileCache.getFile(url);
        Bitmap bitmap = decodeFile(file, width, height);
        if (bitmap != null) return bitmap;
        File tmp = new File(file.getPath() + "." + Thread.currentThread().getId() + ".tmp");
        try {
            if (url.startsWith("/") || url.startsWith("file:")) {
                return decodeFile(new File(url.replaceFirst("^file://", "")), width, height);
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(30000);
            connection.setInstanceFollowRedirects(true);
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(tmp)) {
                Utils.CopyStream(in, out);
            } finally {
                connection.disconnect();
            }
            if (!tmp.renameTo(file)) tmp.delete();
            return decodeFile(file, width, height);
        } catch (Exception | OutOfMemoryError e) {
            Timber.e(e, "image load failed: %s", url);
            tmp.delete();
            return null;
        }
    }

    // Decodes with the largest power-of-two sample size that keeps the image at least width × height.
    private static Bitmap decodeFile(File file, int width, int height) {
        if (!file.exists() || file.length() == 0) return null;
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);
        int scale = 1;
        if (width > 0 && height > 0) {
            while (bounds.outWidth / (scale * 2) >= width && bounds.outHeight / (scale * 2) >= height) {
                scale *= 2;
            }
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = scale;
        return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
    }
}
