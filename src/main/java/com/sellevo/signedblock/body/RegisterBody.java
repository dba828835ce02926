/*
 * Gathers sign-up data for a new account (account name, a hashed and a plain password, a
 * verification code, an invitation code and a numeric user type) into private fields that the
 * constructor sets once.
 */
package com.sellevo.signedblock.body;

public class RegisterBody {
    /**
     * subVersion : 1.0
     * loginAccount : 登录账号
     * loginPassword : 两次请求的md5值
     * plainPassword : 明文密码
     * vCode : 验证码
     * invitationCode : 邀请码
     * userType : 1
     */

    private String subVersion;
    private String loginAccount;
    private String loginPassword;
    private String plainPassword;
    private String vCode;
    /**
     * The constructor checks no argument, so empty or null values pass straight through.
     */
    private String invitationCode;
    private int userType; //1普通用户  2vip用户  3企业用印

    public RegisterBody(String subVersion, String loginAccount, String loginPassword, String plainPassword, String vCode, String invitationCode, int userType) {
        this.subVersion = subVersion;
        this.loginAccount = loginAccount;
        this.loginPassword = loginPassword;
        this.plainPassword = plainPassword;
        this.vCode = vCode;
        this.invitationCode = invitationCode;
        this.userType = userType;
    }
}
