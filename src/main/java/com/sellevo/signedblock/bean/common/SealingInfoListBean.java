/*
 * Stores where one seal sits on a document as two double coordinates and a page number. It moves
 * through an Android Parcel as two doubles followed by one int, and CREATOR reads them back in
 * that same order.
 */
package com.sellevo.signedblock.bean.common;

import android.os.Parcel;
import android.os.Parcelable;

public class SealingInfoListBean implements Parcelable {

    private double locationX;//印章相对于文档页面的绝对距离x
    private double locationY;//印章相对于文档页面的绝对距离y
    private int pagesNum;//放置印章的文档页码

    /**
     * Leaves both coordinates at 0.0 and the page at 0 until the setters run. Only this package
     * and subclasses can call it.
     */
    protected SealingInfoListBean() {

    }

    protected SealingInfoListBean(Parcel in) {
        locationX = in.readDouble();
        locationY = in.readDouble();
        pagesNum = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(locationX);
        dest.writeDouble(locationY);
        dest.writeInt(pagesNum);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used by createTypedArrayList when a SealingListBean rebuilds its sealingInfoList.
     */
    public static final Creator<SealingInfoListBean> CREATOR = new Creator<SealingInfoListBean>() {
        @Override
        public SealingInfoListBean createFromParcel(Parcel in) {
            return new SealingInfoListBean(in);
        }

        @Override
        public SealingInfoListBean[] newArray(int size) {
            return new SealingInfoListBean[size];
        }
    };

    public double getLocationX() {
        return locationX;
    }

    public void setLocationX(double locationX) {
        this.locationX = locationX;
    }

    public double getLocationY() {
        return locationY;
    }

    public void setLocationY(double locationY) {
        this.locationY = locationY;
    }

    public int getPagesNum() {
        return pagesNum;
    }

    public void setPagesNum(int pagesNum) {
        this.pagesNum = pagesNum;
    }
}
