/*
 * Holds a payment password change: a subVersion, the new password, its repeat and the old one. The
 * constructor stores them as given and does not compare payPwd with confirmPayPwd.
 */
package com.sellevo.signedblock.body;

public class UpdatePayPwdBody {

    public UpdatePayPwdBody(String subVersion, String payPwd, String confirmPayPwd, String oldPayPwd) {
        this.subVersion = subVersion;
        this.payPwd = payPwd;
        this.confirmPayPwd = confirmPayPwd;
        this.oldPayPwd = oldPayPwd;
    }

    /**
     * subVersion : 1.0
     * payPwd : 新密码
     * confirmPayPwd : 再次输入密码
     * oldPayPwd : 旧密码
     */

    private String subVersion;
    private String payPwd;
    private String confirmPayPwd;
    private String oldPayPwd;
}
