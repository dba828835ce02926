/*
 * Runs a seal-stamping screen that reaches the stamping device by one of two Bluetooth paths,
 * chosen by the inKindType intent extra. When inKindType is 1, initData connects through the Ble
 * library to the device passed in the intent. The connect callback then replaces gattServices with
 * the discovered services and enables notifications. sendCommandToDevice writes a command to
 * characteristic 0xfff3 of service 0xfff0, and each notified reply is matched against DataUtil
 * codes and shown as a toast. For any other value, a TTCBLEManage listener is registered, and
 * clickZgjToUseSeal runs commonStamp in an Rx stream whose status decides whether the picture is
 * uploaded. onDestroy tears down one path or the other depending on mViewData.jumpPage.
 */
package com.sellevo.signedblock.activity.seal;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.os.Bundle;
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
import cn.com.heaton.blelibrary.ble.model.BleDevice;
import cn.com.heaton.blelibrary.ble.utils.ByteUtils;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.shjysoft.zgj.TTCBLEManage;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.zgj.BaseBean;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.event_processor.seal.ClickUseSealEventProcessor;
import com.sellevo.signedblock.seal_self_develop.Utils;
import com.sellevo.signedblock.utils.CommonUtils;
import com.sellevo.signedblock.utils.DataUtil;
import com.sellevo.signedblock.utils.Logger;
import com.sellevo.signedblock.utils.StatusBarUtil;
import com.sellevo.signedblock.view_data.seal.ClickUseSealViewData;
import com.sellevo.signedblock.view_model.seal.ClickUseSealViewModel;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Clicks are forwarded to ClickUseSealEventProcessor, and clickZgjToUseSeal and
 * clickSelfDevelopedToUseSeal are the public entry points for the two stamping paths.
 */
