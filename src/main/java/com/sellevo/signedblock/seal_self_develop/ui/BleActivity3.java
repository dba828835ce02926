/*
 * Runs a BLE session with one seal device. On start it checks location permission, then Bluetooth
 * support and state, then GPS, and then scans, keeping one entry per address in bleRssiDevices.
 * The start button finds the scanned entry whose address equals MAC_ADDRESS, stops the scan and
 * connects through connectCallback. When services are discovered, gattServices is refilled and
 * command 0 is written to a characteristic that is found by UUID. When the connection is ready,
 * notifications are enabled and each reply is matched against DataUtil's reply values to show a
 * toast; onDestroy releases the connection and the callbacks.
 */
package com.sellevo.signedblock.seal_self_develop.ui;

import android.Manifest;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import cn.com.heaton.blelibrary.ble.Ble;
import cn.com.heaton.blelibrary.ble.BleLog;
import cn.com.heaton.blelibrary.ble.callback.BleConnectCallback;
import cn.com.heaton.blelibrary.ble.callback.BleNotifyCallback;
import cn.com.heaton.blelibrary.ble.callback.BleScanCallback;
import cn.com.heaton.blelibrary.ble.callback.BleStatusCallback;
import cn.com.heaton.blelibrary.ble.callback.BleWriteCallback;
import cn.com.heaton.blelibrary.ble.callback.BleWriteDescCallback;
import cn.com.heaton.blelibrary.ble.model.BleDevice;
import cn.com.heaton.blelibrary.ble.model.ScanRecord;
import cn.com.heaton.blelibrary.ble.utils.ByteUtils;
import cn.com.heaton.blelibrary.ble.utils.Utils;
import cn.com.superLei.aoparms.annotation.Permission;
import cn.com.superLei.aoparms.annotation.PermissionDenied;
import cn.com.superLei.aoparms.annotation.PermissionNoAskDenied;
import cn.com.superLei.aoparms.common.permission.AopPermissionUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.seal_self_develop.BleRssiDevice;
import com.sellevo.signedblock.utils.CommonUtils;
import com.sellevo.signedblock.utils.DataUtil;
import com.sellevo.signedblock.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class BleActivity3 extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_hint_intelligent_seal)
    TextView tvHintSmartSeals;
    @BindView(R.id.iv_max_smart_seals)
    ImageView ivMaxSmartSeals;
    @BindView(R.id.tv_hint_connecting_bluetooth)
    TextView tvHintConnectingBluetooth;
    @BindView(R.id.btn_start_using_the)
    Button btnStartUsingThe;
    @BindView(R.id.btn_ble_connect_status)
    Button btnBleConnectStatus;
    private String TAG = BleActivity3.class.getSimpleName();
    /**
     * Every handle this class uses (ble, myBle and the local instance in connectBle) comes from
     * Ble.getInstance().
     */
    private Ble<BleRssiDevice> ble = Ble.getInstance();
    /**
     * Scan results with one entry per address. scanCallback fills it while holding ble's locker,
     * connectBle reads it, and rescan clears it.
     */
    private List<BleRssiDevice> bleRssiDevices;
    /**
     * Address that connectBle compares with each scanned device's address; initData assigns it.
     */
    private String MAC_ADDRESS = "";
    public static final int REQUEST_PERMISSION_LOCATION = 2;
    /**
     * Only the two permission-denied handlers check this code.
     */
    public static final int REQUEST_PERMISSION_WRITE = 3;
    /**
     * Passed to startActivityForResult when the location settings screen is opened from the GPS
     * dialog.
     */
    public static final int REQUEST_GPS = 4;
    /**
     * Set when a matching scan entry is connected; onDestroy reads its state to cancel a pending
     * connect or to disconnect.
     */
    private BleDevice bleDevice;
    /**
     * Filled in onServicesDiscovered and read by sendCommandToDevice. It is created in connectBle
     * before connecting because the discovery callback calls clear() on it.
     */
    private List<BluetoothGattService> gattServices;

    /**
     * Assigned only in connectBle, so it stays null until a matching device has been found;
     * onDestroy checks for that before unregistering.
     */
    private Ble<BleDevice> myBle;
    @Override
    protected int getLayout() {
        return R.layout.activity_smart_seals;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The layout brings its own toolbar (bound to toolbar and tvTitle), so the base class
        // toolbar is hidden.
        mBaseToolbar.setVisibility(View.GONE);
        tvTitle.setText(R.string.smart_seals);
        btnStartUsingThe.setEnabled(true);
        ImmersionBar.with(this)
                .titleBar(toolbar)
                .init();
        StatusBarUtil.setAndroidNativeLightStatusBar(this, true);
        bleRssiDevices = new ArrayList<>();
        // The status callback is registered before the permission check, so a later Bluetooth
        // on/off change still drives the GPS check and scan.
        initBleStatus();
        //  申请定位相关权限
        requestPermission();

    }

    @Override
    protected void initData() {
        //TODO 写下mac地址
        MAC_ADDRESS = "CD:33:36:32:2A:5D";
    }

    @Override
    protected void initEvent() {
        //  下一步 通过mac地址寻找并连接设备
        findViewById(R.id.btn_start_using_the).setOnClickListener(view -> {
            // Works only if the scan has already reported the target address; otherwise the click
            // finds nothing and does nothing.
            connectBle();
        });
        //  重新扫描 视情况使用
        findViewById(R.id.btn_ble_connect_status).setOnClickListener(view -> {
            // Lets the user start a fresh scan when the device was not found.
            rescan();
        });
    }

    /**
     * Walks the scan list for the entry whose address equals MAC_ADDRESS. On a match it stops any
     * running scan, records the device, prepares an empty gattServices and starts the connection;
     * with no match there is no message.
     */
    private void connectBle() {
        for (BleRssiDevice device : bleRssiDevices) {
            if (MAC_ADDRESS.equals(device.getBleAddress())) {
                Ble instance = Ble.getInstance();
                // Scanning is stopped before connecting so the scan does not keep running during
                // the connection.
                if (instance.isScanning()) {
                    instance.stopScan();
                }
                bleDevice = device;
                gattServices = new ArrayList<>();
                myBle = Ble.getInstance();
                Log.e(TAG, "bleDevice: " + bleDevice);
                if (bleDevice == null) {
                    return;
                }
                myBle.connect(bleDevice, connectCallback);
            }
        }
    }

    /**
     * 需要蓝牙权限
     */
    @Permission(value = {Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION}, requestCode = REQUEST_PERMISSION_LOCATION, rationale = "需要蓝牙相关权限")
    public void requestPermission() {
        // Starts the chain that ends in a scan: support check, adapter state, GPS check, then
        // startScan.
        checkBlueStatus();

    }

    @PermissionDenied
    public void permissionDenied(int requestCode, List<String> data) {
        // Only logs the denied list; request codes other than the two known ones are ignored.
        if (requestCode == REQUEST_PERMISSION_LOCATION) {
            Log.e(TAG, "permissionDenied>>>:" + "定位权限被拒 " + data.toString());
        } else if (requestCode == REQUEST_PERMISSION_WRITE) {
            Log.e(TAG, "permissionDenied>>>:" + "读写权限被拒 " + data.toString());
        }
    }

    @PermissionNoAskDenied
    public void permissionNoAskDenied(int requestCode, List<String> data) {
        if (requestCode == REQUEST_PERMISSION_LOCATION) {
            Log.e(TAG, "permissionNoAskDenied " + "定位权限被拒>>>: " + data.toString());
        } else if (requestCode == REQUEST_PERMISSION_WRITE) {
            Log.e(TAG, "permissionDenied>>>:" + "读写权限被拒>>> " + data.toString());
        }
        //  提示前往设置页面开启权限
        AopPermissionUtils.showGoSetting(this, "为了更好的体验，建议前往设置页面打开权限");
    }


    private void initBleStatus() {
        // Reacts to adapter on/off changes reported by the library, including changes after the
        // first check in checkBlueStatus.
        ble.setBleStatusCallback(new BleStatusCallback() {
            @Override
            public void onBluetoothStatusChanged(boolean isOn) {
                BleLog.i(TAG, "onBluetoothStatusOn: 蓝牙是否打开>>>>:" + isOn);
                toast("BluetoothStatus" + isOn);
                // Turning Bluetooth on goes through the GPS check, which may start a scan; turning
                // it off stops a running scan.
                if (isOn) {
                    checkGpsStatus();
                    btnBleConnectStatus.setText(getString(R.string.connection_success));
                    tvHintConnectingBluetooth.setText(getString(R.string.ble_connection_success));
                } else {
                    toast("蓝牙未开启,请先打开蓝牙");
                    if (ble.isScanning())
                        ble.stopScan();
                }
            }

        });
    }

    /**
     * Sets the status button and hint text from the current adapter state. Only when Bluetooth is
     * enabled does it go on to checkGpsStatus; otherwise scanning waits for the status callback to
     * report Bluetooth on.
     */
    private void checkBlueStatus() {
        if (!ble.isSupportBle(this)) {
            ToastUtils.showShort(R.string.ble_not_supported);
            finish();
        }
        if (!ble.isBleEnable()) {
            toast("666");
            btnBleConnectStatus.setText(getString(R.string.reconnection));
            tvHintConnectingBluetooth.setText(getString(R.string.ble_connection_mac_failure));
        } else {
            toast("777");
            btnBleConnectStatus.setText(getString(R.string.connection_success));
            tvHintConnectingBluetooth.setText(getString(R.string.ble_connection_success));
            checkGpsStatus();

        }
    }


    private void checkGpsStatus() {
        // On API 23 and above with location off, a dialog offers the location settings screen
        // instead of scanning, and this method starts no scan on that path; below API 23, or with
        // location on, it scans at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Utils.isGpsOpen(this)) {
            new AlertDialog.Builder(this)
                    .setTitle("提示")
                    .setMessage("为了更精确的扫描到Bluetooth LE设备,请打开GPS定位")
                    .setPositiveButton("确定", (dialog, which) -> {
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivityForResult(intent, REQUEST_GPS);
                    })
                    .setNegativeButton("取消", null)
                    .create()
                    .show();
        } else {
            ble.startScan(scanCallback);
        }
    }


    /**
     * Deduplicates scan reports by address while holding the library's locker. A known device
     * keeps its entry, and its RSSI is stored only when it differs and more than 1000 ms have
     * passed since the last stored update. For example, with the last update at 5000 ms, a new
     * value at 5800 ms is dropped, while one at 6100 ms is stored and the time becomes 6100.
     */
    private BleScanCallback<BleRssiDevice> scanCallback = new BleScanCallback<BleRssiDevice>() {
        @Override
        public void onLeScan(final BleRssiDevice device, int rssi, byte[] scanRecord) {
            synchronized (ble.getLocker()) {
                for (int i = 0; i < bleRssiDevices.size(); i++) {
                    BleRssiDevice dev = bleRssiDevices.get(i);
                    if (TextUtils.equals(dev.getBleAddress(), device.getBleAddress())) {
                        if (dev.getRssi() != rssi) {
                            if (System.currentTimeMillis() - dev.getRssiUpdateTime() > 1000) {
                                dev.setRssiUpdateTime(System.currentTimeMillis());
                                dev.setRssi(rssi);
                            }

                        }
                        // Ends the search for a known address so the device is never appended
                        // twice.
                        return;
                    }
                }
                // A new address gets its raw advertisement parsed and its first RSSI before it is
                // appended.
                device.setScanRecord(ScanRecord.parseFromBytes(scanRecord));
                device.setRssi(rssi);
                bleRssiDevices.add(device);
            }
        }

        @Override
        public void onScanFailed(int errorCode) {
            // Failure is only logged; the list keeps its previous contents.
            super.onScanFailed(errorCode);
            Log.e(TAG, "onScanFailed: " + errorCode);

        }
    };

    private void rescan() {
        // Does nothing while a scan is running; otherwise the old entries are dropped so stale
        // devices and RSSI values do not remain.
        if (ble == null || ble.isScanning()) return;
        bleRssiDevices.clear();
        ble.startScan(scanCallback);
    }

    /**
     * Shows connection progress in the base title. onDestroy unregisters it and sets it to null.
     */
    private BleConnectCallback<BleDevice> connectCallback = new BleConnectCallback<BleDevice>() {

        @Override
        public void onConnectionChanged(BleDevice device) {
            Log.e(TAG, "onConnectionChanged: " + device.getConnectionState() + Thread.currentThread().getName());
            if (device.isConnected()) {
                mBaseTvTitle.setText("已连接");
                toast("aaa");
            } else if (device.isConnecting()) {
                mBaseTvTitle.setText("连接中");
                toast("bbb");
            } else if (device.isDisconnected()) {
                mBaseTvTitle.setText("未连接");
                toast("ccc");
            }
        }

        @Override
        public void onConnectFailed(BleDevice device, int errorCode) {
            super.onConnectFailed(device, errorCode);
            ToastUtils.showShort("连接异常，异常状态码:" + errorCode);
        }

        @Override
        public void onConnectCancel(BleDevice device) {
            super.onConnectCancel(device);
            Log.e(TAG, "onConnectCancel: " + device.getBleName());
        }

        // The library reports discovery here, and the work is moved to the UI thread.
        @Override
        public void onServicesDiscovered(final BleDevice device, final BluetoothGatt gatt) {
            super.onServicesDiscovered(device, gatt);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Clearing first means the list holds only this discovery's services rather
                    // than piling up across reconnects.
                    gattServices.clear();
                    gattServices.addAll(gatt.getServices());
                    // Index 0 selects the first command key from DataUtil, so discovery alone
                    // triggers that command.
                    sendCommandToDevice(0);
                }
            });
        }

        // Once the device is ready, notifications are enabled so replies to written commands
        // arrive in onChanged.
        @Override
        public void onReady(BleDevice device) {
            super.onReady(device);
            myBle.enableNotify(device, true, new BleNotifyCallback<BleDevice>() {
                @Override
                public void onChanged(BleDevice device, final BluetoothGattCharacteristic characteristic) {
                    // Logs the characteristic UUID and its value as hex on the library's thread
                    // before handing the comparison to the UI thread.
                    UUID serviceUuid = characteristic.getUuid();
                    BleLog.e(TAG, "onChanged==uuid:" + serviceUuid.toString());
                    BleLog.e(TAG, "onChanged==data:" + ByteUtils.toHexString(characteristic.getValue()));
                    // Compares the reply's hex string with DataUtil's reply values for indexes 0,
                    // 1 and 2 in turn; a reply that matches none of them is only logged.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            //判断状态是否相等
                            if (ByteUtils.toHexString(characteristic.getValue()).equals(DataUtil.getDeviceCommandBackValue(0))) {
                                System.out.println(TAG + "盖章成功");
                                ToastUtils.showShort("盖章成功");
                            } else if (ByteUtils.toHexString(characteristic.getValue()).equals(DataUtil.getDeviceCommandBackValue(1))) {
                                ToastUtils.showShort("打开底座成功");
                            } else if (ByteUtils.toHexString(characteristic.getValue()).equals(DataUtil.getDeviceCommandBackValue(2))) {
                                ToastUtils.showShort("关闭底座成功");
                            }
                            BleLog.e(TAG, String.format("收到设备通知数据: %s", ByteUtils.toHexString(characteristic.getValue())));
                        }
                    });
                }

                @Override
                public void onNotifySuccess(BleDevice device) {
                    super.onNotifySuccess(device);
                    BleLog.e(TAG, "onNotifySuccess: " + device.getBleName());
                }
            });
        }
    };

    /**
     * Writes the command that DataUtil keys by status. It picks services whose normalized, trimmed
     * UUID equals the literal "0xfff0", and within them characteristics whose normalized UUID
     * equals "0xfff3". Each match receives the hex-decoded key. With no services yet, it shows a
     * toast and returns.
     */
    private void sendCommandToDevice(int status) {
        // status  盖章、打开/关闭底座对应的指令序号
        if (CommonUtils.isEmpty(gattServices)) {
            toast("gattServices 为空");
            return;
        }
        for (BluetoothGattService gattService : gattServices) {
            String Uuid2 = com.sellevo.signedblock.seal_self_develop.Utils.getRealUuid(gattService.getUuid().toString()).trim();
            System.out.println(TAG + "Uuid2:" + Uuid2);
            if ("0xfff0".equals(Uuid2)) {
                System.out.println(TAG + "服务ID");
                //对应的服务下的特征值列表
                for (BluetoothGattCharacteristic characteristic :
                        gattService.getCharacteristics()) {
                    System.out.println(TAG + "特征值 Uuid" + characteristic.getUuid());
                    System.out.println(TAG + "特征值22 Uuid" + com.sellevo.signedblock.seal_self_develop.Utils.getRealUuid(characteristic.getUuid().toString()));
                    if (com.sellevo.signedblock.seal_self_develop.Utils.getRealUuid(characteristic.getUuid().toString()).equals("0xfff3")) {
                        System.out.println(TAG + "特征值");
                        // A null descriptor makes write() do a characteristic write rather than a
                        // descriptor write.
                        write(characteristic, null,
                                ByteUtils.hexStr2Bytes(DataUtil.getDeviceCommandKey(status)));
                    }
                }
            }
        }
    }

    /**
     * Sends to the first device in the library's connected list, which is not necessarily
     * bleDevice, and does nothing when that list is empty. The service UUID comes from the service
     * that owns the characteristic, so both UUIDs are used for writeByUuid.
     */
    private void write(BluetoothGattCharacteristic c, BluetoothGattDescriptor d, byte[] data) {
        List<BleDevice> mDevices = Ble.getInstance().getConnectedDevices();
        UUID service = c.getService().getUuid();
        UUID character = c.getUuid();
        if (!mDevices.isEmpty()) {
            BleDevice masterDevice = mDevices.get(0);
            if (d == null) {
                writeChar(masterDevice, data, service, character);
            } else {
                writeDes(masterDevice, data, service, character, d);
            }
        }
    }

    private void writeChar(final BleDevice device,
                           byte[] data, UUID service, UUID character) {
        // The result is reported only as a toast; a failed write is not retried.
        Ble.getInstance().writeByUuid(device, data, service, character, new BleWriteCallback<BleDevice>() {

            @Override
            public void onWriteSuccess(BleDevice device, BluetoothGattCharacteristic characteristic) {
                toast("写入特征成功");
            }

            @Override
            public void onWriteFailed(BleDevice device, int failType) {
                super.onWriteFailed(device, failType);
                toast("写入特征失败:" + failType);
            }
        });
    }

    private void writeDes(final BleDevice device, byte[] data, UUID service, UUID character, BluetoothGattDescriptor d) {
        // Writes to descriptor d of the given characteristic; the outcome is only shown as a
        // toast.
        Ble.getInstance().writeDesByUuid(device, data, service, character, d.getUuid(),
                new BleWriteDescCallback<BleDevice>() {
                    @Override
                    public void onDescWriteSuccess(BleDevice bleDevice, BluetoothGattDescriptor descriptor) {
                        super.onDescWriteSuccess(bleDevice, descriptor);
                        toast("写入描述成功");
                    }

                    @Override
                    public void onDescWriteFailed(BleDevice bleDevice, int failType) {
                        super.onDescWriteFailed(bleDevice, failType);
                        toast("写入描述失败:" + failType);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A connect still in progress is cancelled, and an established link is disconnected; other
        // states need nothing.
        if (bleDevice != null) {
            if (bleDevice.isConnecting())
                myBle.cancelConnecting(bleDevice);
            else if (bleDevice.isConnected())
                myBle.disconnect(bleDevice);
        }
        // myBle is null when connectBle never matched a device, so unregistering is skipped then.
        if (connectCallback != null && myBle != null) {
            myBle.cancelCallback(connectCallback);
            connectCallback = null;
        }
        // Clearing the status callback on the shared instance stops later adapter changes from
        // reaching this destroyed activity.
        ble.setBleStatusCallback(null);
    }

}
