/*
 * Holds a signer's certificate and signing details as strings plus an int type, and parcels them
 * for Android. writeToParcel flattens eleven strings and one int in a fixed order. The Parcel
 * constructor, reached via CREATOR, reads them back in the same order.
 */
package com.sellevo.signedblock.bean.common;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 查看个人信息相关bean
 */
public class SealingListBean2 implements Parcelable {

    private String algorithm;
    private String cardNumber;

    private String certNumber;
    private String issuingAgency;//签发机构
    private String issuingTime;//签发时间
    private String realName;
    private String signCode;//签章码
    private String esealUrl;//印章
    private String signDate;//签署时间
    private String signPosition;//签署位置
    private String stgAddress;

    /**
     * Parceled with writeInt and readInt, and defaults to 0 when not set.
     */
    private int type;
    private String validPeriod;//有效期

    /**
     * Leaves every string null and type 0, for callers that fill the fields through setters.
     */
    public SealingListBean2() {
    }

    // signCode is not part of the parcel
    protected SealingListBean2(Parcel in) {
        // The read sequence is nine strings ending with stgAddress, then the int type, then
        // validPeriod and esealUrl. esealUrl comes last even though it is declared before
        // signDate, and writeToParcel keeps the same tail.
        algorithm = in.readString();
        cardNumber = in.readString();
        certNumber = in.readString();
        issuingAgency = in.readString();
        issuingTime = in.readString();
        realName = in.readString();
        signDate = in.readString();
        signPosition = in.readString();
        stgAddress = in.readString();
        type = in.readInt();
        validPeriod = in.readString();
        esealUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(algorithm);
        dest.writeString(cardNumber);
        dest.writeString(certNumber);
        dest.writeString(issuingAgency);
        dest.writeString(issuingTime);
        dest.writeString(realName);
        dest.writeString(signDate);
        dest.writeString(signPosition);
        dest.writeString(stgAddress);
        // type sits between the ninth and tenth strings. Moving it in only one of the two methods
        // would shift every later read.
        dest.writeInt(type);
        dest.writeString(validPeriod);
        dest.writeString(esealUrl);
    }

    @Override
    public int describeContents() {
        // Zero, because none of the fields is a file descriptor.
        return 0;
    }

    /**
     * Needed by Parcel, Bundle and Intent code to rebuild instances. Each call runs the protected
     * constructor.
     */
    public static final Creator<SealingListBean2> CREATOR = new Creator<SealingListBean2>() {
        @Override
        public SealingListBean2 createFromParcel(Parcel in) {
            return new SealingListBean2(in);
        }

        @Override
        public SealingListBean2[] newArray(int size) {
            return new SealingListBean2[size];
        }
    };

    public String getAlgorithm() {
        return algorithm;
    }

    public void setAlgorithm(String algorithm) {
        this.algorithm = algorithm;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getCertNumber() {
        return certNumber;
    }

    public void setCertNumber(String certNumber) {
        this.certNumber = certNumber;
    }

    public String getIssuingAgency() {
        return issuingAgency;
    }

    public void setIssuingAgency(String issuingAgency) {
        this.issuingAgency = issuingAgency;
    }

    public String getIssuingTime() {
        return issuingTime;
    }

    public void setIssuingTime(String issuingTime) {
        this.issuingTime = issuingTime;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    /**
     * On an object rebuilt from a Parcel this returns null until setSignCode is called, since the
     * constructor never assigns it.
     */
    public String getSignCode() {
        return signCode;
    }

    public void setSignCode(String signCode) {
        this.signCode = signCode;
    }

    public String getEsealUrl() {
        return esealUrl;
    }

    public void setEsealUrl(String esealUrl) {
        this.esealUrl = esealUrl;
    }

    public String getSignDate() {
        return signDate;
    }

    public void setSignDate(String signDate) {
        this.signDate = signDate;
    }

    public String getSignPosition() {
        return signPosition;
    }

    public void setSignPosition(String signPosition) {
        this.signPosition = signPosition;
    }

    public String getStgAddress() {
        return stgAddress;
    }

    public void setStgAddress(String stgAddress) {
        this.stgAddress = stgAddress;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getValidPeriod() {
        return validPeriod;
    }

    public void setValidPeriod(String validPeriod) {
        this.validPeriod = validPeriod;
    }
}
