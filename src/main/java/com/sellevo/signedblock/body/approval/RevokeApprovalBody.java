/*
 * Wraps one approval id in a private field that is fixed at construction.
 */
package com.sellevo.signedblock.body.approval;

public class RevokeApprovalBody {
    private String approvalId;

    public RevokeApprovalBody(String approvalId) {
        this.approvalId = approvalId;
    }
}
