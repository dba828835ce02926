package com.sellevo.signedblock.seal_self_develop;

import cn.com.heaton.blelibrary.ble.model.BleDevice;
import cn.com.heaton.blelibrary.ble.model.ScanRecord;

/**
 * A scanned BLE device with its last RSSI, when that RSSI was taken and its scan record.
 */
public class BleRssiDevice extends BleDevice {
    private ScanRecord scanRecord;
    private int rssi;
    private long rssiUpdateTime;

    /**
     * Address and name go to BleDevice. The scan record, RSSI and its time stay null, 0 and 0
     * until set.
     */
    public BleRssiDevice(String address, String name) {
        super(address, name);
    }

    public void setScanRecord(ScanRecord scanRecord) { this.scanRecord = scanRecord; }
    public int getRssi() { return rssi; }
    public void setRssi(int rssi) { this.rssi = rssi; }
    public long getRssiUpdateTime() { return rssiUpdateTime; }
    public void setRssiUpdateTime(long rssiUpdateTime) { this.rssiUpdateTime = rssiUpdateTime; }
}
