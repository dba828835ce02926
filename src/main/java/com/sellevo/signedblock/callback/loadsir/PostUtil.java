package com.sellevo.signedblock.callback.loadsir;

import android.os.Handler;
import android.os.Looper;

import com.kingja.loadsir.core.LoadService;

/**
 * Delayed state switches of a LoadSir overlay, run on the main thread.
 */
public class PostUtil {
    /**
     * Bound to the main looper, so showSuccess always runs on the UI thread, whatever thread makes
     * the call.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** Replaces the loading overlay by the real content after delayMillis. */
    public static void postSuccessDelayed(final LoadService loadService, int delayMillis) {
        MAIN.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadService.showSuccess();
            }
        }, delayMillis);
    }
}
