/*
 * Handles clicks and returned results for the seal-use screen on behalf of SmartSealsActivity. It
 * keeps no state of its own: it reads and writes the activity's view data and calls the activity's
 * device methods. Most actions branch on inKindType: value 1 goes through sendCommandToDevice, and
 * any other value goes through connectZgjDevice with a mode number. A start click with no isType
 * and a jumpPage other than 78 opens the camera. The photo returns under request code 188 and,
 * after location permission, either shows a preview dialog or opens ClickUseSealActivity. A QR
 * scan returns under 11002 and stores a MAC, and write sends bytes to the first connected BLE
 * device.
 */
package com.sellevo.signedblock.event_processor.seal;

import android.Manifest;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import cn.com.heaton.blelibrary.ble.Ble;
import cn.com.heaton.blelibrary.ble.callback.BleWriteCallback;
import cn.com.heaton.blelibrary.ble.callback.BleWriteDescCallback;
import cn.com.heaton.blelibrary.ble.model.BleDevice;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.CaptureActivity;
import com.sellevo.signedblock.activity.MainActivity;
import com.sellevo.signedblock.activity.seal.ClickUseSealActivity;
import com.sellevo.signedblock.activity.seal.SmartSealsActivity;
import com.sellevo.signedblock.dialog.ConfirmDialog;
import com.sellevo.signedblock.dialog.IosStyleDialog;
import com.sellevo.signedblock.dialog.ShowImgDialog;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.utils.CommonUtils;
import com.sellevo.signedblock.utils.DataUtil;
import com.sellevo.signedblock.utils.YqlIntentUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class SmartSealsEventProcessor {

    /**
     * Host activity passed to the constructor; every value these handlers read or change is held
     * in its view data, not in this class.
     */
    SmartSealsActivity mActivity;

    public SmartSealsEventProcessor(SmartSealsActivity activity) {
        mActivity = activity;
    }

    /**
     * Dispatches by view id; ids not listed fall to default and do nothing.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                backTipsDialog();
                break;
            case R.id.btn_ble_connect_status:
                // For inKindType 1, a rescan starts only after location permission is granted.
                // Other types call connectZgjDevice(0) at once, with no permission request here.
                if (mActivity.getViewData().inKindType == 1) {//自研设备
                    RxPermissions rxPermissions = new RxPermissions(mActivity);
                    rxPermissions.request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                            .compose(RxUtil.lifeCycle(mActivity))
                            .subscribe(granted -> {
                                if (granted) { // 在android 6.0之前会默认返回true
                                    //有定位权限
                                    mActivity.rescan();

                                } else { //无定位权限
                                    // The ConfirmDialog has an empty click handler, so it only
                                    // informs the user and triggers nothing.
                                    new ConfirmDialog(mActivity, 22, view -> {
                                    }).showDialog();
                                }
                            });
                } else {//非自研设备
                    mActivity.connectZgjDevice(0);
                }
                break;
            case R.id.btn_start_using_the:
                // Uses the same inKindType split as the connect button, but for the start action.
                if (mActivity.getViewData().inKindType == 1) {//自研设备
                    selfDevelopDevice();
                } else {//非自研设备
                    connectZgjDevice();
                }
                break;
            case R.id.ll_layout_hint://扫码
                // The camera permission gates CaptureActivity; its result comes back through
                // onActivityResult under request code 11002, where the scanned text becomes the
                // MAC.
                RxPermissions rxPermissions = new RxPermissions(mActivity);
                rxPermissions.request(Manifest.permission.CAMERA)//请求相机权限
                        .compose(RxUtil.lifeCycle(mActivity))
                        .subscribe(granted -> {
                            if (granted) {
                                //跳转到扫描界面
                                Intent mIntent = new Intent(mActivity, CaptureActivity.class);
                                mIntent.putExtra("mClassType", "Home");
                                mActivity.startActivityForResult(mIntent, 11002);
                            } else {
                                Toast.makeText(mActivity, "请至权限中心打开本应用的相机访问权限", Toast.LENGTH_LONG).show();
                            }
                        });
                break;
            default:
                break;
        }

    }

    /***
     * 是否显示返回弹窗
     */
    public void backTipsDialog() {
        // When showTipsDialog is true, confirming opens MainActivity and finishes this screen, and
        // cancel leaves it open. When it is false, the screen finishes at once with no prompt.
        if (mActivity.getViewData().showTipsDialog) {
            new IosStyleDialog(mActivity).builder()
                    .setTitle("")
                    .setMsg(mActivity.getString(R.string.stop_seal_tips))
                    .setPositiveButton(mActivity.getString(R.string.back_home), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            MainActivity.open(mActivity);
                            mActivity.finish();
                        }
                    })
                    .setNegativeButton(mActivity.getString(R.string.cancel), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    }).show();
        } else {
            mActivity.finish();
        }
    }

    /***
     * 连接自研的设备
     */
    private void selfDevelopDevice(){
        // An empty isType means the normal use flow. If jumpPage is 78, command 0 is sent at once;
        // otherwise the user must take a photo first, and command 0 is sent later from the photo
        // preview dialog.
        if (CommonUtils.isEmpty(mActivity.getViewData().isType)) {
            if (mActivity.getViewData().jumpPage == 78) {
                mActivity.sendCommandToDevice(0);
            } else {
                ToastUtils.showLong("若使用物电章,请先拍照再用印盖章");
                takePicture();//拍照
            }
        } else {
            // With isType set, the command comes from the button's current label rather than
            // isType: the "伸出章模" label sends 1 and "缩回章模" sends 2. Any other label sends nothing.
            if (mActivity.btnStartUsingThe.getText().toString().equals("伸出章模")) {//若此时也章是缩回状态时
                mActivity.sendCommandToDevice(1);
            } else if (mActivity.btnStartUsingThe.getText().toString().equals("缩回章模")) {//若此时也章是拨出状态时
                mActivity.sendCommandToDevice(2);
            }
        }
    }

    /***
     * 连接非自研的蓝牙设备
     */
    private void connectZgjDevice() {
        // Mirrors selfDevelopDevice for other device types; jumpPage 78 connects with mode 3
        // instead of forcing a photo.
        if (CommonUtils.isEmpty(mActivity.getViewData().isType)) {
            if (mActivity.getViewData().jumpPage == 78) {
                mActivity.connectZgjDevice(3);
            } else {
                ToastUtils.showLong("若使用物电章,请先拍照再用印盖章");
                takePicture();//拍照
            }
        } else {
            // These strings are the isType values that UninstallSealEventProcessor passes when it
            // opens SmartSealsActivity: "isOutSeal" gives mode 1 and "isInSeal" gives mode 2. Any
            // other non-empty value does nothing.
            if (mActivity.getViewData().isType.equals("isOutSeal")) {//如果是伸出章模，就实现伸出功能
                mActivity.connectZgjDevice(1);
            } else if (mActivity.getViewData().isType.equals("isInSeal")) {//如果是收回章模，就实现收回功能
                mActivity.connectZgjDevice(2);
            }
        }
    }

    /***
     * 页面返回值
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        //蓝牙相关页面返回后重新检查蓝牙状态
        if (requestCode == 2
                || requestCode == 4) {
            // Runs before the null-data check, so Bluetooth status is re-checked for request codes
            // 2 and 4 even when the returned page sends back no intent.
            mActivity.checkBlueStatus();
        }

        // Both handled cases below need the returned intent, so a result without one ends here.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case 188:
                //拍照
                ArrayList<String> selectList = YqlIntentUtils.convertOpenCompressPhotoSelectorResult(data);
                // An empty selection returns before takePicturePath is touched, so any earlier
                // path stays in view data.
                if (CommonUtils.isEmpty(selectList)) {
                    return;
                }
                // Only the first selected path is used. It is stored in view data before the
                // location request, so it is kept even if permission is then denied.
                String takePicturePath = selectList.get(0);
                mActivity.getViewData().takePicturePath = takePicturePath;
                LogUtils.d("拍照 takePicturePath=  " + takePicturePath);

                RxPermissions rxPermissions = new RxPermissions(mActivity);
                rxPermissions.request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                        .compose(RxUtil.lifeCycle(mActivity))
                        .subscribe(granted -> {
                            if (granted) { // 在android 6.0之前会默认返回true
                                //有定位权限
                                if (mActivity.getViewData().inKindType == 1) {//自研设备
                                    // In the preview dialog, type 1 retakes the photo, which loops
                                    // back through takePicture and request code 188. Type 2 sends
                                    // command 0 and sets isNeedUpload; other type values are
                                    // ignored.
                                    new ShowImgDialog(mActivity, takePicturePath, new ShowImgDialog.SelectCallback() {
                                        @Override
                                        public void selectCallbackType(int type) {
                                            if (type == 1) {
                                                takePicture();
                                            } else if (type == 2) {
                                                mActivity.sendCommandToDevice(0);
                                                mActivity.getViewData().isNeedUpload = true;
                                            }
                                        }
                                    }).showDialog();
                                } else {
                                    // Other device types pass the photo path and the view-data
                                    // ids, including the scanned mac, to ClickUseSealActivity.
                                    // This screen is not finished.
                                    Intent intent = new Intent();
                                    intent.setClass(mActivity, ClickUseSealActivity.class);//点击用印
                                    intent.putExtra("takePicturePath", takePicturePath);
                                    intent.putExtra("esealId", mActivity.getViewData().esealId);
                                    intent.putExtra("companyId", mActivity.getViewData().companyId);
                                    intent.putExtra("contractId", mActivity.getViewData().contractId);
                                    intent.putExtra("mac", mActivity.getViewData().mac);
                                    intent.putExtra("inKindType", mActivity.getViewData().inKindType);
                                    mActivity.startActivity(intent);
                                }
                            } else { //无定位权限
                                // As in the connect flow, denied location only shows an
                                // informational dialog, and the photo path stays stored.
                                new ConfirmDialog(mActivity, 18, view -> {
                                }).showDialog();
                            }
                        });
                break;
            case 11002:
                Bundle extras = data.getExtras();
                extras.getInt("result_type");
                // Only result_string drives the outcome. An empty scan shows a toast and leaves
                // the stored mac unchanged.
                String scanStringResult = extras.getString("result_string");
                String macAddress;
                if (CommonUtils.isEmpty(scanStringResult)) {
                    ToastUtils.showShort("扫描结果为空");
                    return;
                }
                // The scanned text is turned into a MAC by DataUtil.judgeMacAddress and saved as
                // view-data mac, the value later forwarded to ClickUseSealActivity.
                macAddress = DataUtil.judgeMacAddress(scanStringResult);
                mActivity.getViewData().mac = macAddress;

                LogUtils.e("onActivityResult", "----scanStringResult:" + scanStringResult);
                LogUtils.e("onActivityResult", "----macAddress:" + mActivity.getViewData().mac);
                break;
            default:
                break;
        }
    }

    /***
     * 拍照
     */
    public void takePicture() {

        // The camera opens only when the permission is granted; a denial or a stream error
        // shows the toast.
        new RxPermissions(mActivity)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                            if (!granted) {
                                ToastUtils.showShort(R.string.please_open_permission);
                                return;
                            }
                            // Opens the camera for a single image with compression on. The result
                            // returns to onActivityResult under request code 188, the case that
                            // stores the photo path.
                            PictureSelector.create(mActivity)
                                    .openCamera(PictureMimeType.ofImage())
                                    .compressQuality(60)            // 图片压缩后输出质量 0~ 100
                                    .compress(true)
                                    .forResult(188);
                        },
                        e -> ToastUtils.showShort(R.string.please_open_permission));

    }

    /**
     * write指令数据</br>
     *
     * @param characteristic 特征
     * @param descriptor     可以为空，如果传null就是write特征
     * @param wbytes         写入的指令数据
     */
    public void write(BluetoothGattCharacteristic characteristic, BluetoothGattDescriptor descriptor, byte[] wbytes) {
        // Only the first connected device receives the bytes. If none is connected, the UUIDs are
        // still read but nothing is written and no message is shown.
        List<BleDevice> devices = Ble.getInstance().getConnectedDevices();

        UUID cUuid;
        UUID sUuid;
        // cUuid takes the service UUID and sUuid the characteristic UUID, and both write paths
        // receive them in that order.
        cUuid = characteristic.getService().getUuid();
        sUuid = characteristic.getUuid();

        if (!devices.isEmpty()) {//ble设备已连接，发送数据

            BleDevice bleDevice = devices.get(0);
            // The descriptor is only used for its UUID, which writeDes reads and adds to the
            // service and characteristic pair.
            if (descriptor == null) {//当descriptor为null的时候，就是向characteristic写数据
                writeChar(bleDevice, wbytes, cUuid, sUuid);
            } else {//否则就是向descriptor写数据
                writeDes(bleDevice, wbytes, cUuid, sUuid, descriptor);
            }
        }
    }

    /**
     * Writes through the Ble singleton by service and characteristic UUID. Success shows a
     * "connected" toast, and failure shows the numeric failType reported by the library.
     */
    public void writeChar(BleDevice device, byte[] wbytes, UUID cUuid, UUID sUuid) {
        Ble.getInstance().writeByUuid(device, wbytes, cUuid, sUuid, new BleWriteCallback<BleDevice>() {
            @Override
            public void onWriteSuccess(BleDevice device, BluetoothGattCharacteristic characteristic) {
                ToastUtils.showShort("设备连接成功");
            }

            @Override
            public void onWriteFailed(BleDevice device, int failType) {
                super.onWriteFailed(device, failType);
                ToastUtils.showShort("设备连接失败:" + failType);
            }
        });
    }

    /**
     * Descriptor variant of writeChar: the same UUID pair plus the descriptor's UUID, with the
     * same success and failure toasts.
     */
    public void writeDes(BleDevice device, byte[] wbytes, UUID cUuid, UUID sUuid, BluetoothGattDescriptor descriptor) {
        Ble.getInstance().writeDesByUuid(device, wbytes, cUuid, sUuid, descriptor.getUuid(), new BleWriteDescCallback<BleDevice>() {
            @Override
            public void onDescWriteSuccess(BleDevice device, BluetoothGattDescriptor descriptor) {
                super.onDescWriteSuccess(device, descriptor);
                ToastUtils.showShort("设备连接成功");
            }

            @Override
            public void onDescWriteFailed(BleDevice device, int failType) {
                super.onDescWriteFailed(device, failType);
                ToastUtils.showShort("设备连接失败" + failType);
            }
        });
    }
}
