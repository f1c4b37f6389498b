package com.belredex.allysian.utils;

import android.util.LruCache;

/**
 * Process-wide cache of loaded objects by key (e.g. notification targets by resource id).
 */
public class MemoryCache {

    private static MemoryCache instance;
    private final LruCache<String, Object> cache = new LruCache<>(200);

    public static synchronized MemoryCache getInstance() {
        if (instance == null) instance = new MemoryCache();
        return instance;
    }

    public Object getValueFromMemCache(String key) {
        return key == null ? null : cache.get(key);
    }

    public void addValueToMemoryCache(String key, Object value) {
        if (key != null && value != null) cache.put(key, value);
    }
}
