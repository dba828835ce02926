/*
 * Wraps a single private order number in a request body that extends BaseBody.
 */
package com.sellevo.signedblock.body;

public class WechatPayBody extends BaseBody {
    private String orderNo;

    public WechatPayBody(String orderNo) {
        this.orderNo = orderNo;
    }
}
