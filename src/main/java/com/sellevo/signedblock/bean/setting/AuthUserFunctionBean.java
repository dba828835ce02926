/*
 * A user offered for a function grant: real name, mobile and a public selection flag.
 */
package com.sellevo.signedblock.bean.setting;

public class AuthUserFunctionBean {
    private String realName;
    private String userMobile;
    public boolean isSelected;

    public String getRealName() { return realName; }
    public String getUserMobile() { return userMobile; }
}
