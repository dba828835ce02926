/*
 * Wraps one pay password string, stored exactly as passed.
 */
package com.sellevo.signedblock.body;

/**
 * describe:校验ios支付密码
 */


public class CheckOutPayPwdBody {
    private String payPwd;

    public CheckOutPayPwdBody(String payPwd){
        this.payPwd = payPwd;
    }
}
