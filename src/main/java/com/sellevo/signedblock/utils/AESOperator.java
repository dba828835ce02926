/*
 * Encrypts and decrypts text with AES in CBC mode. encrypt turns UTF-8 text into NO_WRAP Base64
 * ciphertext and decrypt reverses that, and both build a fresh Cipher through the shared helper.
 */
package com.sellevo.signedblock.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC/PKCS5Padding over UTF-8 text with a Base64 (no line breaks) ciphertext. The key is the
 * request's random 16-character key; the IV text is cut or zero-padded to 16 bytes.
 */
public class AESOperator {
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final AESOperator INSTANCE = new AESOperator();

    private AESOperator() {
    }

    public static AESOperator getInstance() {
        return INSTANCE;
    }

    public static String encrypt(String key, String content, String iv) throws Exception {
        byte[] encrypted = cipher(Cipher.ENCRYPT_MODE, key, iv).doFinal(content.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }

    public static String decrypt(String key, String content, String iv) throws Exception {
        // The content must be the NO_WRAP Base64 that encrypt produces, decrypted with the same
        // key and IV text.
        byte[] plain = cipher(Cipher.DECRYPT_MODE, key, iv).doFinal(Base64.decode(content, Base64.NO_WRAP));
        return new String(plain, StandardCharsets.UTF_8);
    }

    /**
     * A new Cipher on each call means callers share no cipher state. The key's UTF-8 bytes must be
     * 16, 24 or 32 long, or init throws. The IV bytes are cut or zero-padded to 16, so a
     * 10-character ASCII IV gets 6 zero bytes appended.
     */
    private static Cipher cipher(int mode, String key, String iv) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(Arrays.copyOf(iv.getBytes(StandardCharsets.UTF_8), 16)));
        return cipher;
    }
}
