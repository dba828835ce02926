/*
 * Carries four integer counters for a signing account: an authentication status, a sealing count,
 * a user count and a company count. They move between Android components as a Parcelable.
 */
package com.sellevo.signedblock.bean.common;

import android.os.Parcel;
import android.os.Parcelable;

public class SignStatusBean implements Parcelable {

    private int authenticationStatus;
    private int sealingCount;
    private int userNum;
    private int companyNum;

    /**
     * This is the only constructor shown, so in this code instances come from CREATOR. It must
     * read the four ints in exactly the order writeToParcel writes them, or the values land in the
     * wrong fields.
     */
    protected SignStatusBean(Parcel in) {
        authenticationStatus = in.readInt();
        sealingCount = in.readInt();
        userNum = in.readInt();
        companyNum = in.readInt();
    }

    public static final Creator<SignStatusBean> CREATOR = new Creator<SignStatusBean>() {
        @Override
        public SignStatusBean createFromParcel(Parcel in) {
            return new SignStatusBean(in);
        }

        @Override
        public SignStatusBean[] newArray(int size) {
            return new SignStatusBean[size];
        }
    };

    public int getAuthenticationStatus() {
        return authenticationStatus;
    }

    public void setAuthenticationStatus(int authenticationStatus) {
        this.authenticationStatus = authenticationStatus;
    }

    public int getSealingCount() {
        return sealingCount;
    }

    public void setSealingCount(int sealingCount) {
        this.sealingCount = sealingCount;
    }

    public int getUserNum() {
        return userNum;
    }

    public void setUserNum(int userNum) {
        this.userNum = userNum;
    }

    public int getCompanyNum() {
        return companyNum;
    }

    public void setCompanyNum(int companyNum) {
        this.companyNum = companyNum;
    }

    @Override
    public int describeContents() {
        // Zero tells Android that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This field order is the parcel layout: authenticationStatus, sealingCount, userNum,
        // companyNum.
        dest.writeInt(authenticationStatus);
        dest.writeInt(sealingCount);
        dest.writeInt(userNum);
        dest.writeInt(companyNum);
    }
}
