/*
 * Connects to one BLE seal device passed in the launching Intent, lets three buttons send seal,
 * open-base and close-base commands, and reports the device's replies as toasts. initData starts
 * the connection with connectCallback. When services are discovered, the GATT service list is
 * copied into gattServices, and when the link is ready, notifications are enabled so replies
 * arrive in onChanged. A button press finds a characteristic in gattServices and hands it to
 * write, which sends through the Ble singleton and toasts the result. onDestroy cancels or drops
 * the link and unregisters the callback.
 */
package com.sellevo.signedblock.seal_self_develop.ui;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.os.Bundle;
import android.util.Log;

import cn.com.heaton.blelibrary.ble.Ble;
import cn.com.heaton.blelibrary.ble.BleLog;
import cn.com.heaton.blelibrary.ble.callback.BleConnectCallback;
import cn.com.heaton.blelibrary.ble.callback.BleNotifyCallback;
import cn.com.heaton.blelibrary.ble.callback.BleWriteCallback;
import cn.com.heaton.blelibrary.ble.callback.BleWriteDescCallback;
import cn.com.heaton.blelibrary.ble.model.BleDevice;
import cn.com.heaton.blelibrary.ble.utils.ByteUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.seal_self_develop.Utils;
import com.sellevo.signedblock.utils.CommonUtils;
import com.sellevo.signedblock.utils.DataUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 蓝牙通讯界面
 */

public class DeviceInfoActivity2 extends BaseActivity {

