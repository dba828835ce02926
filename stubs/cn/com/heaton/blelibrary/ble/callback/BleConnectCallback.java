// Stand-in for the BLE library cn.com.heaton.blelibrary (not served): lets the app's code run; finds and connects no devices.
package cn.com.heaton.blelibrary.ble.callback;

import android.bluetooth.BluetoothGatt;

import cn.com.heaton.blelibrary.ble.BleLog;

public abstract class BleConnectCallback<T> {
    /** The device's connection state changed (see BleDevice.isConnected and friends). */
    public abstract void onConnectionChanged(T device);

    public void onConnectFailed(T device, int errorCode) {
        BleLog.e("BleConnectCallback", "connect failed: " + errorCode);
    }

    public void onConnectCancel(T device) {
        BleLog.i("BleConnectCallback", "connect cancelled");
    }

    public void onServicesDiscovered(T device, BluetoothGatt gatt) {
        BleLog.i("BleConnectCallback", "services discovered");
    }

    /** Connected and services known: notifications can be enabled. */
    public void onReady(T device) {
        BleLog.i("BleConnectCallback", "ready");
    }
}
