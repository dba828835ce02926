package com.sellevo.signedblock.utils.sm2util;

/**
 * Hex helpers for the SM2 keys and ciphertexts.
 */
public class Util {

    /** "0402F9..." -> bytes; the text must have an even number of hex digits. */
    public static byte[] hexToByte(String hex) {
        if (hex == null || hex.length() % 2 != 0) {
            throw new IllegalArgumentException("hex string must have an even length");
        }
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; i++) {
            // Character.digit accepts upper and lower case and returns -1 for any other character.
            int hi = Character.digit(hex.charAt(2 * i), 16);
            int lo = Character.digit(hex.charAt(2 * i + 1), 16);
            if (hi < 0 || lo < 0) {
                throw new IllegalArgumentException("not a hex string: " + hex);
            }
            // E.g. "4F" gives hi 4 and lo 15, so 0x4F; values above 0x7F become negative bytes.
            out[i] = (byte) ((hi << 4) | lo);
        }
        return out;
    }

    /** Upper-case hex of the bytes. */
    public static String byteToHex(byte[] bytes) {
        // A null array throws NullPointerException.
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Bytes are sign-extended when shifted (-1 >> 4 is still -1), so the mask keeps one
            // hex digit.
            sb.append(Character.toUpperCase(Character.forDigit((b >> 4) & 0xF, 16)))
                    .append(Character.toUpperCase(Character.forDigit(b & 0xF, 16)));
        }
        return sb.toString();
    }
}
