package com.belredex.allysian.utils.imagepicker.utils;

import android.content.Context;

import java.io.File;

/**
 * The folder where camera shots and downloaded images are kept (external cache when present).
 */
public class FileCache {

    private final File cacheDir;

    public FileCache(Context context) {
        File base = context.getExternalCacheDir();
        cacheDir = new File(base != null ? base : context.getCacheDir(), "images");
        cacheDir.mkdirs();
    }

    public File getCacheDir() {
        if (!cacheDir.exists()) cacheDir.mkdirs();
        return cacheDir;
    }

    /** The cache file for a URL: its hash code as the file name. */
    public File getFile(String url) {
        return new File(getCacheDir(), String.valueOf(url.hashCode()));
    }

    public void clear() {
        File[] files = cacheDir.listFiles();
        if (files == null) return;
        for (File file : files) file.delete();
    }
}
