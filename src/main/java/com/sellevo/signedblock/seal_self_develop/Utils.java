package com.sellevo.signedblock.seal_self_develop;

import java.util.Locale;

/**
 * BLE helpers for the smart seal.
 */
public class Utils {
    private static final String BASE_UUID_SUFFIX = "-0000-1000-8000-00805f9b34fb";

    /**
     * Shortens a Bluetooth base UUID to its 16-bit form, e.g. "0000fff0-0000-1000-8000-00805f9b34fb"
     * gives "0xfff0". Other UUIDs are returned in lower case as they are.
     */
    public static String getRealUuid(String uuid) {
        if (uuid == null) return "";
        String lower = uuid.trim().toLowerCase(Locale.ROOT);
        // 36 is the hyphenated length. A base UUID whose first four digits are not 0000 is 32-bit
        // and is returned whole.
        if (lower.length() == 36 && lower.startsWith("0000") && lower.endsWith(BASE_UUID_SUFFIX)) {
            return "0x" + lower.substring(4, 8);
        }
        return lower;
    }
}
