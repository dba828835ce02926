/*
 * Identifies a role within a company by companyId and roleId; subVersion starts at "1.0".
 */
package com.sellevo.signedblock.body;

public class GetRoleMemberBody {
    private String subVersion = "1.0";
    public String companyId;//公司id
    public String roleId;//角色ID

    public GetRoleMemberBody(String companyId, String roleId){
        this.companyId = companyId;
        this.roleId = roleId;
    }
}
