/*
 * Wraps one approval id in a private field that is fixed at construction.
 */
package com.sellevo.signedblock.body.approval;

public class ProofReportBody {
    private String approvalId;

    public ProofReportBody(String approvalId) {
        this.approvalId = approvalId;
    }
}
