// Stand-in for the BLE library cn.com.heaton.blelibrary (not served): lets the app's code run; finds and connects no devices.
package cn.com.heaton.blelibrary.ble;

import android.util.Log;

public final class BleLog {
    private BleLog() {
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
