// Stand-in for the BLE library cn.com.heaton.blelibrary (not served): lets the app's code run; finds and connects no devices.
package cn.com.heaton.blelibrary.ble.callback;

import android.bluetooth.BluetoothGattCharacteristic;

import cn.com.heaton.blelibrary.ble.BleLog;

public abstract class BleNotifyCallback<T> {
    public abstract void onChanged(T device, BluetoothGattCharacteristic characteristic);

    public void onNotifySuccess(T device) {
        BleLog.i("BleNotifyCallback", "notify enabled");
    }
}
