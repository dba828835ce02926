/*
 * Records where one seal, and optionally its date stamp, sits on a contract page: seal id and
 * type, page, absolute tap coordinates, the same positions as fractions of page width and height,
 * the date text, its page and font size. As a Parcelable its Parcel constructor and writeToParcel
 * share an order that differs from the field declarations: type, esealId, pagesNum, the absolute
 * seal and date values, then the four fraction floats, then esalDateSize. Nothing here converts
 * between absolute and fractional coordinates, so callers set both.
 */
package com.sellevo.signedblock.bean.common;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 签章详细信息类
 */
public class SealInfoBean implements Parcelable {

    /**
     * 请求判断印章是否进行日期签定类型,印章类型: 1竖版 、2横版 、3椭圆 、4圆形 、5方形
     */
    private int type;
    /**
     * 签署印章Id
     */
    private String esealId;
    /**
     * 盖章在哪一页
     */
    private int pagesNum;

    /**
     * 签章所在页面点击屏幕x轴坐标点占总宽度比例
     */
    private float locationXPercent;
    /**
     * 签章所在页面点击屏幕y轴坐标点占总高度比例
     */
    private float locationYPercent;
    /***
     * 签章日期盖章所在页面点击屏幕x轴坐标点占总宽度比例
     */
    private float dateXPercent;
    /**
     * 签章日期所在页面点击屏幕y轴坐标点占总高度比例
     */
    private float dateYPercent;

    /**
     * 签章所在页面点击屏幕x轴坐标
     */
    private float locationX;
    /**
     * 签章所在页面点击屏幕y轴坐标
     */
    private float locationY;
    /**
     * 签章日期
     */
    private String esalDate;
    /**
     * 哪一页需要盖上日期
     */
    private String datePagesNum;
    /**
     * 日期显示的x轴坐标点
     */
    private float dateX;
    /**
     * 日期显示的y轴坐标点
     */
    private float dateY;

    /**
     * 日期的字体大小1-5大小
     */
    private int esalDateSize;

    /**
     * Leaves every number 0 and every string null.
     */
    public SealInfoBean() {
    }

    /**
     * Reads in writeToParcel order, not declaration order; for example locationXPercent is
     * declared before locationX but is the tenth value read, after dateY.
     */
    protected SealInfoBean(Parcel in) {
        type = in.readInt();
        esealId = in.readString();
        pagesNum = in.readInt();
        locationX = in.readFloat();
        locationY = in.readFloat();
        esalDate = in.readString();
        datePagesNum = in.readString();
        dateX = in.readFloat();
        dateY = in.readFloat();

        locationXPercent = in.readFloat();
        locationYPercent = in.readFloat();
        dateXPercent = in.readFloat();
        dateYPercent = in.readFloat();

        // esalDateSize is the last parcelled value; any value added later must follow it in both
        // methods.
        esalDateSize = in.readInt();
    }

    /**
     * Android rebuilds beans through createFromParcel; newArray serves parcelled arrays of this
     * type.
     */
    public static final Creator<SealInfoBean> CREATOR = new Creator<SealInfoBean>() {
        @Override
        public SealInfoBean createFromParcel(Parcel in) {
            return new SealInfoBean(in);
        }

        @Override
        public SealInfoBean[] newArray(int size) {
            return new SealInfoBean[size];
        }
    };

    public float getLocationXPercent() {
        return locationXPercent;
    }

    /**
     * The fraction setters store the float as given; nothing clamps it to the range 0 to 1.
     */
    public void setLocationXPercent(float locationXPercent) {
        this.locationXPercent = locationXPercent;
    }

    public float getLocationYPercent() {
        return locationYPercent;
    }

    public void setLocationYPercent(float locationYPercent) {
        this.locationYPercent = locationYPercent;
    }

    public float getDateXPercent() {
        return dateXPercent;
    }

    public void setDateXPercent(float dateXPercent) {
        this.dateXPercent = dateXPercent;
    }

    public float getDateYPercent() {
        return dateYPercent;
    }

    public void setDateYPercent(float dateYPercent) {
        this.dateYPercent = dateYPercent;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getEsealId() {
        return esealId;
    }

    public void setEsealId(String esealId) {
        this.esealId = esealId;
    }

    public int getPagesNum() {
        return pagesNum;
    }

    /**
     * pagesNum is an int, whereas datePagesNum is kept as a String.
     */
    public void setPagesNum(int pagesNum) {
        this.pagesNum = pagesNum;
    }

    public float getLocationX() {
        return locationX;
    }

    public void setLocationX(float locationX) {
        this.locationX = locationX;
    }

    public float getLocationY() {
        return locationY;
    }

    public void setLocationY(float locationY) {
        this.locationY = locationY;
    }

    public String getEsalDate() {
        return esalDate;
    }

    public void setEsalDate(String esalDate) {
        this.esalDate = esalDate;
    }

    public String getDatePagesNum() {
        return datePagesNum;
    }

    public void setDatePagesNum(String datePagesNum) {
        this.datePagesNum = datePagesNum;
    }

    public float getDateX() {
        return dateX;
    }

    public void setDateX(float dateX) {
        this.dateX = dateX;
    }

    public float getDateY() {
        return dateY;
    }

    public void setDateY(float dateY) {
        this.dateY = dateY;
    }

    public int getEsalDateSize() {
        return esalDateSize;
    }

    /**
     * Stored as given; the setter does not limit it to the 1 to 5 range noted on the field.
     */
    public void setEsalDateSize(int esalDateSize) {
        this.esalDateSize = esalDateSize;
    }

    @Override
    public String toString() {
        return "SealInfoBean{" +
                "type=" + type +
                ", esealId='" + esealId + '\'' +
                ", pagesNum=" + pagesNum +
                ", locationX=" + locationX +
                ", locationY=" + locationY +
                ", esalDate='" + esalDate + '\'' +
                ", datePagesNum='" + datePagesNum + '\'' +
                ", dateX=" + dateX +
                ", dateY=" + dateY +
                ", locationXPercent=" + locationXPercent +
                ", locationYPercent=" + locationYPercent +
                ", dateXPercent=" + dateXPercent +
                ", dateYPercent=" + dateYPercent +
                '}';
    }

    @Override
    public int describeContents() {
        // Zero, because none of the parcelled values is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each write pairs with the read at the same position in the constructor; swapping two
        // float writes would not fail but would silently exchange their values on the other side.
        dest.writeInt(type);
        dest.writeString(esealId);
        dest.writeInt(pagesNum);
        dest.writeFloat(locationX);
        dest.writeFloat(locationY);
        dest.writeString(esalDate);
        dest.writeString(datePagesNum);
        dest.writeFloat(dateX);
        dest.writeFloat(dateY);

        dest.writeFloat(locationXPercent);
        dest.writeFloat(locationYPercent);
        dest.writeFloat(dateXPercent);
        dest.writeFloat(dateYPercent);

        dest.writeInt(esalDateSize);
    }
}
