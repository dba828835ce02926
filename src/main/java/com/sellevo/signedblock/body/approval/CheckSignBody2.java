/*
 * Wraps one approval id in a private field that the constructor sets.
 */
package com.sellevo.signedblock.body.approval;

public class CheckSignBody2 {
    private String approvalId;

    public CheckSignBody2(String approvalId) {
        this.approvalId = approvalId;
    }
}
