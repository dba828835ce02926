/*
 * Holds the state of an order confirmation screen behind private fields with plain getters and
 * setters. The order number, name, info, price, amount price, level, type and creation time
 * describe the order. The app ids, key string and chosen pay way feed the payment step. The
 * gift-party bean and the class to open after success describe what follows a paid order. No
 * setter checks or converts its input.
 */
package com.sellevo.signedblock.view_data;

import com.sellevo.signedblock.bean.common.MainPartViewBean;

public class OrderConfirmViewData {

    private String info;
    /**
     * Price and amountPrice are separate doubles; no method here derives one from the other.
     */
    private double price;
    private double amountPrice;
    private String orderNo;
    private String mWxAppid;
    private String mAliAppid;
    /**
     * Stored and returned as a plain String by getAliRsa2Private.
     */
    private String mAliRsa2Private;
    private String name;
    /**
     * Level and orderType are ints with no codes listed in this class.
     */
    private int level;
    /**
     * Creation time is kept as a String, so no parsing happens here.
     */
    private String createTime;
    private String type;
    /**
     * -1：未选中支付方式
     * 0: 微信
     * 1: 支付宝
     */
    private int mSelectedPayWay;
    private MainPartViewBean mGivePartBean;
    /**
     * Any Class object can be stored; nothing here checks what kind of class it is.
     */
    private Class<?> mSuccessOpenActivity;
    /**
     * 到期日期
     */
    private int expirationDate;
    /**
     * 公司人数
     */
    private int companyPeopleNumber;
    /**
     * 是否是优惠套餐
     */
    private boolean isFavorable;
    /**
     * Defaults to 0 until setOrderType is called.
     */
    private int orderType;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public MainPartViewBean getGivePartBean() {
        return mGivePartBean;
    }

    public void setGivePartBean(MainPartViewBean givePartBean) {
        this.mGivePartBean = givePartBean;
    }

    public int getSelectedPayWay() {
        return mSelectedPayWay;
    }

    public void setSelectedPayWay(int selectedPayWay) {
        this.mSelectedPayWay = selectedPayWay;
    }

    public String getWxAppid() {
        return mWxAppid;
    }

    public void setWxAppid(String wxAppid) {
        this.mWxAppid = wxAppid;
    }

    public String getAliAppid() {
        return mAliAppid;
    }

    public void setAliAppid(String aliAppid) {
        this.mAliAppid = aliAppid;
    }

    public String getAliRsa2Private() {
        return mAliRsa2Private;
    }

    public void setAliRsa2Private(String aliRsa2Private) {
        this.mAliRsa2Private = aliRsa2Private;
    }

    public Class<?> getSuccessOpenActivity() {
        return mSuccessOpenActivity;
    }

    public void setSuccessOpenActivity(Class<?> successOpenActivity) {
        this.mSuccessOpenActivity = successOpenActivity;
    }

    /**
     * Pairs with setFavorable; the flag defaults to false.
     */
    public boolean isFavorable() {
        return isFavorable;
    }

    public void setFavorable(boolean favorable) {
        isFavorable = favorable;
    }

    public int getCompanyPeopleNumber() {
        return companyPeopleNumber;
    }

    public void setCompanyPeopleNumber(int companyPeopleNumber) {
        this.companyPeopleNumber = companyPeopleNumber;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public int getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(int expirationDate) {
        this.expirationDate = expirationDate;
    }

    /**
     * Returns amountPrice exactly as set, with no rounding.
     */
    public double getAmountPrice() {
        return amountPrice;
    }

    public void setAmountPrice(double amountPrice) {
        this.amountPrice = amountPrice;
    }
}
