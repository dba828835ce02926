/*
 * Pairs a company id with a user id in two private fields that the constructor sets once and that
 * have no accessors.
 */
package com.sellevo.signedblock.body;

public class SelectUserDepartBody {
    /**
     * companyId : 557164f2309042e5a96bafbf643545b1
     * userId : ff808081704c09e001704c0e47db0005
     */
    private String companyId;
    private String userId;

    public SelectUserDepartBody(String companyId, String userId) {
        this.companyId = companyId;
        this.userId = userId;
    }
}
