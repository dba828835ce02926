/*
 * Holds the Bluetooth device, its GATT services, and the ids, flags and photo path for one
 * smart-seal session. All fields are public, and the reference fields without an initializer are
 * null until set.
 */
package com.sellevo.signedblock.view_data.seal;

import android.bluetooth.BluetoothGattService;

import cn.com.heaton.blelibrary.ble.model.BleDevice;

import java.util.List;

public class SmartSealsViewData {
    public String inKindLisense;
    public String mac;
    /**
     * gattServices has no initializer and is null until a service list is assigned.
     */
    public List<BluetoothGattService> gattServices;
    public BleDevice bleDevice;
    public String companyId;
    public String esealId;
    public String contractId;
    public boolean showTipsDialog;
    public String isType = "";
    public int jumpPage = 0;
    public String takePicturePath;
    /**
     * inKindType defaults to 0, and isNeedUpload defaults to false.
     */
    public int inKindType = 0;  //物联设备类型
    public boolean isNeedUpload = false;  //判断是否需要上传
}
