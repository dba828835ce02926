// Stand-in for the BLE library cn.com.heaton.blelibrary (not served): lets the app's code run; finds and connects no devices.
package cn.com.heaton.blelibrary.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import cn.com.heaton.blelibrary.ble.callback.BleConnectCallback;
import cn.com.heaton.blelibrary.ble.callback.BleNotifyCallback;
import cn.com.heaton.blelibrary.ble.callback.BleScanCallback;
import cn.com.heaton.blelibrary.ble.callback.BleStatusCallback;
import cn.com.heaton.blelibrary.ble.callback.BleWriteCallback;
import cn.com.heaton.blelibrary.ble.callback.BleWriteDescCallback;
import cn.com.heaton.blelibrary.ble.model.BleDevice;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * BLE entry point. This stand-in has no radio stack: adapter state is read from the system, but a
 * scan fails at once, a connection attempt fails, and reads/writes fail as "not connected". All
 * callbacks come on the main thread after the call returns.
 */
public final class Ble<T extends BleDevice> {
    public static final int SCAN_FAILED_NO_STACK = 2001;
    public static final int CONNECT_FAILED_NO_STACK = 2002;
    public static final int NOT_CONNECTED = 2003;
    private static final String TAG = "Ble";
    private static final Ble<?> INSTANCE = new Ble<>();

    private final Object locker = new Object();
    private final Object scanToken = new Object();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<T, BleConnectCallback<T>> connecting = new HashMap<>();
    private boolean scanning;

    @SuppressWarnings("unchecked")
    public static <T extends BleDevice> Ble<T> getInstance() {
        return (Ble<T>) INSTANCE;
    }

    /** Lock shared with callers that walk their device lists during scan callbacks. */
    public Object getLocker() {
        return locker;
    }

    public boolean isSupportBle(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)
                && BluetoothAdapter.getDefaultAdapter() != null;
    }

    public boolean isBleEnable() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    public boolean isScanning() {
        return scanning;
    }

    /** Adapter on/off changes are not watched here, so the callback is never called. */
    public void setBleStatusCallback(BleStatusCallback callback) {
        BleLog.i(TAG, "Bluetooth state is not watched in this build");
    }

    /** The scan fails as soon as it is under way, unless stopped first. */
    public void startScan(final BleScanCallback<T> callback) {
        scanning = true;
        handler.postAtTime(new Runnable() {
            @Override
            public void run() {
                scanning = false;
                callback.onScanFailed(SCAN_FAILED_NO_STACK);
            }
        }, scanToken, SystemClock.uptimeMillis());
    }

    public void stopScan() {
        handler.removeCallbacksAndMessages(scanToken);
        scanning = false;
    }

    /** Reports "connecting", then the failure and "disconnected", unless cancelled in between. */
    public void connect(final T device, final BleConnectCallback<T> callback) {
        connecting.put(device, callback);
        device.setConnectionState(BluetoothProfile.STATE_CONNECTING);
        callback.onConnectionChanged(device);
        handler.postAtTime(new Runnable() {
            @Override
            public void run() {
                if (connecting.remove(device) != callback) {
                    return;
                }
                device.setConnectionState(BluetoothProfile.STATE_DISCONNECTED);
                callback.onConnectFailed(device, CONNECT_FAILED_NO_STACK);
                callback.onConnectionChanged(device);
            }
        }, device, SystemClock.uptimeMillis());
    }

    public void cancelConnecting(T device) {
        handler.removeCallbacksAndMessages(device);
        device.setConnectionState(BluetoothProfile.STATE_DISCONNECTED);
        BleConnectCallback<T> callback = connecting.remove(device);
        if (callback != null) {
            callback.onConnectCancel(device);
        }
    }

    /** Nothing is ever connected; drops a pending attempt. */
    public void disconnect(T device) {
        cancelConnecting(device);
    }

    /** Stops a registered connect callback from being called. */
    public void cancelCallback(Object callback) {
        connecting.values().remove(callback);
    }

    public List<T> getConnectedDevices() {
        return new ArrayList<>();
    }

    public void enableNotify(T device, boolean enable, BleNotifyCallback<T> callback) {
        BleLog.e(TAG, "enableNotify: not connected to " + device.getBleAddress());
    }

    public void writeByUuid(final T device, byte[] data, UUID serviceUuid, UUID characteristicUuid,
                            final BleWriteCallback<T> callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onWriteFailed(device, NOT_CONNECTED);
            }
        });
    }

    public void writeDesByUuid(final T device, byte[] data, UUID serviceUuid, UUID characteristicUuid,
                               UUID descriptorUuid, final BleWriteDescCallback<T> callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onDescWriteFailed(device, NOT_CONNECTED);
            }
        });
    }
}
