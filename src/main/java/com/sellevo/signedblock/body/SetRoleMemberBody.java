/*
 * Assigns users to one role in a company. subVersion is fixed at 1.0 by its initializer, and the
 * user id list is kept by reference, not copied.
 */
package com.sellevo.signedblock.body;

import java.util.List;

public class SetRoleMemberBody {

    /**
     * subVersion : 1.0
     * companyId :
     * roleId : id
     * userId ： 多个人员id
     */
    private String subVersion = "1.0";
    public String companyId;
    public String roleId;
    public List<String> userId;

    public SetRoleMemberBody(String companyId, String roleId, List<String> userId) {
        this.companyId = companyId;
        this.roleId = roleId;
        this.userId = userId;
    }
}
