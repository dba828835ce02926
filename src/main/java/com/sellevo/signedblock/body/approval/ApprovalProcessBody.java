/*
 * Wraps one approval id in a private field that is fixed at construction and has no accessor.
 */
package com.sellevo.signedblock.body.approval;

public class ApprovalProcessBody {
    private String approvalId;

    public ApprovalProcessBody(String approvalId) {
        this.approvalId = approvalId;
    }
}
