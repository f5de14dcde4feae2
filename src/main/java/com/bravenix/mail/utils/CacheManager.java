/*
 * Process-wide map from string keys to Files. getInstance creates the single instance lazily with
 * double-checked locking, and the volatile field lets readers skip the lock once it is set. The
 * map is synchronized, so each single call is thread-safe. clear(key) stores null, so get then
 * returns null, just as for an unknown key.
 */
package com.bravenix.mail.utils;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class CacheManager {

    private static Object monitor = new Object();
    private static volatile CacheManager instance;

    private Map<String, File> cache;

    private CacheManager() {
        cache = Collections.synchronizedMap(new HashMap<>());
    }

    public static CacheManager getInstance() {
        if (instance == null) {
            synchronized (monitor) {
                if (instance == null) {
                    instance = new CacheManager();
                }
            }
        }

        return instance;
    }

    public void clear(String key) {
        cache.put(key, null);
    }

    public File get(String key) {
        return cache.get(key);
    }

    public void put(String key, File value) {
        cache.put(key, value);
    }

    public void clear() {
        cache.clear();
    }

}
