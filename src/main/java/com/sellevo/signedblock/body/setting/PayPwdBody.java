/*
 * Sets a payment password together with its confirmation and an SMS code.
 */
package com.sellevo.signedblock.body.setting;

public class PayPwdBody {

    private String subVersion;
    private String payPwd;
    private String confirmPayPwd;
    private String smsCode;

    /**
     * Unlike the fixed values in the other bodies, subVersion here comes from the caller, and both
     * password strings are stored exactly as given.
     */
    public PayPwdBody(String subVersion, String payPwd, String confirmPayPwd, String smsCode) {
        this.subVersion = subVersion;
        this.payPwd = payPwd;
        this.confirmPayPwd = confirmPayPwd;
        this.smsCode = smsCode;
    }

}
