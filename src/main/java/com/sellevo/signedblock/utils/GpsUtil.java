package com.sellevo.signedblock.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import com.blankj.utilcode.util.ToastUtils;

/**
 * Signing and seal use need the location service switched on.
 */
public class GpsUtil {

    /** True when GPS or network location is on; otherwise offers to open the location settings. */
    public static boolean isOpen(Activity activity) {
        if (isLocationOn(activity)) return true;
        if (!activity.isFinishing()) {
            new AlertDialog.Builder(activity)
                    .setTitle("提示")
                    .setMessage("该功能需要获取您的位置信息，请先打开GPS定位")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("去设置", (dialog, which) -> openSettings(activity))
                    .show();
        }
        return false;
    }

    /** Same check; when off only the given message is toasted, the caller handles the rest. */
    public static boolean isOpen(Activity activity, String msg) {
        if (isLocationOn(activity)) return true;
        ToastUtils.showShort(msg);
        return false;
    }

    private static boolean isLocationOn(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return lm != null && (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    private static void openSettings(Activity activity) {
        try {
            activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Settings.ACTION_SETTINGS));
        }
    }
}
