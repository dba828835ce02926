/*
 * Forwards debug, info and error messages to logcat only while BaseApplication.DEBUG is true, so
 * release builds write nothing.
 */
package com.sellevo.signedblock.utils;

import android.util.Log;

import com.sellevo.signedblock.base.BaseApplication;

/**
 * Logcat wrapper that is silent in release builds (BaseApplication.DEBUG false).
 */
public class Logger {

    public static void d(String tag, String msg) {
        if (BaseApplication.DEBUG) {
            // String.valueOf passes a null message on as the text "null".
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void i(String tag, String msg) {
        if (BaseApplication.DEBUG) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        if (BaseApplication.DEBUG) {
            Log.e(tag, String.valueOf(msg));
        }
    }

    /**
     * Also writes the throwable's stack trace.
     */
    public static void e(String tag, String msg, Throwable tr) {
        if (BaseApplication.DEBUG) {
            Log.e(tag, String.valueOf(msg), tr);
        }
    }
}
