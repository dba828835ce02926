/*
 * Carries subVersion, sealingBodyId and sealingType, plus a signingOrder that only the
 * four-argument constructor sets.
 */
package com.sellevo.signedblock.body.sign;

/**
 * @描述 签章列表
 */
public class SignOrSealListBody {
    private String subVersion;
    private String sealingBodyId;
    private String sealingType;
    /**
     * This is a primitive int, so the three-argument constructor leaves it at 0 rather than null.
     */
    private int signingOrder;

    public SignOrSealListBody(String subVersion, String sealingBodyId, String sealingType) {
        this.subVersion = subVersion;
        this.sealingBodyId = sealingBodyId;
        this.sealingType = sealingType;
    }

    public SignOrSealListBody(String subVersion, String sealingBodyId, String sealingType, int signingOrder) {
        this.subVersion = subVersion;
        this.sealingBodyId = sealingBodyId;
        this.sealingType = sealingType;
        this.signingOrder = signingOrder;
    }
}
