package com.belredex.allysian.utils;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

/**
 * A file request body that reports its upload progress (in percent) on the main thread.
 */
public class ProgressRequestBody extends RequestBody {

    public interface UploadCallbacks {
        void onProgressUpdate(int percentage);

        void onError();

        void onFinish();
    }

    private static final int BUFFER_SIZE = 4096;

    private final File file;
    private final UploadCallbacks callbacks;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public ProgressRequestBody(File file, UploadCallbacks callbacks) {
        this.file = file;
        this.callbacks = callbacks;
    }

    @Override
    public MediaType contentType() {
        String name = file.getName().toLowerCase();
        return MediaType.parse(name.endsWith(".gif") ? "image/gif" : name.endsWith(".png") ? "image/png" : "image/jpeg");
    }

    @Override
    public long contentLength() {
        return file.length();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        long total = file.length();
        long uploaded = 0;
        byte[] buffer = new byte[BUFFER_SIZE];
        try (InputStream in = new FileInputStream(file)) {
            int read;
            while ((read = in.read(buffer)) != -1) {
                sink.write(buffer, 0, read);
                uploaded += read;
                int percentage = total == 0 ? 100 : (int) (100 * uploaded / total);
                if (callbacks != null) handler.post(() -> callbacks.onProgressUpdate(percentage));
            }
        } catch (IOException e) {
            if (callbacks != null) handler.post(callbacks::onError);
            throw e;
        }
        if (callbacks != null) handler.post(callbacks::onFinish);
    }
}
