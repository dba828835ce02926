package com.sellevo.signedblock.utils;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sellevo.signedblock.body.LoginBody;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The request sealing: SM2-wrapped random AES key plus the AES-sealed JSON body. */
@RunWith(RobolectricTestRunner.class)
public class CustomEncryptUtilTest {
    private static final String IV = "1571925183403747";
    private final LoginBody body = new LoginBody("1.0", "13800000000", "9f86d0818", 1, "");

    @Test
    public void sealedBodyCarriesSm2KeyAndAesValue() {
        JsonObject sent = new Gson().toJsonTree(CustomEncryptUtil.customEncrypt(body)).getAsJsonObject();
        // C1 (04||x||y, 65 bytes) + C2 (the 16-byte key) + C3 (32-byte SM3), upper-case hex
        assertTrue(sent.get("key").getAsString().matches("04[0-9A-F]{224}"));
        int plain = new Gson().toJson(body).getBytes(UTF_8).length;
        assertEquals((plain / 16 + 1) * 16, Base64.decode(sent.get("value").getAsString(), Base64.NO_WRAP).length);
    }

    @Test
    public void aesValueOpensWithSameKeyAndIv() throws Exception {
        String json = new Gson().toJson(body);
        String key = RandomUtil.getRandom(16);
        String sealed = AESOperator.getInstance().encrypt(key, json, IV);
        // Opened with plain javax.crypto, as the server would: AES/CBC/PKCS5, key and IV as bytes.
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(UTF_8), "AES"), new IvParameterSpec(IV.getBytes(UTF_8)));
        assertEquals(json, new String(cipher.doFinal(Base64.decode(sealed, Base64.DEFAULT)), UTF_8));
    }
}
