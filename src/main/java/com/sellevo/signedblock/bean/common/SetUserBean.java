/*
 * Read-only user name and real name of one user.
 */
package com.sellevo.signedblock.bean.common;

public class SetUserBean {
    private String userName;
    private String realName;

    public String getUserName() { return userName; }
    public String getRealName() { return realName; }
}
