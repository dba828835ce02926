/*
 * Carries the company and user ids for a staff deletion, with subVersion fixed at 1.0.
 */
package com.sellevo.signedblock.bean.setting;

public class DeleteStaffBody {
    private String subVersion = "1.0";

    public DeleteStaffBody(String companyId, String userId) {
        this.companyId = companyId;
        this.userId = userId;
    }

    public String companyId;
    public String userId;
}
