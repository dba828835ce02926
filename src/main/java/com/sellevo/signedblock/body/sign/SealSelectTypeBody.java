/*
 * Wraps a single company id that the constructor sets.
 */
package com.sellevo.signedblock.body.sign;

public class SealSelectTypeBody {
    private String companyId;

    public SealSelectTypeBody(String companyId) {
        this.companyId = companyId;
    }
}
