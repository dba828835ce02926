/*
 * Carries a set-or-cancel admin code, a company id and several ids packed into one string, all as
 * mutable public fields.
 */
package com.sellevo.signedblock.body;

public class SetAdminBody {

    /**
     * type : 1设置管理员； 2 取消管理员；
     * companyId :
     * ids : 多个之间逗号分割  1,2,3,4
     */

    public int type;
    public String companyId;
    public String ids;

    public SetAdminBody(int type, String companyId, String ids) {
        this.type = type;
        this.companyId = companyId;
        this.ids = ids;
    }
}
