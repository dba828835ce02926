/*
 * Asks for the detail of one physical seal application by its approval id.
 */
package com.sellevo.signedblock.body.physical_seal_apply_for;

public class PhysicalSealMainListDetailBody {

    private String approvalId;

    public PhysicalSealMainListDetailBody(String approvalId) {
        this.approvalId = approvalId;
    }
}
