/*
 * Drives one smart-seal screen over Bluetooth in one of two modes, chosen by the inKindType intent
 * extra. In mode 0 the TTCBLEManage helper is created in initData, and 100 ms later
 * connectZgjDevice runs its blocking connect or command call on an IO thread. The JSON status it
 * returns then sets button and hint state on the main thread. In mode 1 the Ble library path runs
 * in order: Bluetooth state, location permission and GPS checks, a scan that collects devices, a
 * connect to the one whose address equals mViewData.mac, service discovery and notification setup.
 * Commands go through the processor to characteristic 0xfff3 of service 0xfff0, and notified
 * replies switch the start button between extend and retract labels.
 */
package com.sellevo.signedblock.activity.seal;

import android.Manifest;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.heaton.blelibrary.ble.Ble;
import cn.com.heaton.blelibrary.ble.BleLog;
import cn.com.heaton.blelibrary.ble.callback.BleConnectCallback;
import cn.com.heaton.blelibrary.ble.callback.BleNotifyCallback;
import cn.com.heaton.blelibrary.ble.callback.BleScanCallback;
import cn.com.heaton.blelibrary.ble.callback.BleStatusCallback;
import cn.com.heaton.blelibrary.ble.model.BleDevice;
import cn.com.heaton.blelibrary.ble.model.ScanRecord;
import cn.com.heaton.blelibrary.ble.utils.ByteUtils;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.ThreadUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.shjysoft.zgj.TTCBLEManage;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.MainActivity;
import com.sellevo.signedblock.activity.zgj.BaseBean;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.dialog.ConfirmDialog;
import com.sellevo.signedblock.dialog.IosStyleDialog;
import com.sellevo.signedblock.event_processor.seal.SmartSealsEventProcessor;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.seal_self_develop.BleRssiDevice;
import com.sellevo.signedblock.utils.CommonUtils;
import com.sellevo.signedblock.utils.DataUtil;
import com.sellevo.signedblock.utils.GpsUtil;
import com.sellevo.signedblock.utils.Logger;
import com.sellevo.signedblock.utils.StatusBarUtil;
import com.sellevo.signedblock.view_data.seal.SmartSealsViewData;
import com.sellevo.signedblock.view_model.seal.SmartSealsViewModel;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 智能印章
 */
public class SmartSealsActivity extends BaseActivity {

