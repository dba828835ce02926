/*
 * Holds a Bluetooth device object and the ids and flags linked to one smart-seal session.
 */
package com.sellevo.signedblock.view_data.seal;

import cn.com.heaton.blelibrary.ble.model.BleDevice;

public class SmartSealsTwoViewData {
    public String inKindLisense;
    public String mac;
    /**
     * BleDevice comes from the heaton BLE library, and this field is null until a device is
     * assigned.
     */
    public BleDevice bleDevice;
    public String companyId;
    public String esealId;
    public String contractId;
    public boolean showTipsDialog;
    /**
     * isType starts empty, and jumpPage is set to 0 explicitly, which matches the int default.
     */
    public String isType = "";
    public int jumpPage = 0;
}
