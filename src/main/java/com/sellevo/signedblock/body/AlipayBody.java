/*
 * Wraps one order number with the subVersion inherited from BaseBody.
 */
package com.sellevo.signedblock.body;

public class AlipayBody extends BaseBody {
    private String orderNo;

    public AlipayBody(String orderNo){
        this.orderNo = orderNo;
    }
}
