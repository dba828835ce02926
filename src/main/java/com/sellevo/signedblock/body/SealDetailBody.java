/*
 * Carries one company id and a subVersion, both set by the constructor and without accessors.
 */
package com.sellevo.signedblock.body;

public class SealDetailBody {
    /**
     * subVersion : 1.0
     * companyId : 4a79f0be53a014db0153a01510d20001
     */

    private String subVersion;
    private String companyId;

    public SealDetailBody(String subVersion, String companyId) {
        this.subVersion = subVersion;
        this.companyId = companyId;
    }
}
