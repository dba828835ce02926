package com.sellevo.signedblock.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * Status bar styling on the platform's own flags (Android 6+).
 */
public class StatusBarUtil {

    /** dark true: dark icons and text on a light status bar; false: light icons. */
    public static void setAndroidNativeLightStatusBar(Activity activity, boolean dark) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return;
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
