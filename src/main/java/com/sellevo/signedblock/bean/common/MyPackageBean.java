/*
 * Read-only entry of a purchased package: goods name, a count with its unit string, and an end
 * time kept as a string.
 */
package com.sellevo.signedblock.bean.common;

/** Entry of the purchased package list. */
public class MyPackageBean {
    private String goodsName;
    private int number;
    private String unit;
    private String endTime;

    public String getGoodsName() { return goodsName; }
    public int getNumber() { return number; }
    public String getUnit() { return unit; }
    public String getEndTime() { return endTime; }
}
