package com.sellevo.signedblock.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * The app's cache directory: external cache when storage is mounted, else the internal one.
 */
public class DiskUtils {

    public static File getDiskCacheDir(Context context) {
        File dir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // getExternalCacheDir can still return null while storage is mounted; the internal
            // cache is then used.
            dir = context.getExternalCacheDir();
        }
        if (dir == null) dir = context.getCacheDir();
        if (!dir.exists()) dir.mkdirs();
        return dir;
    }

    /** Path of a file with this name in the cache directory (the file is not created). */
    public static String getDiskCacheFile(Context context, String fileName) {
        return new File(getDiskCacheDir(context), fileName).getAbsolutePath();
    }
}
