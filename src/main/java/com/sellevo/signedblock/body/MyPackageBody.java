/*
 * Wraps an order type code with the subVersion from BaseBody.
 */
package com.sellevo.signedblock.body;

public class MyPackageBody extends BaseBody {
    private int ordertype;//订单类型  3购买企业账号

    public MyPackageBody(int ordertype){
        this.ordertype = ordertype;
    }
}