    private static final String TAG = "SmartSealsActivity";
    // request
    public static final int REQUEST_PERMISSION_LOCATION = 2;
    /**
     * Request code used when the location settings screen is opened; the result comes back through
     * onActivityResult to the processor.
     */
    public static final int REQUEST_GPS = 4;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_max_smart_seals)
    ImageView ivMaxSmartSeals;
    @BindView(R.id.btn_ble_connect_status)
    Button btnBleConnectStatus;
    @BindView(R.id.tv_hint_connecting_bluetooth)
    TextView tvHintConnectingBluetooth;
    @BindView(R.id.btn_start_using_the)
    public Button btnStartUsingThe;
    @BindView(R.id.tv_hint_intelligent_seal)
    TextView tvHintSmartSeals;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * View model, event processor and view data are created with the activity and shared through
     * the getters below. The processor receives clicks, back presses and activity results, and the
     * view data carries the mac, license, isType and upload fields read in this class.
     */
    private SmartSealsViewModel mViewModel = new SmartSealsViewModel(this);
    private SmartSealsEventProcessor mProcessor = new SmartSealsEventProcessor(this);
    private SmartSealsViewData mViewData = new SmartSealsViewData();
    private int inKindType = 0;//0 章管家；1 普天御玺
    /**
     * Reset to false after each mode-0 reply is handled in connectZgjDevice.
     */
    private boolean isDoing = false;
    /**
     * Null until onServicesDiscovered copies the discovered services; sendCommandToDevice refuses
     * to write while it is null or empty.
     */
    private List<BluetoothGattService> gattServices;
    /**
     * Created lazily on the first addSubscription. onUnsubscribe only clears it and does not
     * dispose it, so the same container can take new subscriptions afterwards.
     */
    private CompositeDisposable mCompositeSubscription;
    /**
     * The scanned entry chosen in connectBle. It stays null until a device with the target mac is
     * found, and onDestroy uses it to cancel a pending connect or to disconnect.
     */
    private BleDevice bleDevice;
    /**
     * Both Ble fields come from Ble.getInstance() with different type parameters. ble drives the
     * status callback, scanning and scan results typed as BleRssiDevice. myBle is assigned in
     * connectBle and used for connect, notify, disconnect and callback removal.
     */
    private Ble<BleRssiDevice> ble = Ble.getInstance();
    private Ble<BleDevice> myBle;
    /**
     * Scan results with no two entries sharing an address; filled under ble.getLocker() in
     * onLeScan and emptied by rescan.
     */
    private List<BleRssiDevice> bleRssiDevices;
    /**
     * Becomes true once service discovery has stored the GATT services.
     */
    private boolean deviceIsConnectSuccess = false;

    @Override
    protected int getLayout() {
        return R.layout.activity_smart_seals;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Hides the base toolbar because the layout brings its own toolbar, which ImmersionBar
        // uses as the title bar below.
        mBaseToolbar.setVisibility(View.GONE);
        tvTitle.setText(R.string.smart_seals);
        ImmersionBar.with(this)
                .titleBar(toolbar)
                .init();
        StatusBarUtil.setAndroidNativeLightStatusBar(this, true);
        // Must be read before initDevices, which starts the Bluetooth checks only when this is 1.
        // A missing extra falls back to mode 0.
        inKindType = getIntent().getIntExtra("inKindType", 0);
        initDevices();
        tvHintSmartSeals.setText(inKindType == 0 ? "章管家" : "普天御玺");
    }

    /**
     * Creates the scan list in both modes so connectBle and onLeScan never see null. Only mode 1
     * enables the start button and installs the status callback before checking the adapter, so
     * later on/off changes are also seen.
     */
    private void initDevices() {
        bleRssiDevices = new ArrayList<>();
        if (inKindType == 1) {
            btnStartUsingThe.setEnabled(true);
            initBleStatus();
            checkBlueStatus();
        }
        Logger.d(TAG, "initDevices inKindType" + inKindType);
    }

    @Override
    protected void initData() {
        // Runs after initView, so inKindType is already set; mode 0 starts the TTCBLEManage path
        // here instead of the scan path.
        mViewModel.init();
        if (inKindType == 0) {
            initZgj();
        }
    }

    private void initZgj() {
        // Creates the manager with this activity as context and installs a listener that only logs
        // bracket, disconnect and instruction callbacks.
        TTCBLEManage.getInstance().withContext(this).create();
        TTCBLEManage.getInstance().setInstructionListen(new TTCBLEManage.InstructionListen() {
            @Override
            public void bracketCallBack(String s) {
                Logger.d(TAG, "章管家=========== bracketCallBack：支架应答 ");
                Logger.d(TAG, "章管家=========== bracketCallBack 返回日志： " + s);
            }

            @Override
            public void bluetoothDisconnect(String s) {
                Logger.d(TAG, "章管家=========== bluetoothDisconnect " + s);
            }

            @Override
            public void instructionCallBack(String s) {
                Logger.d(TAG, "章管家=========== instructionCallBack：支架应答 ");
                Logger.d(TAG, "章管家=========== instructionCallBack：返回日志 " + s);
            }
        });

        // Posted to the UI thread after 100 ms; the connect call itself then moves to an IO thread
        // through addSubscription.
        ThreadUtils.runOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                connectZgjDevice(0);
            }
        }, 100L);
    }

    @Override
    protected void initEvent() {
        // Label follows mViewData.isType: empty gives the default start text, isOutSeal gives the
        // extend label, isInSeal the retract label; any other value leaves the text unchanged.
        if (CommonUtils.isEmpty(mViewData.isType)) {
            btnStartUsingThe.setText(mContext.getString(R.string.start_using_the));
        } else {
            if (mViewData.isType.equals("isOutSeal")) {
                btnStartUsingThe.setText("伸出章模");
            } else if (mViewData.isType.equals("isInSeal")) {
                btnStartUsingThe.setText("缩回章模");
            }
        }
    }

    public SmartSealsViewModel getViewModel() {
        return mViewModel;
    }

    public SmartSealsEventProcessor getProcessor() {
        return mProcessor;
    }

    public SmartSealsViewData getViewData() {
        return mViewData;
    }

    /**
     * All four bound views send their clicks to the processor, which picks the action by view id.
     */
    @OnClick({R.id.toolbar_back, R.id.btn_start_using_the, R.id.btn_ble_connect_status, R.id.iv_max_smart_seals})
    public void click(View view) {
        mProcessor.onClick(view);
    }

    /**
     * 连接章管家，并按 position 发送指令
     *
     * @param position 0 连接设备；1 伸出章模；2 开盖；3 盖章
     */
    public void connectZgjDevice(int position) {
        tvHintConnectingBluetooth.setText(getString(R.string.connecting_bluetooth_please_hold_on));
        // The TTCBLEManage call runs on an IO thread via addSubscription, and the observer is
        // delivered on the main thread, so the view updates in onNext and onError happen on the UI
        // thread.
        addSubscription(Observable.create(e -> {
            // Stays empty for a position outside 0..3, which skips the switch and passes this
            // empty string to onNext.
            String data = "";
            switch (position) {
                case 0:
                    // Connecting needs both mViewData.mac and a non-empty license; the result is
                    // the library's JSON reply.
                    if (!CommonUtils.isEmpty(mViewData.inKindLisense)) {
                        data = TTCBLEManage.getInstance().connectDevice(mViewData.mac, mViewData.inKindLisense);
                    } else {
                        toast("Lisense为空,连接设备失败");
                        // Returning here emits nothing, so neither onNext nor onComplete runs and
                        // the hint keeps the connecting text.
                        return;
                    }
                    break;
                case 1:
                    data = TTCBLEManage.getInstance().outStretchSeal();
                    break;
                case 2:
                    data = TTCBLEManage.getInstance().openLid();
                    break;
                case 3:
                    data = TTCBLEManage.getInstance().commonStamp();
                    break;
            }
            e.onNext(data);
            e.onComplete();
        }), new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(String backValue) {
                // The reply is parsed as BaseBean. Status "1" counts as success for every
                // position, and any other status counts as failure.
                BaseBean baseBean = JSON.parseObject(backValue, BaseBean.class);
                if (TextUtils.equals(baseBean.getStatus(), "1")) {
                    btnBleConnectStatus.setText(getString(R.string.connection_success));
                    tvHintConnectingBluetooth.setText(getString(R.string.ble_connection_success));
                    btnBleConnectStatus.setEnabled(false);
                    btnStartUsingThe.setEnabled(true);
                    // On success the button offers the next action. After position 1 (extend) it
                    // offers retract and isType becomes isInSeal. After position 2 it offers
                    // extend and isType becomes isOutSeal. Positions 0 and 3 keep the current
                    // label.
                    switch (position) {
                        case 1:
                            mViewData.isType = "isInSeal";
                            btnStartUsingThe.setText("缩回章模");
                            break;
                        case 2:
                            mViewData.isType = "isOutSeal";
                            btnStartUsingThe.setText("伸出章模");
                            break;
                    }
                    Logger.d(TAG, "章管家=========== 已连接");
                } else {
                    Logger.d(TAG, "章管家=========== 连接失败");

                    // The failure branch null-checks the bound views before setting their text and
                    // state.
                    if (tvHintConnectingBluetooth != null) {
                        tvHintConnectingBluetooth.setText(getString(R.string.ble_connection_failure));
                    }
                    if (btnBleConnectStatus != null) {
                        btnBleConnectStatus.setEnabled(true);
                    }
                    if (btnStartUsingThe != null) {
                        btnStartUsingThe.setEnabled(false);
                    }
                    toast(getString(R.string.ble_connection_failure));
                }
                Logger.d(TAG, "章管家=========== 返回日志：" + "next" + backValue);
                // Reset after success and failure alike; onError leaves it unchanged.
                isDoing = false;

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                toast(getString(R.string.ble_connection_failure));
                if (tvHintConnectingBluetooth != null) {
                    tvHintConnectingBluetooth.setText(getString(R.string.ble_connection_failure));
                }
                Logger.d(TAG, "章管家=========== onError" + e);
            }

            @Override
            public void onComplete() {

            }
        });
    }


    @Override
    public void onUnsubscribe() {
        if (mCompositeSubscription != null && !mCompositeSubscription.isDisposed()) {
            mCompositeSubscription.clear();
        }
    }

    @Override
    public void addSubscription(Observable observable, Observer observer) {
        // Subscribes on IO and delivers on the main thread. doOnSubscribe registers each
        // disposable in the container so onUnsubscribe can cancel work still in flight when the
        // screen closes.
        if (mCompositeSubscription == null)
            mCompositeSubscription = new CompositeDisposable();
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(d -> mCompositeSubscription.add((Disposable) d))
                .subscribe(observer);
    }

    public void connectBle() {
        // Called from onLeScan for each newly added device, while holding ble.getLocker(). Returns
        // at once when the list is empty.
        if (CommonUtils.isEmpty(bleRssiDevices)) {
            return;
        }
        // The list holds every device scanned so far. Only the entry whose address equals
        // mViewData.mac is connected. Any other entry, seen while nothing is connected and the
        // scan has stopped, restarts the scan.
        for (BleRssiDevice bleRssiDevice : bleRssiDevices) {
            Log.e(TAG, "getBleAddress: " + bleRssiDevice.getBleAddress());
            // Checked inside the loop, so an empty mac toasts once and stops at the first entry.
            if (CommonUtils.isEmpty(mViewData.mac)) {
                toast("mac地址不能为空");
                return;
            }
            // Trace with target A: the list [B] during a scan skips B; after A is added the list
            // is [B, A]. B is skipped again because the scan is running, then A matches, the scan
            // stops and the connect starts with connectCallback.
            if (mViewData.mac.equals(bleRssiDevice.getBleAddress())) {
                // This local ble shadows the field only inside this branch; the else-if below uses
                // the field.
                Ble ble = Ble.getInstance();
                if (ble.isScanning()) {
                    ble.stopScan();
                }
                bleDevice = bleRssiDevice;
                mViewData.bleDevice = bleRssiDevice;
                // myBle is assigned only here, together with bleDevice, so onReady, notify and
                // onDestroy use the instance set by the last match.
                myBle = Ble.getInstance();
                Log.e(TAG, "bleDevice: " + bleDevice);
                if (bleDevice == null) {
                    Logger.d(TAG, "bleDevice == null");
                    return;
                }
                myBle.connect(bleDevice, connectCallback);
            } else if ((bleDevice == null || !bleDevice.isConnected()) && !ble.isScanning()) {
                Log.d(TAG, "bleDevice.unConnected()");
                rescan();
                if (btnStartUsingThe != null) {
                    btnStartUsingThe.setEnabled(false);
                }
                // rescan() 已清空列表，不能继续遍历
                return;
            } else {
                Log.d(TAG, "bleDevice.isConnected()");
            }
        }
    }


    private void initBleStatus() {
        // Turning Bluetooth on restarts the permission and scan chain. Turning it off shows the
        // reconnect text and stops any running scan. onDestroy removes this listener in mode 1.
        ble.setBleStatusCallback(new BleStatusCallback() {
            @Override
            public void onBluetoothStatusChanged(boolean isOn) {
                BleLog.i(TAG, "onBluetoothStatusOn: 蓝牙是否打开>>>>:" + isOn);
                if (isOn) {
                    checkLocationPermission();
                } else {
                    toast(getString(R.string.open_the_ble));
                    btnBleConnectStatus.setText(getString(R.string.reconnection));
                    tvHintConnectingBluetooth.setText(getString(R.string.open_the_ble));
                    if (ble.isScanning()) {
                        ble.stopScan();
                    }
                }
            }
        });
    }

    public void checkBlueStatus() {
        // Without BLE support the screen finishes. With the adapter off it only shows hints and
        // waits for the status callback. Otherwise it goes straight to the permission check.
        if (!ble.isSupportBle(this)) {
            toast(getString(R.string.ble_not_supported));
            // finish() does not return from this method, so the enable check below still runs.
            finish();
        }

        if (!ble.isBleEnable()) {
            btnBleConnectStatus.setText(getString(R.string.reconnection));
            tvHintConnectingBluetooth.setText(getString(R.string.open_the_ble));
        } else {
            checkLocationPermission();
        }
    }

    /**
     * 检测权限
     */
    private void checkLocationPermission() {
        RxPermissions rxPermission = new RxPermissions(this);
        // Requests both location permissions together. RxPermissions emits one boolean that is
        // true only when all of them are granted, and RxUtil.lifeCycle binds the subscription to
        // the activity.
        rxPermission.request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                .compose(RxUtil.lifeCycle(mActivity))
                .subscribe(aBoolean -> {
                    //检测权限是否开启
                    if (aBoolean) {
                        //获取权限
                        //检测定位功能是否开启
                        if (GpsUtil.isOpen(mActivity, "该功能需要您先打开gps权限")) {
                            // Scanning starts only when the permissions are granted and location
                            // services are on; otherwise the GPS dialog offers the settings
                            // screen.
                            btnStartUsingThe.setEnabled(true);
                            ble.startScan(scanCallback);
                        } else {
                            openGpsPageDialog();
                        }
                    } else {
                        //禁止
                        btnStartUsingThe.setEnabled(false);
                        tvHintConnectingBluetooth.setText(getString(R.string.device_connection_failure2));
                        new ConfirmDialog(mActivity, 22,
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                    }
                                })
                                .showDialog();
                    }
                });
    }

    private BleScanCallback<BleRssiDevice> scanCallback = new BleScanCallback<BleRssiDevice>() {
        @Override
        public void onLeScan(final BleRssiDevice device, final int rssi, final byte[] scanRecord) {
            // The library's locker serialises access to bleRssiDevices with other holders of that
            // lock.
            synchronized (ble.getLocker()) {
                for (int i = 0; i < bleRssiDevices.size(); i++) {
                    BleRssiDevice bleRssiDevice = bleRssiDevices.get(i);
                    if (TextUtils.equals(bleRssiDevice.getBleAddress(), device.getBleAddress())) {
                        // A known address only refreshes its RSSI, and only when the value changed
                        // and more than 1000 ms have passed. With the last update at 5000 ms, a
                        // new value at 5800 ms is dropped and one at 6200 ms is stored. Then the
                        // method returns without calling connectBle.
                        if (bleRssiDevice.getRssi() != rssi && (System.currentTimeMillis() - bleRssiDevice.getRssiUpdateTime()) > 1000) {
                            bleRssiDevice.setRssiUpdateTime(System.currentTimeMillis());
                            bleRssiDevice.setRssi(rssi);
                        }
                        return;
                    }
                }
                // Only the first report of an address stores its parsed scan record, until rescan
                // empties the list.
                device.setScanRecord(ScanRecord.parseFromBytes(scanRecord));
                device.setRssi(rssi);

                bleRssiDevices.add(device);

                Log.e(TAG, "onLeScan bleRssiDevices.add(device)");
                // Every newly seen device triggers a connection pass. A non-matching device is
                // skipped while the scan is running.
                connectBle();
            }
        }

        @Override
        public void onScanFailed(int errorCode) {
            // Scan failures are only logged; nothing retries or changes the UI here.
            super.onScanFailed(errorCode);
            Log.e(TAG, "onScanFailed: " + errorCode);
        }
    };

    /**
     * Registered on connect and unregistered with cancelCallback in onDestroy.
     */
    private BleConnectCallback<BleDevice> connectCallback = new BleConnectCallback<BleDevice>() {
        @Override
        public void onConnectionChanged(final BleDevice device) {
            Log.e(TAG, "onConnectionChanged: " + device.getConnectionState() + Thread.currentThread().getName());
            // tvTitle serves as a check that the bound views still exist before any of them is
            // touched.
            if (tvTitle != null) {
                // Connected enables the start button. Connecting disables it. Disconnected
                // disables it and re-enables the status button so the user can reconnect.
                if (device.isConnected()) {
                    btnBleConnectStatus.setText(getString(R.string.connection_success));
                    tvHintConnectingBluetooth.setText(getString(R.string.ble_connection_success));
                    btnStartUsingThe.setEnabled(true);

                } else if (device.isConnecting()) {
                    btnBleConnectStatus.setText("连接中");
                    btnStartUsingThe.setEnabled(false);
                    tvHintConnectingBluetooth.setText(getString(R.string.ble_connection_on));
                } else if (device.isDisconnected()) {
                    btnBleConnectStatus.setText("重新连接");
                    btnBleConnectStatus.setEnabled(true);
                    btnStartUsingThe.setEnabled(false);
                    tvHintConnectingBluetooth.setText(getString(R.string.device_connection_failure));
                }
            }
        }

        @Override
        public void onConnectFailed(BleDevice device, int errorCode) {
            // Only the hint changes; the buttons keep whatever onConnectionChanged last set.
            super.onConnectFailed(device, errorCode);
            //发生连接错误
            tvHintConnectingBluetooth.setText(getString(R.string.device_connection_failure));
        }

        @Override
        public void onConnectCancel(final BleDevice device) {
            super.onConnectCancel(device);
            Log.e(TAG, "onConnectCancel: " + device.getBleName());
        }

        @Override
        public void onServicesDiscovered(final BleDevice device, final BluetoothGatt gatt) {
            super.onServicesDiscovered(device, gatt);
            Log.e(TAG, "onServicesDiscovered: " + device.getBleName());
            // Services are copied into a fresh list on the UI thread and shared through mViewData,
            // so sendCommandToDevice and the processor see the same list once discovery finishes.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    gattServices = new ArrayList<>();
                    gattServices.addAll(gatt.getServices());
                    mViewData.gattServices = gattServices;
                    Log.e(TAG, "onServicesDiscovered gattServices=======" + gattServices.size());
                    deviceIsConnectSuccess = true;
                }
            });
        }

        @Override
        public void onReady(BleDevice device) {
            super.onReady(device);
            // Notifications are enabled once the device is ready. Each value is turned into a hex
            // string and compared with the expected replies from
            // DataUtil.getDeviceCommandBackValue for indices 0, 1 and 2.
            myBle.enableNotify(device, true, new BleNotifyCallback<BleDevice>() {
                @Override
                public void onChanged(BleDevice device, final BluetoothGattCharacteristic characteristic) {
                    BleLog.e(TAG, "onChanged==uuid:" + characteristic.getUuid().toString());
                    BleLog.e(TAG, "onChanged==data:" + ByteUtils.toHexString(characteristic.getValue()));
                    // Handled on the UI thread because it toasts, shows dialogs and changes the
                    // button label.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Index 0 means the stamp finished; the confirmation dialog appears
                            // only when mViewData.isNeedUpload is set.
                            if (ByteUtils.toHexString(characteristic.getValue()).equals(DataUtil.getDeviceCommandBackValue(0))) {
                                System.out.println("SmartSealsActivity盖章成功");
                                toast("盖章成功");
                                if (mViewData.isNeedUpload) {
                                    List<String> files = new ArrayList<>();
                                    files.add(mViewData.takePicturePath);
                                    Logger.d(TAG, "uploadMultiFile");
                                    // The positive button shows the upload-success toast, opens
                                    // MainActivity and closes this screen; the negative button
                                    // only dismisses the dialog.
                                    new IosStyleDialog(mActivity)
                                            .builder()
                                            .setTitle("")
                                            .setMsg(mActivity.getString(R.string.seal_success))
                                            .setPositiveButton(mActivity.getString(R.string.back_home), new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    ToastUtils.showShort(mActivity.getString(R.string.upload_file_success));
                                                    MainActivity.open(mActivity);
                                                    mActivity.finish();
                                                }
                                            })
                                            .setNegativeButton(mActivity.getString(R.string.cancel), new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                }
                                            })
                                            .show();
                                }
                            } else if (ByteUtils.toHexString(characteristic.getValue()).equals(DataUtil.getDeviceCommandBackValue(1))) {
                                // Index 1 marks the seal as extended and index 2 as retracted, and
                                // refreshAllView then shows the opposite action. A value matching
                                // none of the three is only logged.
                                toast("伸出章模成功");
                                refreshAllView("isOutSeal");
                            } else if (ByteUtils.toHexString(characteristic.getValue()).equals(DataUtil.getDeviceCommandBackValue(2))) {
                                toast("缩回章模成功");
                                refreshAllView("isInSeal");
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

    public void refreshAllView(String statusCode) {
        // Maps a state to the next action label: isOutSeal offers retract and isInSeal offers
        // extend, while other values leave the text. A null value would throw, since a switch on a
        // String calls hashCode.
        switch (statusCode) {
            case "isOutSeal":
                btnStartUsingThe.setText("缩回章模");
                break;
            case "isInSeal":
                btnStartUsingThe.setText("伸出章模");
                break;
        }
    }

    /**
     * 重新扫描蓝牙
     */
    public void rescan() {
        // Clearing the list first makes every device reported again count as new, so each
        // re-report reaches connectBle again through onLeScan.
        if (ble != null) {
            //扫描的时候清了列表
            bleRssiDevices.clear();
            ble.startScan(scanCallback);
            Logger.d(TAG, "重新扫描蓝牙");
        }
    }

    /**
     * 向设备的写特征值发送指令
     *
     * @param pos 指令序号
     */
    public void sendCommandToDevice(int pos) {
        // Needs the gattServices list filled by onServicesDiscovered; before that the user is told
        // to check that the device is connected.
        if (!CommonUtils.isEmpty(gattServices)) {
            for (int i = 0; i < gattServices.size(); i++) {
                BluetoothGattService service = gattServices.get(i);
                // Service UUIDs are normalised by getRealUuid and trimmed before being compared
                // with 0xfff0, while characteristic UUIDs are compared with 0xfff3 without
                // trimming.
                String realUuid = com.sellevo.signedblock.seal_self_develop.Utils.getRealUuid(service.getUuid().toString()).trim();
                System.out.println("SmartSealsActivityUuid2:" + realUuid);
                if ("0xfff0".equals(realUuid)) {
                    System.out.println("SmartSealsActivity服务ID");
                    List<BluetoothGattCharacteristic> characteristics = service.getCharacteristics();
                    for (BluetoothGattCharacteristic characteristic : characteristics) {
                        System.out.println("SmartSealsActivity特征值 Uuid" + characteristic.getUuid());
                        System.out.println("SmartSealsActivity特征值22 Uuid" + com.sellevo.signedblock.seal_self_develop.Utils.getRealUuid(characteristic.getUuid().toString()));
                        if (com.sellevo.signedblock.seal_self_develop.Utils.getRealUuid(characteristic.getUuid().toString()).equals("0xfff3")) {
                            System.out.println("SmartSealsActivity特征值");
                            // The command for pos comes from DataUtil.getDeviceCommandKey as a hex
                            // string converted to bytes. Every matching characteristic in every
                            // matching service gets the write, and the reply arrives through the
                            // notify callback set up in onReady.
                            mProcessor.write(characteristic, null, ByteUtils.hexStr2Bytes(DataUtil.getDeviceCommandKey(pos)));
                        }
                    }
                }
            }
        } else {
            toast("请检查是否外部设备已连接");
        }
    }

    @Override
    public void onBackPressed() {
        // Does not call super; the processor's tips dialog decides whether to leave the screen.
        mProcessor.backTipsDialog();
    }

    /**
     * 接收返回来的数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results, including the REQUEST_GPS return from the location settings screen, go to the
        // processor after the base handling.
        mProcessor.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleanup follows the mode. Mode 0 cancels pending IO work and destroys the manager. Mode
        // 1 stops scanning, drops the status listener, ends any connect attempt or link and
        // unregisters connectCallback.
        if (inKindType == 0) {
            onUnsubscribe();
            TTCBLEManage.getInstance().onDestroy();
        }
        if (inKindType == 1) {
            Log.e(TAG, "onDestroy bleDevice: " + mViewData.jumpPage);
            if (ble.isScanning()) {
                ble.stopScan();
            }
            ble.setBleStatusCallback(null);
            if (bleDevice != null) {
                // A device still connecting is cancelled and a connected one is disconnected.
                // myBle is non-null here because connectBle sets it together with bleDevice.
                if (bleDevice.isConnecting()) {
                    myBle.cancelConnecting(bleDevice);
                    Log.e(TAG, "onDestroy cancelConnecting 111111");
                } else if (bleDevice.isConnected()) {
                    myBle.disconnect(bleDevice);
                    Log.e(TAG, "onDestroy disconnect 222222222");
                }
            }
            if (myBle != null) {
                myBle.cancelCallback(connectCallback);
                Log.e(TAG, "onDestroy connectCallback");
            }
        }
    }

    /**
     * 提示用户打开定位服务
     */
    private void openGpsPageDialog() {
        // Not cancelable, so the user must choose. "去设置" opens the system location screen with
        // request code REQUEST_GPS, and cancel closes this screen.
        new IosStyleDialog(mActivity)
                .builder()
                .setTitle("温馨提示")
                .setMsg("该功能需要您先打开gps权限")
                .setCancelable(false)
                .setPositiveButton("去设置", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        mActivity.startActivityForResult(intent, REQUEST_GPS);//此为设置完成后的回调
                    }
                })
                .setNegativeButton(mActivity.getString(R.string.cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .show();

    }
}
