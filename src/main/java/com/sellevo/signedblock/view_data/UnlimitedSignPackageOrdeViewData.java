/*
 * Holds the order screen state for the unlimited signing package behind private fields with plain
 * getters and setters. The package list, company id, order number, name, info and price describe
 * the order. The app ids, key string and chosen pay way feed the payment step. The gift-party bean
 * and the class to open after success describe what follows a paid order. No setter checks its
 * input.
 */
package com.sellevo.signedblock.view_data;

import com.sellevo.signedblock.bean.common.MainPartViewBean;
import com.sellevo.signedblock.bean.mypackage.UnlimitedSignPackageOrderBean;

import java.util.ArrayList;
import java.util.List;

public class UnlimitedSignPackageOrdeViewData {

    /**
     * Starts as an empty list, but setmDatas can replace it, null included.
     */
    private List<UnlimitedSignPackageOrderBean> mDatas = new ArrayList<>();
    private String companyId;
    private String orderNo;
    private String mWxAppid;
    private String mAliAppid;
    private String mAliRsa2Private;
    private String name;
    private String info;
    /**
     * Price is a double with no rounding applied here.
     */
    private double price;
    /**
     * -1：未选中支付方式
     * 0: 微信
     * 1: 支付宝
     */
    private int mSelectedPayWay;
    private MainPartViewBean mGivePartBean;
    /**
     * Any Class object can be stored unchecked.
     */
    private Class<?> mSuccessOpenActivity;
    /**
     * 是否是优惠套餐
     */
    private boolean isFavorable;

    /**
     * Returns companyId as stored, null until set.
     */
    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    /**
     * Returns the held list itself, so changes a caller makes to it change this object's data.
     */
    public List<UnlimitedSignPackageOrderBean> getmDatas() {
        return mDatas;
    }

    /**
     * Stores the given reference without copying it.
     */
    public void setmDatas(List<UnlimitedSignPackageOrderBean> mDatas) {
        this.mDatas = mDatas;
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

    /**
     * No check limits the value to -1, 0 or 1.
     */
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

    /**
     * Returns the key string exactly as stored.
     */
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
     * Defaults to false; pairs with setFavorable.
     */
    public boolean isFavorable() {
        return isFavorable;
    }

    public void setFavorable(boolean favorable) {
        isFavorable = favorable;
    }
}
