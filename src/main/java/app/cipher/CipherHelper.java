package app.cipher;

import com.sellevo.signedblock.utils.AESOperator;

/**
 * Encrypts/decrypts the "encrypted_json" payload of the SenseTime OCR service: AES-CBC with the
 * caller-given secret (half of the API secret) as key and the API key as IV, Base64 text.
 */
public class CipherHelper {

    public static String encrypt(String apiKey, String secret, String content) throws Exception {
        // Argument order differs from this method's: secret goes first and apiKey last.
        return AESOperator.encrypt(secret, content, apiKey);
    }

    public static String decrypt(String apiKey, String secret, String content) throws Exception {
        // Same argument order as encrypt, so the two stay symmetric.
        return AESOperator.decrypt(secret, content, apiKey);
    }
}
