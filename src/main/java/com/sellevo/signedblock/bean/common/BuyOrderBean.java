/*
 * Describes a purchase order and passes it between screens as a Parcelable. The getters are
 * read-only, so the values come only from a parsed reply or from a parcel. The parcel constructor
 * and writeToParcel list the same ten fields in the same order, with both prices as doubles and
 * favorable as a single byte.
 */
package com.sellevo.signedblock.bean.common;

import android.os.Parcel;
import android.os.Parcelable;

/** Order created for a package purchase; orderType 1 = fixed price, 2 = price per person. */
public class BuyOrderBean implements Parcelable {
    private String orderNo;
    private String goodsName;
    private String createTime;
    private int orderType;
    private int effectiveDays;
    /**
     * Both prices are doubles, so a value such as 0.1 is not held exactly.
     */
    private double paymentPrice;
    private double amountPrice;
    private int number;
    private String unit;
    private boolean favorable;

    public String getOrderNo() { return orderNo; }
    public String getGoodsName() { return goodsName; }
    public String getCreateTime() { return createTime; }
    public int getOrderType() { return orderType; }
    public int getEffectiveDays() { return effectiveDays; }
    public double getPaymentPrice() { return paymentPrice; }
    public double getAmountPrice() { return amountPrice; }
    public int getNumber() { return number; }
    public String getUnit() { return unit; }
    public boolean isFavorable() { return favorable; }

    public BuyOrderBean() { }

    /**
     * Order must mirror writeToParcel: if effectiveDays and number were swapped in only one of the
     * two methods, each would silently take the other's value, because both are ints.
     */
    protected BuyOrderBean(Parcel in) {
        orderNo = in.readString();
        goodsName = in.readString();
        createTime = in.readString();
        orderType = in.readInt();
        effectiveDays = in.readInt();
        paymentPrice = in.readDouble();
        amountPrice = in.readDouble();
        number = in.readInt();
        unit = in.readString();
        // Any non-zero byte reads as true, which matches the 1 written for true.
        favorable = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orderNo);
        dest.writeString(goodsName);
        dest.writeString(createTime);
        dest.writeInt(orderType);
        dest.writeInt(effectiveDays);
        dest.writeDouble(paymentPrice);
        dest.writeDouble(amountPrice);
        dest.writeInt(number);
        dest.writeString(unit);
        dest.writeByte((byte) (favorable ? 1 : 0));
    }

    /**
     * No file descriptors are written, so this is 0.
     */
    @Override
    public int describeContents() { return 0; }

    public static final Creator<BuyOrderBean> CREATOR = new Creator<BuyOrderBean>() {
        @Override public BuyOrderBean createFromParcel(Parcel in) { return new BuyOrderBean(in); }
        @Override public BuyOrderBean[] newArray(int size) { return new BuyOrderBean[size]; }
    };
}
