/*
 * Carries a subVersion, a numeric user type, a mobile number and three password strings. All are
 * set once by the constructor and kept in private fields with no accessors.
 */
package com.sellevo.signedblock.bean.setting;

public class NewPasswordBody {
    private String subVersion;
    private int uType;
    private String userMobile;
    private String newPassword;
    private String password;
    private String plainPassword;

    public NewPasswordBody(String subVersion, int uType, String userMobile, String newPassword, String password, String plainPassword) {
        this.subVersion = subVersion;
        this.uType = uType;
        this.userMobile = userMobile;
        this.newPassword = newPassword;
        this.password = password;
        this.plainPassword = plainPassword;
    }
}
