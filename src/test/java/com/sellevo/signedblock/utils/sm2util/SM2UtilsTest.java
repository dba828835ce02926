package com.sellevo.signedblock.utils.sm2util;

import static org.junit.Assert.assertEquals;

import java.security.SecureRandom;

import org.bouncycastle.asn1.gm.GMNamedCurves;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.AsymmetricCipherKeyPair;
import org.bouncycastle.crypto.engines.SM2Engine;
import org.bouncycastle.crypto.generators.ECKeyPairGenerator;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECKeyGenerationParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.util.encoders.Hex;
import org.junit.Test;

public class SM2UtilsTest {

    @Test
    public void keyWrappedForPublicKeyOpensWithPrivateKey() throws Exception {
        X9ECParameters x9 = GMNamedCurves.getByName("sm2p256v1");
        ECKeyPairGenerator generator = new ECKeyPairGenerator();
        generator.init(new ECKeyGenerationParameters(new ECDomainParameters(x9.getCurve(), x9.getG(), x9.getN(), x9.getH()), new SecureRandom()));
        AsymmetricCipherKeyPair pair = generator.generateKeyPair();
        byte[] publicKey = ((ECPublicKeyParameters) pair.getPublic()).getQ().getEncoded(false);

        byte[] sealed = Util.hexToByte(SM2Utils.encrypt(publicKey, "4071928374650192".getBytes()));
        SM2Engine engine = new SM2Engine(SM2Engine.Mode.C1C2C3);
        engine.init(false, pair.getPrivate());
        assertEquals("4071928374650192", new String(engine.processBlock(sealed, 0, sealed.length)));
    }

    @Test
    public void sm3MatchesStandardVector() {
        // As LoginPresenter hashes phone + password.
        byte[] msg = "abc".getBytes();
        byte[] md = new byte[32];
        SM3Digest digest = new SM3Digest();
        digest.update(msg, 0, msg.length);
        digest.doFinal(md, 0);
        assertEquals("66c7f0f462eeedd9d1f2d46bdc10e4e24167c4875cf2f7a2297da02b8f4ba8e0", new String(Hex.encode(md)));
    }
}
