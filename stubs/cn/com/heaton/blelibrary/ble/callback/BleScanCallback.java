// Stand-in for the BLE library cn.com.heaton.blelibrary (not served): lets the app's code run; finds and connects no devices.
package cn.com.heaton.blelibrary.ble.callback;

import cn.com.heaton.blelibrary.ble.BleLog;

public abstract class BleScanCallback<T> {
    public abstract void onLeScan(T device, int rssi, byte[] scanRecord);

    public void onScanFailed(int errorCode) {
        BleLog.e("BleScanCallback", "scan failed: " + errorCode);
    }
}
