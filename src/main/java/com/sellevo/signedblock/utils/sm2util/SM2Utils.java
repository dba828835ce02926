package com.sellevo.signedblock.utils.sm2util;

import org.bouncycastle.asn1.gm.GMNamedCurves;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.engines.SM2Engine;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.params.ParametersWithRandom;

import java.io.IOException;
import java.security.SecureRandom;

/**
 * SM2 public-key encryption on the sm2p256v1 curve. The ciphertext is C1||C2||C3 (C1 the
 * uncompressed point 04||x||y), written as upper-case hex: the form the server's SM2 key unwraps.
 */
public class SM2Utils {
    private static final X9ECParameters CURVE = GMNamedCurves.getByName("sm2p256v1");
    private static final ECDomainParameters DOMAIN =
            new ECDomainParameters(CURVE.getCurve(), CURVE.getG(), CURVE.getN(), CURVE.getH());

    /**
     * @param publicKey uncompressed (04||x||y) or compressed public key point
     * @param data      plain bytes, e.g. the random AES key of a request
     */
    public static String encrypt(byte[] publicKey, byte[] data) throws IOException {
        // Returns null rather than throwing for a missing key or empty data; callers must check.
        if (publicKey == null || publicKey.length == 0 || data == null || data.length == 0) {
            return null;
        }
        try {
            // decodePoint throws IllegalArgumentException for a point not on the curve or badly
            // encoded; it is rethrown as IOException.
            ECPublicKeyParameters key = new ECPublicKeyParameters(CURVE.getCurve().decodePoint(publicKey), DOMAIN);
            // The mode sets the byte order of the output; C1C3C2 would put the 32-byte hash before
            // the ciphertext.
            SM2Engine engine = new SM2Engine(SM2Engine.Mode.C1C2C3);
            // The random ephemeral key makes each call's output differ for the same data. Output
            // is 65 + data length + 32 bytes, e.g. a 16-byte AES key gives 113 bytes, 226 hex
            // characters.
            engine.init(true, new ParametersWithRandom(key, new SecureRandom()));
            return Util.byteToHex(engine.processBlock(data, 0, data.length));
        } catch (IllegalArgumentException | InvalidCipherTextException e) {
            throw new IOException("SM2 encrypt failed", e);
        }
    }
}
