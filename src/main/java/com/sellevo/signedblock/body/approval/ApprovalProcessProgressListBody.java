/*
 * Wraps one approval id in a public field, which callers may also reassign after construction.
 */
package com.sellevo.signedblock.body.approval;

public class ApprovalProcessProgressListBody {
    public String approvalId;

    public ApprovalProcessProgressListBody(String approvalId) {
        this.approvalId = approvalId;
    }
}
