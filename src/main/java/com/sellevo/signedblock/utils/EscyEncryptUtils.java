package com.sellevo.signedblock.utils;

import com.sellevo.signedblock.utils.sm2util.SM3Digest;

import org.bouncycastle.util.encoders.Hex;

/**
 * Password digests sent instead of the typed password: SM3 of (mobile + password) as 64 lower-case
 * hex characters, the same value the sign-password checks compute inline.
 */
public class EscyEncryptUtils {

    public static String initEncryption(String text) {
        // getBytes() uses the default charset, which is UTF-8 on Android.
        byte[] input = text.getBytes();
        // SM3 yields 32 bytes, which hex-encode to 64 characters.
        byte[] hash = new byte[32];
        SM3Digest digest = new SM3Digest();
        digest.update(input, 0, input.length);
        digest.doFinal(hash, 0);
        return new String(Hex.encode(hash));
    }
}
