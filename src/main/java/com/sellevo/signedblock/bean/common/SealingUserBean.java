/*
 * Describes one signing party and parcels it for Android through writeToParcel and CREATOR. The
 * five values are company name, an int type, an int signingUserType, comments and signer id.
 */
package com.sellevo.signedblock.bean.common;

import android.os.Parcel;
import android.os.Parcelable;

public class SealingUserBean implements Parcelable {
    /**
     * The fields are public and also reachable through getters and setters. Both paths read and
     * write the same value.
     */
    public String companyName;
    public int type;
    public int signingUserType;//持章签署人类型
    public String comments;//备注
    public String signerId;// 经办人id

    /**
     * Leaves the strings null and both ints 0.
     */
    public SealingUserBean() {
    }


    /**
     * Reads in write order, not declaration order: signingUserType comes last in the Parcel though
     * it is declared third. Both methods must change together.
     */
    public SealingUserBean(Parcel in) {
        companyName = in.readString();
        type = in.readInt();
        comments = in.readString();
        signerId = in.readString();
        signingUserType = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(companyName);
        dest.writeInt(type);
        dest.writeString(comments);
        dest.writeString(signerId);
        dest.writeInt(signingUserType);
    }

    public static final Creator<SealingUserBean> CREATOR = new Creator<SealingUserBean>() {
        @Override
        public SealingUserBean createFromParcel(Parcel in) {
            return new SealingUserBean(in);
        }

        @Override
        public SealingUserBean[] newArray(int size) {
            return new SealingUserBean[size];
        }
    };

    public int getSigningUserType() {
        return signingUserType;
    }

    public void setSigningUserType(int signingUserType) {
        this.signingUserType = signingUserType;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public String getSignerId() {
        return signerId;
    }

    public void setSignerId(String signerId) {
        this.signerId = signerId;
    }

    @Override
    public int describeContents() {
        // Zero, because none of the five fields is a file descriptor.
        return 0;
    }
}
