/*
 * Carries an approve or reject code, a company id and the applying user's id in public fields, so
 * callers can change them after construction.
 */
package com.sellevo.signedblock.body;

public class SetAdminApprovalBody {

    /**
     * type : 1 同意  2拒绝
     * companyId :
     * addMgrUserId : id   添加 申请加入的用户id
     */

    public int type;
    public String companyId;
    public String addMgrUserId;

    public SetAdminApprovalBody(int type, String companyId, String addMgrUserId) {
        this.type = type;
        this.companyId = companyId;
        this.addMgrUserId = addMgrUserId;
    }
}
