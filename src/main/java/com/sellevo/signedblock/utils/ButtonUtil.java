package com.sellevo.signedblock.utils;

import android.os.SystemClock;

/**
 * Guards buttons against a second tap that follows too quickly.
 */
public class ButtonUtil {
    private static final long MIN_INTERVAL = 500;
    private static long sLastClickTime;

    /** True when the previous click was less than 500 ms ago; that click is then ignored. */
    public static synchronized boolean isFastDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        // One time serves all buttons, and a rejected tap leaves it unchanged. Taps at 0, 400 and
        // 800 ms pass, fail and pass.
        if (now - sLastClickTime < MIN_INTERVAL) {
            return true;
        }
        sLastClickTime = now;
        return false;
    }
}
