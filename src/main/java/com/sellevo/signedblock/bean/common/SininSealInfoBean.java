/*
 * Describes where one seal image and its date text go on a PDF: the seal's file id and page,
 * absolute x/y for the image and for the text, the same positions as percentages, and the date
 * string with its size and page. Values are only stored and read back, and the object travels
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor must list
 * the same fields in the same order.
 */
package com.sellevo.signedblock.bean.common;

import android.os.Parcel;
import android.os.Parcelable;

public  class SininSealInfoBean implements Parcelable {
    /**
     * An integer kind of placement; no values are checked here, they are only stored and
     * parcelled.
     */
    private int  type;

    private String imgFileId;//印章的id
    private int  pageNo;//签章的pdf的页
    private int  textPageNo;
    private float imgX;//x 购章的位置
    private float imgY;//y 购章的位置
    /**
     * toString labels textX and textY as dateX and dateY, and the text percents as dateXPercent
     * and dateYPercent, so the text position fields place this date string.
     */
    private String  esalDate;
    private int  esalDateSize;
    private String  datePagesNum;
    private float textX;

    /**
     * getimgXPercent/setimgXPercent and getImgXPercent/setImgXPercent read and write the same
     * field, and so do the Y pairs and getimgX/getImgX for the absolute position. Either spelling
     * gives the same value.
     */
    public float getimgXPercent() {
        return imgXPercent;
    }

    public void setimgXPercent(float imgXPercent) {
        this.imgXPercent = imgXPercent;
    }

    public float getimgYPercent() {
        return imgYPercent;
    }

    public void setimgYPercent(float imgYPercent) {
        this.imgYPercent = imgYPercent;
    }

    public float getImgXPercent() {
        return imgXPercent;
    }

    public void setImgXPercent(float imgXPercent) {
        this.imgXPercent = imgXPercent;
    }

    public float getImgYPercent() {
        return imgYPercent;
    }

    public void setImgYPercent(float imgYPercent) {
        this.imgYPercent = imgYPercent;
    }

    public float getImgX() {
        return imgX;
    }

    public void setImgX(float imgX) {
        this.imgX = imgX;
    }

    public float getImgY() {
        return imgY;
    }

    public void setImgY(float imgY) {
        this.imgY = imgY;
    }

    public float getTextX() {
        return textX;
    }

    public void setTextX(float textX) {
        this.textX = textX;
    }

    public float getTextY() {
        return textY;
    }

    public void setTextY(float textY) {
        this.textY = textY;
    }

    private float textY;
    /**
     * The percent fields sit beside the absolute coordinates, and nothing here converts one into
     * the other, so a caller that reads both must set both.
     */
    private float imgXPercent;
    private float imgYPercent;
    private float textXPercent;
    private float textYPercent;

    public float getTextXPercent() {
        return textXPercent;
    }

    public void setTextXPercent(float textXPercent) {
        this.textXPercent = textXPercent;
    }

    public float getTextYPercent() {
        return textYPercent;
    }

    public void setTextYPercent(float textYPercent) {
        this.textYPercent = textYPercent;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getImgFileId() {
        return imgFileId;
    }

    public void setImgFileId(String imgFileId) {
        this.imgFileId = imgFileId;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public float getimgX() {
        return imgX;
    }

    public void setimgX(float imgX) {
        this.imgX = imgX;
    }

    public float getimgY() {
        return imgY;
    }

    public void setimgY(float imgY) {
        this.imgY = imgY;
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

    public int getEsalDateSize() {
        return esalDateSize;
    }

    public void setEsalDateSize(int esalDateSize) {
        this.esalDateSize = esalDateSize;
    }


    public int getTextPageNo() {
        return textPageNo;
    }

    public void setTextPageNo(int textPageNo) {
        this.textPageNo = textPageNo;
    }

    @Override
    public String toString() {
        // Labels differ from the field names: imgFileId prints as esealId and pageNo as pagesNum,
        // and esalDateSize is left out of the string.
        return "SealInfoBean{" +
                "type=" + type +
                ", esealId='" + imgFileId + '\'' +
                ", pagesNum=" + pageNo +
                ", textPageNo="+textPageNo+
                ", imgX=" + imgX +
                ", imgY=" + imgY +
                ", esalDate='" + esalDate + '\'' +
                ", datePagesNum='" + datePagesNum + '\'' +
                ", dateX=" + textX +
                ", dateY=" + textY +

                ", imgXPercent=" + imgXPercent +
                ", imgYPercent=" + imgYPercent +
                ", dateXPercent=" + textXPercent +
                ", dateYPercent=" + textYPercent +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel layout and must match the Parcel constructor. esalDateSize
        // comes last even though it is declared earlier, so a new field must be added at the same
        // position in both places.
        dest.writeInt(this.type);
        dest.writeString(this.imgFileId);
        dest.writeInt(this.pageNo);
        dest.writeInt(this.textPageNo);
        dest.writeFloat(this.imgX);
        dest.writeFloat(this.imgY);
        dest.writeString(this.esalDate);
        dest.writeString(this.datePagesNum);
        dest.writeFloat(this.textX);
        dest.writeFloat(this.textY);
        dest.writeFloat(this.imgXPercent);
        dest.writeFloat(this.imgYPercent);
        dest.writeFloat(this.textXPercent);
        dest.writeFloat(this.textYPercent);
        dest.writeInt(this.esalDateSize);
    }

    /**
     * Leaves every number at zero and every string null, for callers that fill the bean through
     * setters.
     */
    public SininSealInfoBean() {
    }

    protected SininSealInfoBean(Parcel in) {
        this.type = in.readInt();
        // Android's writeString accepts null and readString returns it, so imgFileId, esalDate and
        // datePagesNum come back as null when they were unset.
        this.imgFileId = in.readString();
        this.pageNo = in.readInt();
        this.textPageNo = in.readInt();
        this.imgX = in.readFloat();
        this.imgY = in.readFloat();
        this.esalDate = in.readString();
        this.datePagesNum = in.readString();
        this.textX = in.readFloat();
        this.textY = in.readFloat();
        this.imgXPercent = in.readFloat();
        this.imgYPercent = in.readFloat();
        this.textXPercent = in.readFloat();
        this.textYPercent = in.readFloat();
        this.esalDateSize = in.readInt();
    }

    public static final Creator<SininSealInfoBean> CREATOR = new Creator<SininSealInfoBean>() {
        @Override
        public SininSealInfoBean createFromParcel(Parcel source) {
            return new SininSealInfoBean(source);
        }

        @Override
        public SininSealInfoBean[] newArray(int size) {
            return new SininSealInfoBean[size];
        }
    };
}
