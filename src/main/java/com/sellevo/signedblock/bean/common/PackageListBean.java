/*
 * A purchasable package with goods id, name and double price, passed between Android components as
 * a Parcelable. Instances are created empty, from a Parcel, or through the CREATOR factory.
 */
package com.sellevo.signedblock.bean.common;

import android.os.Parcel;
import android.os.Parcelable;

/** A purchasable package. */
public class PackageListBean implements Parcelable {
    private String goodsId;
    private String goodsName;
    private double price;

    public String getGoodsId() { return goodsId; }
    public String getGoodsName() { return goodsName; }
    public double getPrice() { return price; }

    public PackageListBean() { }

    /**
     * Reads goodsId, goodsName and then price, in the order writeToParcel writes them. Parcel
     * values are read by position, so the two methods must change together.
     */
    protected PackageListBean(Parcel in) {
        goodsId = in.readString();
        goodsName = in.readString();
        price = in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(goodsId);
        dest.writeString(goodsName);
        dest.writeDouble(price);
    }

    @Override
    public int describeContents() { return 0; }

    /**
     * Factory Android uses to rebuild packages from a Parcel and to allocate typed arrays.
     */
    public static final Creator<PackageListBean> CREATOR = new Creator<PackageListBean>() {
        @Override public PackageListBean createFromParcel(Parcel in) { return new PackageListBean(in); }
        @Override public PackageListBean[] newArray(int size) { return new PackageListBean[size]; }
    };
}
