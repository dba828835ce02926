package com.sellevo.signedblock.body;

/**
 * describe: 发送/校验验证码
 */


public class AuthCodeBody {
    private String subVersion;
    private String account;
    /**
     * The values run from 1 to 5; the type selects the purpose of the code sent or checked.
     */
    private int vcodeType;//验证码类型  1:注册 2:登录 3:签约 4:修改密码 5:修改绑定手机号

    public AuthCodeBody(String subVersion, String account, int vcodeType) {
        this.subVersion = subVersion;
        this.account = account;
        this.vcodeType = vcodeType;
    }
}
