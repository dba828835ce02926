/*
 * Carries only a company id for a seal type selection request.
 */
package com.sellevo.signedblock.body.seal;

public class SealSelectTypeBody {

    private String companyId;

    public SealSelectTypeBody(String companyId) {
        this.companyId = companyId;
    }
}
