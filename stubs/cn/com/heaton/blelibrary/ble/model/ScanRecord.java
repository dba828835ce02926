// Stand-in for the BLE library cn.com.heaton.blelibrary (not served): lets the app's code run; finds and connects no devices.
package cn.com.heaton.blelibrary.ble.model;

/** Advertising data of a scanned device, kept as received. */
public final class ScanRecord {
    private final byte[] bytes;

    private ScanRecord(byte[] bytes) {
        this.bytes = bytes;
    }

    public static ScanRecord parseFromBytes(byte[] scanRecord) {
        return scanRecord == null ? null : new ScanRecord(scanRecord.clone());
    }
}
