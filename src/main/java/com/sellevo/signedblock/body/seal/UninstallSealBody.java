/*
 * Identifies a seal by company id and seal id so it can be uninstalled.
 */
package com.sellevo.signedblock.body.seal;

public class UninstallSealBody {

    private String companyId;
    private String sealId;

    public UninstallSealBody(String companyId, String sealId) {
        this.companyId = companyId;
        this.sealId = sealId;
    }
}
