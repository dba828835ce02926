/*
 * A department member, linking a user id and name to the departId of the department it belongs to.
 */
package com.sellevo.signedblock.bean.organization;

public class DepartUser {
    private String userId;
    private String userName;
    private String departId;

    public String getUserId() { return userId; }
    public String getUserName() { return userName; }
    public String getDepartId() { return departId; }
}
