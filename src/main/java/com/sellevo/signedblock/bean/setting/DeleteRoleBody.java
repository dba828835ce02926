/*
 * Carries the company and role ids for a role deletion, with subVersion fixed at 1.0.
 */
package com.sellevo.signedblock.bean.setting;

public class DeleteRoleBody {
    private String subVersion ="1.0";
    public String companyId;
    public String roleId;

    public DeleteRoleBody(String companyId, String roleId) {
        this.companyId = companyId;
        this.roleId = roleId;
    }
}