    private static final String TAG = "DeviceInfoActivity2";
    public static final String EXTRA_TAG = "device";
    /**
     * Shared Ble singleton, assigned in initData and used by connectCallback, the write methods
     * and onDestroy.
     */
    private Ble<BleDevice> myBle;
    /**
     * Device read from the Intent extra under EXTRA_TAG; it stays null when the extra is missing,
     * and then no connection is made and onDestroy skips the disconnect.
     */
    private BleDevice bleDevice;
    /**
     * Services of the connected device, empty until onServicesDiscovered fills it;
     * sendCommandToDevice reads it, so a button pressed before discovery sends nothing.
     */
    private List<BluetoothGattService> gattServices;
    /**
     * Drives the screen from connection events: the title follows the connection state, and
     * onReady is where notifications get enabled.
     */
    private BleConnectCallback<BleDevice> connectCallback = new BleConnectCallback<BleDevice>() {
        @Override
        public void onConnectionChanged(BleDevice device) {
            Log.e(TAG, "onConnectionChanged: " + device.getConnectionState() + Thread.currentThread().getName());

            // Only the connected, connecting and disconnected states change the title; any other
            // state leaves the previous text.
            if (device.isConnected()) {
                mBaseTvTitle.setText("已连接");
            } else if (device.isConnecting()) {
                mBaseTvTitle.setText("连接中");
            } else if (device.isDisconnected()) {
                mBaseTvTitle.setText("未连接");
            }
        }

        @Override
        public void onConnectFailed(BleDevice device, int errorCode) {
            super.onConnectFailed(device, errorCode);
            // errorCode is shown as received; its meaning is defined by the BLE library.
            ToastUtils.showShort("连接异常，异常状态码:" + errorCode);
        }


        @Override
        public void onConnectCancel(BleDevice device) {
            super.onConnectCancel(device);
            Log.e(TAG, "onConnectCancel: " + device.getBleName());
        }


        @Override
        public void onServicesDiscovered(BleDevice device, BluetoothGatt gatt) {
            super.onServicesDiscovered(device, gatt);
            // The copy is posted to the UI thread so gattServices is changed only on the thread
            // where the button handlers read it; clear before addAll replaces the list on each
            // discovery instead of appending duplicates.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    gattServices.clear();
                    gattServices.addAll(gatt.getServices());
                }
            });
        }

        @Override
        public void onReady(BleDevice device) {
            super.onReady(device);
            // Notifications are enabled once the library reports the device ready; device replies
            // then arrive through onChanged below.
            myBle.enableNotify(device, true, new BleNotifyCallback<BleDevice>() {

                @Override
                public void onChanged(BleDevice device, final BluetoothGattCharacteristic characteristic) {
                    BleLog.e(TAG, "onChanged==uuid:" + characteristic.getUuid().toString());
                    BleLog.e(TAG, "onChanged==data:" + ByteUtils.toHexString(characteristic.getValue()));

                    // The reply hex is compared with DataUtil.getDeviceCommandBackValue for
                    // indexes 0, 1 and 2, the same indexes the buttons pass to
                    // getDeviceCommandKey, so each command's reply gives its own toast; any other
                    // value is only logged.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            //通知盖章
                            if ((ByteUtils.toHexString(characteristic.getValue())).equals(DataUtil.getDeviceCommandBackValue(0))) {
                                System.out.println(TAG + "盖章成功");
                                ToastUtils.showShort("盖章成功");
                            } else if ((ByteUtils.toHexString(characteristic.getValue())).equals(DataUtil.getDeviceCommandBackValue(1))) {
                                ToastUtils.showShort("打开底座成功");

                            } else if ((ByteUtils.toHexString(characteristic.getValue())).equals(DataUtil.getDeviceCommandBackValue(2))) {

                                ToastUtils.showShort("关闭底座成功");
                            }


                            // Logged for every notification, whether or not it matched a known
                            // reply.
                            BleLog.e(TAG, String.format("收到设备通知数据: %s", ByteUtils.toHexString(characteristic.getValue())));
                        }
                    });

                }

                @Override
                public void onNotifySuccess(final BleDevice device) {
                    super.onNotifySuccess(device);
                    BleLog.e(TAG, "onNotifySuccess: " + device.getBleName());

                }

            });
        }
    };


    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        gattServices = new ArrayList<>();
        myBle = Ble.getInstance();
        // getParcelableExtra gives null when the launching Intent has no extra under EXTRA_TAG.
        bleDevice = (BleDevice) getIntent().getParcelableExtra(EXTRA_TAG);
        Log.e(TAG, "bleDevice: " + bleDevice);
        // Without a device nothing connects, but gattServices already exists, so later button
        // presses find an empty list and send nothing.
        if (null == bleDevice) return;
        myBle.connect(bleDevice, connectCallback);
    }

    @Override
    protected void initEvent() {

        // Indexes 0, 1 and 2 select seal, open base and close base; the same index picks both the
        // command bytes and the expected reply.
        findViewById(R.id.btn_seal).setOnClickListener(view -> sendCommandToDevice(0));

        findViewById(R.id.btn_open_the_base).setOnClickListener(v -> sendCommandToDevice(1));

        findViewById(R.id.btn_close_the_base).setOnClickListener(v -> sendCommandToDevice(2));

    }

    /**
     * 发送命令给设备
     *
     * @param position
     */
    private void sendCommandToDevice(int position) {
        // An empty list, meaning no discovery yet or no device, sends nothing and shows no
        // message.
        if (!CommonUtils.isEmpty(gattServices)) {

            for (BluetoothGattService bluetoothGattService : gattServices) {

                // The service UUID is reduced by Utils.getRealUuid to a short string and trimmed;
                // only the service whose result is "0xfff0" is searched.
                String uuid = Utils.getRealUuid(bluetoothGattService.getUuid().toString()).trim();

                System.out.println(TAG + "Uuid2:" + uuid);
                if (("0xfff0").equals(uuid)) {
                    System.out.println(TAG + "服务ID");

                    for (BluetoothGattCharacteristic bluetoothGattCharacteristic : bluetoothGattService.getCharacteristics()) {

                        System.out.println(TAG + "特征值 Uuid" + bluetoothGattCharacteristic.getUuid());
                        System.out.println(TAG + "特征值22 Uuid" + Utils.getRealUuid(bluetoothGattCharacteristic.getUuid().toString()));
                        // Within that service, only the characteristic whose short form is
                        // "0xfff3" receives the command; this value is not trimmed, unlike the
                        // service UUID above.
                        if ((Utils.getRealUuid(bluetoothGattCharacteristic.getUuid().toString())).equals("0xfff3")) {
                            System.out.println(TAG + "特征值");
                            // Passing a null descriptor makes write take the characteristic path;
                            // getDeviceCommandKey(position) is a hex string converted to bytes.
                            write(bluetoothGattCharacteristic, null, ByteUtils.hexStr2Bytes(DataUtil.getDeviceCommandKey(position)));

                        }
                    }

                }

            }

        }

    }

    //-----------写数据
    private void write(BluetoothGattCharacteristic characteristic, BluetoothGattDescriptor descriptor, byte[] data) {
        // Sends to the first device in the library's connected list, not to the bleDevice field;
        // when nothing is connected, the data is dropped without a message.
        List<BleDevice> list = Ble.getInstance().getConnectedDevices();
        // Only UUIDs are passed on, and the library looks up the service and characteristic again
        // by these UUIDs.
        final UUID service = characteristic.getService().getUuid();
        UUID character = characteristic.getUuid();
        if (!list.isEmpty()) {
            final BleDevice bleDevice = list.get(0);
            // A null descriptor writes the characteristic value; otherwise the data goes to that
            // descriptor under the same characteristic.
            if (descriptor == null) {
                writeChar(bleDevice, data, service, character);
            } else {
                writeDes(bleDevice, data, service, character, descriptor);
            }
        }
    }

    private void writeChar(BleDevice bleDevice, byte[] data, UUID service, UUID character) {
        // The result arrives asynchronously and is shown as a toast; failCode comes from the
        // library.
        Ble.getInstance().writeByUuid(bleDevice, data, service, character, new BleWriteCallback<BleDevice>() {
            @Override
            public void onWriteSuccess(BleDevice device, BluetoothGattCharacteristic characteristic) {
                toast("写入特征成功");
            }

            @Override
            public void onWriteFailed(BleDevice device, int failCode) {
                super.onWriteFailed(device, failCode);
                toast("写入特征失败:" + failCode);
            }
        });
    }

    private void writeDes(BleDevice bleDevice, byte[] data, UUID service, UUID character, BluetoothGattDescriptor descriptor) {
        // Works like writeChar but also addresses the target by descriptor UUID.
        Ble.getInstance().writeDesByUuid(bleDevice, data, service, character, descriptor.getUuid(), new BleWriteDescCallback<BleDevice>() {
            @Override
            public void onDescWriteSuccess(BleDevice device, BluetoothGattDescriptor descriptor) {
                super.onDescWriteSuccess(device, descriptor);
                toast("写入描述成功");
            }

            @Override
            public void onDescWriteFailed(BleDevice device, int failCode) {
                super.onDescWriteFailed(device, failCode);
                toast("写入描述失败:" + failCode);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A device still connecting is cancelled rather than disconnected; a device in neither
        // state needs no action.
        if (null != bleDevice) {
            if (bleDevice.isConnecting()) {
                myBle.cancelConnecting(bleDevice);
            } else if (bleDevice.isConnected()) {
                myBle.disconnect(bleDevice);
            }
        }
        // Runs even when bleDevice is null, so connectCallback is always unregistered from the
        // shared Ble instance.
        myBle.cancelCallback(connectCallback);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_deviceinfo2;
    }


}
