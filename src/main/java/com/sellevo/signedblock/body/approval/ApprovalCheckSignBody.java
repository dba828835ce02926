/*
 * Wraps one approval id in a private field that only the constructor sets.
 */
package com.sellevo.signedblock.body.approval;

public class ApprovalCheckSignBody {
    private String approvalId;

    public ApprovalCheckSignBody(String approvalId) {
        this.approvalId = approvalId;
    }
}
