/*
 * A member of a role: user id, company id, real name, mobile, and an actionType that can be set
 * but has no getter.
 */
package com.sellevo.signedblock.bean.setting;

public class RoleMemberBean {
    public String userId;
    public String companyId;
    public String realName;
    public String userMobile;
    private int actionType;

    public void setActionType(int actionType) { this.actionType = actionType; }
}
