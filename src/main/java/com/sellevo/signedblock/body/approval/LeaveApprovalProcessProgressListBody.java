/*
 * Wraps one leaveId in a public field that the constructor sets and that stays open to later
 * reassignment.
 */
package com.sellevo.signedblock.body.approval;

public class LeaveApprovalProcessProgressListBody {
    public String leaveId;

    public LeaveApprovalProcessProgressListBody(String leaveId) {
        this.leaveId = leaveId;
    }
}
