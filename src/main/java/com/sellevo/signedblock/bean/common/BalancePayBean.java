/*
 * Holds the code returned by a balance payment request.
 */
package com.sellevo.signedblock.bean.common;

public class BalancePayBean {
    private String code;

    public String getCode() { return code; }
}
