/*
 * Holds a company id and two int values, other and type, as private fields that the constructor
 * sets once.
 */
package com.sellevo.signedblock.body.approval;

public class SelectFileApprovalProcessBody {
    private String companyId;
    private int other;
    private int type;

    public SelectFileApprovalProcessBody(String companyId, int other, int type) {
        this.companyId = companyId;
        this.other = other;
        this.type = type;
    }
}
