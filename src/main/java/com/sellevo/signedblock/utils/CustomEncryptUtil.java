/*
 * Serializes any object to JSON with Gson and AES-encrypts it under a fresh 16-character random
 * string. It then SM2-encrypts that same string under a public key given in hex, and returns both
 * ciphertexts in a GlobalBody.
 */
package com.sellevo.signedblock.utils;

import android.util.Log;

import com.google.gson.Gson;
import com.sellevo.signedblock.base.BaseApplication;
import com.sellevo.signedblock.body.GlobalBody;
import com.sellevo.signedblock.utils.sm2util.SM2Utils;
import com.sellevo.signedblock.utils.sm2util.Util;

import java.io.IOException;

public class CustomEncryptUtil {

    private static final String TAG = "CustomEncryptUtil";
 /**
     *@description: 自定义加密注意 参数一定要与服务端create一样。
     *@params: [o]
     *@return: com.sellevo.signedblock.body.GlobalBody
     *@param o
     */
    public static GlobalBody customEncrypt(Object o) {
        final String localJson = new Gson().toJson(o);
        // The plain JSON is logged only in debug builds.
        if (BaseApplication.DEBUG) {
            Log.d(TAG, o.getClass().getSimpleName() + "localJson:" + localJson);
        }
        // One new value per call serves as the AES key and as the SM2 plaintext, so the two
        // ciphertexts belong together.
        final String randomNumber1 = RandomUtil.getRandom(16);



        // Each stays null if its step throws; the exception is only printed, and the GlobalBody is
        // still returned with that field null.
        String key = null;
        String value = null;
        try {
            value = AESOperator.getInstance().encrypt(randomNumber1, localJson, "1571925183403747");
            Log.d(TAG, "RequestUrl.IV_PARAMETER:" + "1571925183403747");
            Log.d(TAG, "value :" + value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            key = SM2Utils.encrypt(Util.hexToByte("0402F96C2673B31E0F66FFD582B3EF61D00DD664241580DEB0131165070704EB3975959A4E18E1C796B5DD6254DEDF2B59416E31EDAC2DB1044195C512AF60D8C5"), randomNumber1.getBytes());

            Log.d(TAG, "RequestUrl.PUBLIC_KEY:" + "0402F96C2673B31E0F66FFD582B3EF61D00DD664241580DEB0131165070704EB3975959A4E18E1C796B5DD6254DEDF2B59416E31EDAC2DB1044195C512AF60D8C5");
            Log.d(TAG, "Util.hexToByte(RequestUrl.PUBLIC_KEY):" + Util.hexToByte("0402F96C2673B31E0F66FFD582B3EF61D00DD664241580DEB0131165070704EB3975959A4E18E1C796B5DD6254DEDF2B59416E31EDAC2DB1044195C512AF60D8C5"));
            Log.d(TAG, "randomNumber.getBytes():" + randomNumber1.getBytes());
            Log.d(TAG, "key:" + key);
        } catch (IOException e) {
            e.printStackTrace();
        }


        // The SM2-encrypted key goes first and the AES ciphertext second.
        return new GlobalBody(key, value );
    }
}
