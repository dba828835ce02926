/*
 * Wraps one private SharedPreferences file, app_info, behind a lazily created singleton with typed
 * get, put and remove helpers. Every write goes through apply, so the value is visible in memory
 * at once and written to disk asynchronously.
 */
package com.sellevo.signedblock.lauguage;

import android.content.Context;
import android.content.SharedPreferences;

public class CommSharedUtil {
    private static CommSharedUtil helper;
    private static final String SHARED_PATH = "app_info";
    private SharedPreferences sharedPreferences;

    private CommSharedUtil(Context context) {
        sharedPreferences = context.getSharedPreferences(SHARED_PATH, Context.MODE_PRIVATE);
    }

    /**
     * The first call's context opens the file; later calls ignore their context and return the
     * same instance.
     */
    public static CommSharedUtil getInstance(Context context) {
        if (helper == null) {
            helper = new CommSharedUtil(context);
        }
        return helper;
    }

    public void putInt(String key, int value) {
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putInt(key, value);
        edit.apply();
    }

    public int getInt(String key) {
        // A missing key reads as 0, which looks the same as a stored 0; use the two-argument
        // getInt to choose another default.
        return sharedPreferences.getInt(key, 0);
    }

    public void putString(String key, String value) {
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString(key, value);
        edit.apply();
    }

    public String getString(String key) {
        // A missing key reads as null.
        return sharedPreferences.getString(key, null);
    }

    public void putBoolean(String key, boolean value) {
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putBoolean(key, value);
        edit.apply();
    }

    /**
     * The second argument is returned when the key was never stored.
     */
    public boolean getBoolean(String key, boolean value) {
        return sharedPreferences.getBoolean(key, value);
    }

    public int getInt(String key, int value) {
        return sharedPreferences.getInt(key, value);
    }

    public void remove(String key) {
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.remove(key);
        edit.apply();
    }
}
