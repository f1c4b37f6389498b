package com.belredex.allysian.utils.imagepicker.utils;

import android.content.Context;

import java.io.File;

/**
 * The folder where camera shots and downloaded images are kept, with the app's lookups by URL.
 */
public class FileCache extends ul.helpers.imagepicker.utils.FileCache {

    public FileCache(Context context) {
        super(context);
    }

    /** The cache file for a URL: its hash code as the file name. */
    public File getFile(String url) {
        return new File(getCacheDir(), String.valueOf(url.hashCode()));
    }

    public void clear() {
        File[] files = getCacheDir().listFiles();
        if (files == null) return;
        for (File file : files) file.delete();
    }
}
