/*
 * Handles the seal-use screen's buttons and sends raw bytes to a connected Bluetooth LE device.
 * The use-seal button first requests fine location permission, then calls one of two activity
 * methods chosen by the view data's jumpPage; a denial shows a ConfirmDialog instead. Back either
 * asks for confirmation or finishes directly, depending on the showTipsDialog flag. write picks
 * the first connected device from the Ble singleton and hands off to writeChar or writeDes, whose
 * callbacks report the outcome only as toasts.
 */
package com.sellevo.signedblock.event_processor.seal;

import android.Manifest;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.view.View;

import cn.com.heaton.blelibrary.ble.Ble;
import cn.com.heaton.blelibrary.ble.callback.BleWriteCallback;
import cn.com.heaton.blelibrary.ble.callback.BleWriteDescCallback;
import cn.com.heaton.blelibrary.ble.model.BleDevice;

import com.blankj.utilcode.util.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.MainActivity;
import com.sellevo.signedblock.activity.seal.ClickUseSealActivity;
import com.sellevo.signedblock.dialog.ConfirmDialog;
import com.sellevo.signedblock.dialog.IosStyleDialog;
import com.sellevo.signedblock.network.RxUtil;

import java.util.List;
import java.util.UUID;

public class ClickUseSealEventProcessor {
    private ClickUseSealActivity mActivity;

    public ClickUseSealEventProcessor(ClickUseSealActivity activity) {
        mActivity = activity;
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_click_to_use_seal:
                new RxPermissions(mActivity)
                        .request(Manifest.permission.ACCESS_FINE_LOCATION)
                        .compose(RxUtil.lifeCycle(mActivity))
                        .subscribe(granted -> {
                            if (granted) {
                                // 申请权限成功
                                if(mActivity.getViewData().jumpPage==87){
                                    mActivity.clickSelfDevelopedToUseSeal();

                                }else {
                                    mActivity.clickZgjToUseSeal();

                                }


                            } else {
                                // On denial only the dialog of type 18 is shown, with a callback
                                // that does nothing, so the use-seal flow does not start.
                                new ConfirmDialog(mActivity, 18, (v1) -> {
                                }).showDialog();
                            }
                        });
                break;
            case R.id.iv_back:
                showTipsDialog();

                break;
            default:
                break;
        }
    }

    public void showTipsDialog() {

        // When the flag is set, leaving needs confirmation: the positive button opens MainActivity
        // and finishes this screen, while cancel just closes the dialog and stays. When the flag
        // is clear the screen finishes at once.
        if (mActivity.getViewData().showTipsDialog) {
            new IosStyleDialog(mActivity).builder().setTitle("")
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
                        public void onClick(View v) {

                        }
                    }).show();
        } else {
            mActivity.finish();
        }
    }
    public void write(BluetoothGattCharacteristic bluetoothGattCharacteristic, BluetoothGattDescriptor bluetoothGattDescriptor, byte[] contentData){
        List<BleDevice> connectedDevices = Ble.getInstance().getConnectedDevices();
        // Service and characteristic UUIDs both come from the given characteristic, so it must
        // belong to a service.
        UUID uuid_service = bluetoothGattCharacteristic.getService().getUuid();
        UUID uuid_write = bluetoothGattCharacteristic.getUuid();
        // With no connected device nothing is written and no toast appears; with several, only the
        // first in the list receives the data. A null descriptor means the characteristic alone is
        // written.
        if (!connectedDevices.isEmpty()){
            // 只写Characteristic
            if (bluetoothGattDescriptor==null){
                // 获取连接成功后的设备给writeByUuid方法
                writeChar(connectedDevices.get(0),contentData,uuid_service,uuid_write);
            }else {
                // 写Characteristic以及写该Characteristic下的Descriptor
                writeDes(connectedDevices.get(0),contentData,uuid_service,uuid_write,bluetoothGattDescriptor);

            }

        }
    }

    /**
     * 写Characteristic
     */
    public void writeChar(BleDevice device,byte[] contentData,UUID uuid_service,UUID uuid_write) {
        // 获取连接成功后的设备给writeByUuid方法
        Ble.getInstance().writeByUuid(
                device, // 连接成功后的设备
                contentData, // 写入的数据
                uuid_service, // 包含该特征的服务
                uuid_write, // 该特征的UUID
                new BleWriteCallback<BleDevice>() {

                    // The failure toast includes the library's failure code so different causes
                    // can be told apart.
                    @Override
                    public void onWriteFailed(BleDevice device, int failedCode) {
                        super.onWriteFailed(device, failedCode);
                        ToastUtils.showShort("写入特征失败:" + failedCode);
                    }

                    @Override
                    public void onWriteSuccess(BleDevice device, BluetoothGattCharacteristic characteristic) {
                        ToastUtils.showShort("写入特征成功");
                    }

                }
        );
    }
    /**
     * 写Characteristic下的Descriptor
     */
    public void writeDes(BleDevice device,byte[] contentData,UUID uuid_service,UUID uuid_write,BluetoothGattDescriptor descriptor) {



        // The descriptor is addressed by its UUID together with the service and characteristic
        // UUIDs, and the outcome reaches the user only through the toasts in the callback.
        Ble.getInstance().writeDesByUuid(
                device,
                contentData, // 写入的数据
                uuid_service, // 包含该特征的服务
                uuid_write, // 该特征的UUID
                descriptor.getUuid(), // 写入的特征下的描述的UUID
                new BleWriteDescCallback<BleDevice>() {

                    @Override
                    public void onDescWriteFailed(BleDevice device, int failedCode) {
                        super.onDescWriteFailed(device, failedCode);
                        ToastUtils.showShort("写入描述失败:" + failedCode);
                    }

                    @Override
                    public void onDescWriteSuccess(BleDevice device, BluetoothGattDescriptor descriptor) {
                        super.onDescWriteSuccess(device, descriptor);
                        ToastUtils.showShort("写入描述成功" );
                    }
                }
        );


    }
}
