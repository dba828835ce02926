/*
 * Carries a seal id and, through the two-argument constructor, a company id; the one-argument form
 * leaves companyId null.
 */
package com.sellevo.signedblock.body.sign;

public class DeleteSealBody {
    private String sealId;
    private String companyId;

    public DeleteSealBody(String sealId) {
        this.sealId = sealId;
    }

    public DeleteSealBody(String companyId, String sealId) {
        this.companyId = companyId;
        this.sealId = sealId;
    }
}
