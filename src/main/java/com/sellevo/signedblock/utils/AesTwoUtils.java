/*
 * AES helpers that turn a text password into a key, encrypt and decrypt strings through uppercase
 * hex, and encrypt or decrypt whole files through cipher streams. Every entry point passes the
 * password through toMakekey, which pads it with the filler character to at least keyLenght
 * characters; the padded text's default-charset bytes become the key. The string methods encode
 * content as UTF-8 and exchange ciphertext as hex via toHex and toByte. The file methods take
 * their cipher from initAESCipher and stream data in 1024-byte chunks.
 */
package com.sellevo.signedblock.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesTwoUtils {

    /**
     * 密钥长度不足时的补位字符
     */
    private static final String defaultV = "0";

    /**
     * 秘钥长度
     */
    private static final int keyLenght = 16;

    /**
     * 加密 为
     *
     * @param key
     * @param content
     * @return
     * @throws Exception
     */
    public static String encrypt(String key, String content) throws Exception {
        // The result is uppercase hex of the raw cipher bytes, two characters per byte, which is
        // the form decrypt reads back.
        return toHex(encrypt(toMakekey(key, keyLenght, defaultV).getBytes(), content.getBytes("utf-8")));
    }

    /**
     * Same as encrypt, but names the transformation explicitly as CBC with PKCS5 padding instead
     * of relying on the provider's default for plain AES.
     */
    public static String encrypt2Java(String key, String content) throws Exception {
        return toHex(encrypt2Java(toMakekey(key, keyLenght, defaultV).getBytes(), content.getBytes("utf-8")));
    }

    /**
     * 解密
     *
     * @param key
     * @param content
     * @return
     * @throws Exception
     */
    public static String decrypt(String key, String content) throws Exception {
        // content must be hex produced by encrypt with the same password. Malformed hex throws
        // NumberFormatException, and a wrong key or damaged data makes doFinal throw.
        byte[] aa = decrypt(toMakekey(key, keyLenght, defaultV).getBytes(), toByte(content));
        return new String(aa, "utf-8");
    }

    /**
     * 128位：16字节密钥
     *
     * @param str 密钥
     * @return
     */
    private static String toMakekey(String str, int len, String defStr) {
        // Appends defStr until the length reaches len, e.g. "abc" gains thirteen "0" characters
        // and becomes 16 long. Longer strings come back unchanged. A 20-character ASCII password
        // therefore gives a 20-byte key, which AES rejects at init, while 24 or 32 select AES-192
        // or AES-256. Non-ASCII characters take more than one byte, so the key can also exceed 16
        // bytes.
        String strKey = str;
        int strLen = strKey.length();
        if (strLen < len) {
            while (strKey.length() < len) {
                StringBuffer sb = new StringBuffer();
                sb.append(strKey).append(defStr);
                strKey = sb.toString();
            }
        }
        return strKey;
    }

    /**
     * 加密
     *
     * @param key
     * @param b
     * @return
     * @throws Exception
     */
    private static byte[] encrypt(byte[] key, byte[] b) throws Exception {
        SecretKeySpec secretKeySpec = new SecretKeySpec(key, "AES");
        // Plain "AES" leaves mode and padding to the provider's default; decrypt and initAESCipher
        // use the same string, so their ciphers match.
        Cipher cipher = Cipher.getInstance("AES");
        // The IV is a new block-size array that is never filled, so it is identical on every call,
        // and equal input with an equal password gives equal output.
        cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, new IvParameterSpec(new byte[cipher.getBlockSize()]));
        return cipher.doFinal(b);
    }

    private static byte[] encrypt2Java(byte[] key, byte[] b) throws Exception {
        SecretKeySpec secretKeySpec = new SecretKeySpec(key, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, new IvParameterSpec(new byte[cipher.getBlockSize()]));
        return cipher.doFinal(b);
    }

    /**
     * 解密
     *
     * @param key
     * @param b
     * @return
     * @throws Exception
     */
    private static byte[] decrypt(byte[] key, byte[] b) throws Exception {
        SecretKeySpec secretKeySpec = new SecretKeySpec(key, "AES");
        Cipher cipher = Cipher.getInstance("AES");
        // Must use the same transformation and IV as encrypt, or doFinal fails or returns
        // different bytes.
        cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, new IvParameterSpec(new byte[cipher.getBlockSize()]));
        return cipher.doFinal(b);
    }

    /**
     * Digit characters indexed by nibble value 0 to 15.
     */
    private static final String HEX = "0123456789ABCDEF";


    public static String toHex(String txt) {
        // Uses the platform default charset for the text bytes, not UTF-8 as encrypt does.
        return toHex(txt.getBytes());
    }

    public static String fromHex(String hex) {
        // Decodes the bytes with the platform default charset, mirroring toHex(String).
        return new String(toByte(hex));
    }


    public static byte[] toByte(String hexString) {
        // Two hex characters make one byte, and a trailing odd character is dropped, e.g. "ABC"
        // yields one byte.
        int len = hexString.length() / 2;
        byte[] result = new byte[len];
        // Each pair is parsed in base 16 and narrowed with byteValue, so "FF" becomes -1. Both
        // letter cases parse, and a non-hex character throws NumberFormatException.
        for (int i = 0; i < len; i++)
            result[i] = Integer.valueOf(hexString.substring(2 * i, 2 * i + 2), 16).byteValue();
        return result;
    }


    public static String toHex(byte[] buf) {
        // A null array gives an empty string rather than an exception.
        if (buf == null)
            return "";
        StringBuffer result = new StringBuffer(2 * buf.length);
        for (int i = 0; i < buf.length; i++) {
            appendHex(result, buf[i]);
        }
        return result.toString();
    }

    private static void appendHex(StringBuffer sb, byte b) {
        // The mask after the shift drops the sign bits that >> copies in for negative bytes, e.g.
        // -1 gives nibbles 15 and 15, so "FF".
        sb.append(HEX.charAt((b >> 4) & 0x0f)).append(HEX.charAt(b & 0x0f));
    }

    /**
     * 初始化AES Cipher
     *
     * @param mode Cipher.ENCRYPT_MODE or Cipher.DECRYPT_MODE
     */
    public static Cipher initAESCipher(String pw, int mode) {
        // Failures below are printed, not thrown. The caller gets null if getInstance failed, or
        // the created but uninitialised cipher if init failed.
        Cipher cipher = null;
        try {
            byte[] pwBytes = toMakekey(pw, keyLenght, defaultV).getBytes();

            SecretKeySpec keySpec = new SecretKeySpec(pwBytes, "AES");

            cipher = Cipher.getInstance("AES");

            // The key derivation, provider-default transformation and IV are the same as in the
            // string encrypt and decrypt methods.
            cipher.init(mode, keySpec, new IvParameterSpec(new byte[cipher.getBlockSize()]));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
        }

        return cipher;
    }

    /**
     * 使用密码的加密
     *
     * @param pw
     * @return
     */
    public static File encryptFile(File file, String name, String path, String pw) {
        InputStream input = null;
        FileOutputStream output = null;
        File encryFile = null;
        try {
            input = new FileInputStream(file);
            // path and name are joined as plain strings, so path must end with a separator.
            // encryFile is set only after the source opens, so it stays null if the source could
            // not be opened.
            encryFile = new File(path + name);
            output = new FileOutputStream(encryFile);

            Cipher cipher = initAESCipher(pw, Cipher.ENCRYPT_MODE);

            // Encryption happens while reading: plaintext runs through the cipher, and the final
            // padded block comes out when the source reaches its end.
            CipherInputStream cipherInputStream = new CipherInputStream(input, cipher);
            //写文件
            byte[] cache = new byte[1024];
            int nRead = 0;
            // Each pass writes only the nRead bytes filled this time, not the whole cache.
            while ((nRead = cipherInputStream.read(cache)) != -1) {
                output.write(cache, 0, nRead);
                output.flush();
            }
            // Closing the cipher stream also closes input; the finally block closes both again,
            // and closing an already closed file stream does nothing.
            cipherInputStream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (input != null) {
                    input.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (output != null) {
                    output.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Returned even when an IOException was caught, so a non-null result does not prove the
        // file was fully written.
        return encryFile;
    }

    public static File decryptFile(File encryFile, String fileName, String path, String pw) {
        File decryFile = null;
        InputStream input = null;
        OutputStream output = null;
        try {
            // The target File is built before any I/O, so a File comes back even when opening or
            // decrypting failed.
            decryFile = new File(path + fileName);
            Cipher cipher = initAESCipher(pw, Cipher.DECRYPT_MODE);
            input = new FileInputStream(encryFile);
            output = new FileOutputStream(decryFile);
            // Decryption happens while writing: ciphertext is pushed through the cipher, and the
            // last block is processed on close, so the output is complete only after that close.
            CipherOutputStream cipherInputStream = new CipherOutputStream(output, cipher);
            byte[] cache = new byte[1024];
            int nRead;
            // Copies until read reports the end of the file with -1.
            while ((nRead = input.read(cache)) >= 0) {
                cipherInputStream.write(cache, 0, nRead);
            }
            cipherInputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (input != null) {
                    input.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (output != null) {
                    output.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return decryFile;
    }
}
