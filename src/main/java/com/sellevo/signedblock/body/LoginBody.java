/*
 * Describes a login with an account, a login type, and either an SMS code or a password, plus a
 * caller-chosen subVersion.
 */
package com.sellevo.signedblock.body;

/**
 * describe:账号登录
 */


public class LoginBody {
    private String subVersion;
    private String loginAccount;//登录账号
    private String smsCode;//验证码或密码
    private int loginType;//登录方式 1验证码登录 2邮箱密码、手机密码登录
    private String loginPassword;

    public LoginBody(String subVersion, String loginAccount, String smsCode, int loginType){
        this.subVersion = subVersion;
        this.loginAccount = loginAccount;
        this.smsCode = smsCode;
        this.loginType = loginType;
    }

    /**
     * The leading argument types match the other constructor apart from the extra trailing
     * smsCode, but here the third argument is the password rather than the code.
     */
    public LoginBody(String subVersion, String loginAccount, String loginPassword, int loginType, String smsCode){
        this.subVersion = subVersion;
        this.loginAccount = loginAccount;
        this.loginPassword = loginPassword;
        this.loginType = loginType;
        this.smsCode = smsCode;
    }
}
