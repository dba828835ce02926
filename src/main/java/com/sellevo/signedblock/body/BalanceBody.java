/*
 * Pairs an order number with a pay password, adding the subVersion inherited from BaseBody.
 */
package com.sellevo.signedblock.body;

public class BalanceBody extends BaseBody {

    private String orderNo;
    private String payPassword;

    public BalanceBody(String orderNo, String payPassword){
        this.orderNo = orderNo;
        this.payPassword = payPassword;
    }
}
