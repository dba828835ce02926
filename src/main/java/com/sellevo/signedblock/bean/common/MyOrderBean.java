/*
 * Read-only record of one order: number, goods name, creation time, order type and paid price,
 * plus the id, real name and mobile of the give user. paymentPrice is a double, so amounts are
 * binary floating point and may not hold decimal values exactly.
 */
package com.sellevo.signedblock.bean.common;

public class MyOrderBean {
    private String orderNo;
    private String goodsName;
    private String createTime;
    private int orderType;
    private double paymentPrice;
    private String giveUserId;
    private String giveRealName;
    private String giveUserMobile;

    public String getOrderNo() { return orderNo; }
    public String getGoodsName() { return goodsName; }
    public String getCreateTime() { return createTime; }
    public int getOrderType() { return orderType; }
    public double getPaymentPrice() { return paymentPrice; }
    public String getGiveUserId() { return giveUserId; }
    public String getGiveRealName() { return giveRealName; }
    public String getGiveUserMobile() { return giveUserMobile; }
}
