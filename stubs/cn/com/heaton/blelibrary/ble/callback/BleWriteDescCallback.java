// Stand-in for the BLE library cn.com.heaton.blelibrary (not served): lets the app's code run; finds and connects no devices.
package cn.com.heaton.blelibrary.ble.callback;

import android.bluetooth.BluetoothGattDescriptor;

import cn.com.heaton.blelibrary.ble.BleLog;

public abstract class BleWriteDescCallback<T> {
    public void onDescWriteSuccess(T device, BluetoothGattDescriptor descriptor) {
        BleLog.i("BleWriteDescCallback", "descriptor written");
    }

    public void onDescWriteFailed(T device, int failedCode) {
        BleLog.e("BleWriteDescCallback", "descriptor write failed: " + failedCode);
    }
}