public class ClickUseSealActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView mTitle;
    @BindView(R.id.btn_click_to_use_seal)
    Button btnClickToUseSeal;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_finished)
    ImageView ivFinished;
    /**
     * The view model, processor and view data are built when the field is initialised, with this
     * activity passed in, and are handed out through the getters below.
     */
    private ClickUseSealViewModel mViewModel = new ClickUseSealViewModel(this);
    private ClickUseSealEventProcessor mProcessor = new ClickUseSealEventProcessor(this);
    private ClickUseSealViewData mViewData = new ClickUseSealViewData();
    /**
     * Set only on the inKindType 1 path and null otherwise, which is why onDestroy checks it
     * before touching the connection.
     */
    private BleDevice bleDevice;
    private Ble<BleDevice> myBle;
    private static final String TAG = "ClickUseSealActivity";
    /**
     * On the inKindType 1 path this starts as the list from the intent and is replaced after
     * service discovery; sendCommandToDevice reads it on every stamp click.
     */
    private List<BluetoothGattService> gattServices;
    private int inKindType;//1 表示自研章管家发送的盖章请求 0 表示智管家发送的盖章请求

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBaseToolbar.setVisibility(View.GONE);
        ImmersionBar.with(this).titleBar(toolbar).init();
        StatusBarUtil.setAndroidNativeLightStatusBar(this, true);
        mTitle.setText("智能用印");

        initZgjManage(mActivity);
    }

    public ClickUseSealViewModel getViewModel() {
        return mViewModel;
    }

    public ClickUseSealEventProcessor getProcessor() {
        return mProcessor;
    }

    public ClickUseSealViewData getViewData() {
        return mViewData;
    }

    @Override
    protected void initData() {
        mViewModel.init();
        // A missing extra reads as 0, so the TTCBLEManage path is the default.
        inKindType = getIntent().getIntExtra("inKindType", 0);
        if (inKindType == 1) {
            gattServices = new ArrayList<>();
            ////---------- 表示自研章管家发送的盖章请求   start------
            myBle = Ble.getInstance();
            bleDevice = getIntent().getParcelableExtra("device");
            gattServices = getIntent().getParcelableArrayListExtra("gattServices");
            Log.e(TAG, "bleDevice: " + bleDevice);
            Log.e(TAG, "gattServices: " + gattServices);
            // Without a device no connection is started, and notifications and service discovery
            // never happen.
            if (bleDevice == null) return;
            myBle.connect(bleDevice, connectCallback);
        } else {
            initZgjListener();
        }
    }

    /**
     * Kept in a field so onDestroy can pass the same instance to cancelCallback.
     */
    private BleConnectCallback<BleDevice> connectCallback = new BleConnectCallback<BleDevice>() {
        @Override
        public void onConnectionChanged(BleDevice device) {
            Log.e(TAG, "onConnectionChanged: " + device.getConnectionState() + Thread.currentThread().getName());
            if (device.isConnected()) {
                toast("已连接");
            } else if (device.isConnecting()) {
                toast("连接中");
            } else if (device.isDisconnected()) {
                toast("未连接");
            }
        }

        @Override
        public void onConnectFailed(BleDevice device, int errorCode) {
            super.onConnectFailed(device, errorCode);
            toast("连接异常，异常状态码:" + errorCode);
        }

        @Override
        public void onConnectCancel(BleDevice device) {
            super.onConnectCancel(device);
            Log.e(TAG, "onConnectCancel: " + device.getBleName());
        }

        @Override
        public void onServicesDiscovered(BleDevice device, BluetoothGatt gatt) {
            super.onServicesDiscovered(device, gatt);
            // Services are appended on the UI thread, so sendCommandToDevice, which runs from a
            // click on the same thread, never reads the list while it is being filled. The list is
            // cleared first, so services passed in the intent are replaced by the discovered ones.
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
            // Each notified value is compared on the UI thread against reply codes 0, 1 and 2 from
            // DataUtil; these are the same indices that sendCommandToDevice passes to
            // getDeviceCommandKey.
            myBle.enableNotify(device, true, new BleNotifyCallback<BleDevice>() {
                @Override
                public void onChanged(BleDevice device, BluetoothGattCharacteristic characteristic) {
                    BleLog.e(TAG, "onChanged==uuid:" + characteristic.getUuid().toString());
                    BleLog.e(TAG, "onChanged==data:" + ByteUtils.toHexString(characteristic.getValue()));
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The value is turned into a hex string and compared with each reply
                            // code in turn. A value matching none of them gets no toast and is
                            // only logged below.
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
     * Every callback of this listener only logs; the stamping result on this path comes from the
     * commonStamp return value instead.
     */
    private void initZgjListener() {
        TTCBLEManage.getInstance().setInstructionListen(new TTCBLEManage.InstructionListen() {
            //支架状态响应通知
            @Override
            public void bracketCallBack(String string) {
                Logger.d(TAG, "章管家=========== bracketCallBack：支架应答 ");
                Logger.d(TAG, "章管家=========== bracketCallBack 返回日志： " + string);
            }

            //蓝牙断连
            @Override
            public void bluetoothDisconnect(String msg) {
                Logger.d(TAG, "章管家=========== bluetoothDisconnect " + msg);
            }

            @Override
            public void instructionCallBack(String s) {
                Logger.d(TAG, "章管家=========== instructionCallBack：支架应答 ");
                Logger.d(TAG, "章管家=========== instructionCallBack：返回日志 " + s);
            }
        });
    }

    /**
     * The back icon and the stamp button both pass the clicked view to the processor's onClick.
     */
    @OnClick({R.id.iv_back, R.id.btn_click_to_use_seal})
    public void click(View v) {
        mProcessor.onClick(v);
    }


    public void clickZgjToUseSeal() {//智管家用印流程
        // commonStamp is called inside subscribe, and its string result is emitted once before
        // completion; a thrown exception reaches onError instead.
        addSubscription(Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                emitter.onNext(TTCBLEManage.getInstance().commonStamp());
                emitter.onComplete();
            }
        }), new Observer<String>() {
            // A new observer is made on each call, so this flag starts false every time and
            // carries the onNext outcome into onComplete.
            private boolean stamped;

            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(String str) {
                BaseBean baseBean = JSON.parseObject(str, BaseBean.class);
                // Only the status "1" counts as success. Any other status, including null,
                // disables the stamp button, and onComplete then skips the upload.
                if (TextUtils.equals(baseBean.getStatus(), "1")) {
                    stamped = true;
                    btnClickToUseSeal.setEnabled(true);
                    Logger.d(TAG, "章管家=========== 已连接");
                } else {
                    Logger.d(TAG, "章管家=========== 连接失败");
                    btnClickToUseSeal.setEnabled(false);
                }
                Logger.d(TAG, "章管家=========== 返回日志：next" + str);
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                Logger.d(TAG, "章管家=========== onError" + e);
            }

            // onComplete follows onNext on every normal run; the success toast and photo upload
            // happen only when the status was "1". After onError, onComplete is not called, so
            // there is no upload.
            @Override
            public void onComplete() {
                Logger.d(TAG, "章管家=========== onComplete");
                if (!stamped) {
                    return;
                }
                toast("盖章成功");
                // The upload list always holds exactly one entry, the path stored in
                // mViewData.takePicturePath.
                List<String> files = new ArrayList<>();
                files.add(mViewData.takePicturePath);
                getViewModel().uploadMultiFile((ClickUseSealActivity) mActivity,files,true);
            }
        });
    }

    public void clickSelfDevelopedToUseSeal() {//自研用印流程
        // Command index 0 is the stamp command; its reply code 0 produces the success toast in the
        // notify callback.
        sendCommandToDevice(0);
    }

    /**
     * Walks the services, normalises each UUID with Utils.getRealUuid and matches the service
     * against "0xfff0". In each matching service it writes to every characteristic whose
     * normalised UUID is "0xfff3". The bytes written are getDeviceCommandKey(type) decoded from
     * hex, so a single call can write more than once if several services or characteristics match.
     */
    private void sendCommandToDevice(int type) {
        if (!CommonUtils.isEmpty(gattServices)) {
            for (BluetoothGattService service : gattServices) {
                // The service UUID is trimmed before comparison; the characteristic UUID below is
                // compared without trimming.
                String sUuid = Utils.getRealUuid(service.getUuid().toString()).trim();
                System.out.println(TAG + "Uuid2:" + sUuid);
                if ("0xfff0".equals(sUuid)) {
                    System.out.println(TAG + "服务ID");
                    List<BluetoothGattCharacteristic> myGattCharacteristics = service.getCharacteristics();      //获取此服务里的特征值
                    for (BluetoothGattCharacteristic myGattCharacteristic : myGattCharacteristics) {                   //遍历特征值
                        System.out.println(TAG + "特征值 Uuid" + myGattCharacteristic.getUuid());
                        System.out.println(TAG + "特征值22 Uuid" + Utils.getRealUuid(myGattCharacteristic.getUuid().toString()));
                        if (Utils.getRealUuid(myGattCharacteristic.getUuid().toString()).equals("0xfff3")) {//写入的特征值
                            System.out.println(TAG + "成功============");
                            BluetoothGattCharacteristic characteristic = myGattCharacteristic;
                            mProcessor.write(characteristic, null, ByteUtils.hexStr2Bytes(DataUtil.getDeviceCommandKey(type)));
                        }
                    }
                }
            }
        } else {
            // An empty service list means nothing is written, and the user only sees this toast.
            toast("gattServices 为空");
        }
    }

    @Override
    public void onBackPressed() {
        // The processor's tips dialog is requested after the default back handling has already
        // run.
        super.onBackPressed();
        mProcessor.showTipsDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A jumpPage of 87 selects the Ble teardown. Any other value drops the Rx subscriptions
        // and shuts down TTCBLEManage, so only one of the two paths is cleaned up.
        if (mViewData.jumpPage == 87) {
            if (bleDevice != null) {
                // A pending connection is cancelled and a live one is disconnected; a device in
                // neither state is left as it is.
                if (bleDevice.isConnecting()) {
                    myBle.cancelConnecting(bleDevice);
                } else if (bleDevice.isConnected()) {
                    myBle.disconnect(bleDevice);
                }
            }
            if (myBle != null) {
                // Removes the same callback instance that initData passed to connect.
                myBle.cancelCallback(connectCallback);
            }
        }else {
            onUnsubscribe();
            TTCBLEManage.getInstance().onDestroy();//断开连接
        }
    }

    @Override
    protected void initEvent() {
    }

    public void refreshAllView() {
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_click_use_seal;
    }
}
