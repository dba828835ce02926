/*
 * Deletes a seal by id, optionally with a company id and type.
 */
package com.sellevo.signedblock.body.seal;

public class DeleteSealBody {

    private String sealId;
    private String companyId;
    private int type;

    /**
     * Leaves companyId null and type at 0.
     */
    public DeleteSealBody(String sealId) {
        this.sealId = sealId;
    }

    /**
     * companyId comes first here, while sealId comes first in the one-argument form.
     */
    public DeleteSealBody(String companyId, String sealId, int type) {
        this.companyId = companyId;
        this.sealId = sealId;
        this.type = type;
    }
}
