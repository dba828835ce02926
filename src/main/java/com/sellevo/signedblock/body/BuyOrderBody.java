/*
 * Describes a purchase by goodsId, with optional comments, mobile, company, payment type code and
 * recharge price. Each of the four constructors fills a different subset. Fields a constructor
 * leaves out keep their defaults: null, or 0 for type.
 */
package com.sellevo.signedblock.body;

public class BuyOrderBody extends BaseBody {
    private String goodsId;
    private String comments;
    private String userMobile;
    private String companyId;
    private int type;//{"1":"支付宝","2":"微信","3":"收款码"}
    private String id;//兑换ID
    /**
     * A boxed Double, so it stays null until setRechargePrice is called; no constructor sets it.
     */
    private Double rechargePrice;//兑换价格

    public BuyOrderBody(String goodsId){
        this.goodsId = goodsId;
    }

    public BuyOrderBody(String goodsId, String comments, String userMobile, String companyId){
        this.goodsId = goodsId;
        this.comments = comments;
        this.userMobile = userMobile;
        this.companyId = companyId;
    }

    public BuyOrderBody(String goodsId, String companyId){
        this.goodsId = goodsId;
        this.companyId = companyId;
    }

    /**
     * Only this overload sets type; the other overloads leave it at 0 until setType is called.
     */
    public BuyOrderBody(String goodsId, int type){
        this.goodsId = goodsId;
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    /**
     * Returns null when no price was set, so unboxing the result to a double would throw
     * NullPointerException.
     */
    public Double getRechargePrice() {
        return rechargePrice;
    }

    public void setRechargePrice(Double rechargePrice) {
        this.rechargePrice = rechargePrice;
    }
}
