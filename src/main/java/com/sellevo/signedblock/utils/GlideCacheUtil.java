package com.sellevo.signedblock.utils;

import android.app.Activity;

import com.bumptech.glide.Glide;

/**
 * Clears Glide's image caches (on logout).
 */
public class GlideCacheUtil {
    private static final GlideCacheUtil INSTANCE = new GlideCacheUtil();

    public static GlideCacheUtil getInstance() {
        return INSTANCE;
    }

    /** Memory cache is cleared on the main thread, the disk cache on a background thread. */
    public void clearImageAllCache(Activity activity) {
        final Glide glide = Glide.get(activity.getApplicationContext());
        activity.runOnUiThread(glide::clearMemory);
        new Thread(glide::clearDiskCache, "glide-clear-disk").start();
    }
}
