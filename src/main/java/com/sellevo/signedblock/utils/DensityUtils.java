package com.sellevo.signedblock.utils;

import android.content.Context;
import android.util.DisplayMetrics;

import com.blankj.utilcode.util.SizeUtils;

/**
 * dp / sp / px conversions. The forms without a Context use the application's metrics.
 */
public class DensityUtils {

    public static int dip2px(float dp) {
        return SizeUtils.dp2px(dp);
    }

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 rounds positive results to nearest: 10 dp at density 2.75 gives 27.5 + 0.5,
        // so 28.
        return (int) (dp * getDisplay(context).density + 0.5f);
    }

    public static int px2dip(Context context, float px) {
        return (int) (px / getDisplay(context).density + 0.5f);
    }

    public static int sp2px(Context context, float sp) {
        // scaledDensity includes the user's font size setting, so sp sizes follow it.
        return (int) (sp * getDisplay(context).scaledDensity + 0.5f);
    }

    /** Metrics of the context's display (screen size in widthPixels / heightPixels). */
    public static DisplayMetrics getDisplay(Context context) {
        return context.getResources().getDisplayMetrics();
    }
}
