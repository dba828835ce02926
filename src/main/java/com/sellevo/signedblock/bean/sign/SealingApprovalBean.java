/*
 * Holds who approved, when and where, all as strings, and can be written to and rebuilt from an
 * Android Parcel.
 */
package com.sellevo.signedblock.bean.sign;

import android.os.Parcel;
import android.os.Parcelable;

public class SealingApprovalBean implements Parcelable {
    private String approver;
    private String approverTime;
    private String approverAddress;

    public SealingApprovalBean() {
    }

    protected SealingApprovalBean(Parcel in) {
        // The three reads must stay in the order writeToParcel writes them. Adding a field means
        // adding it at the same place in both, or values shift into the wrong fields.
        approver = in.readString();
        approverTime = in.readString();
        approverAddress = in.readString();
    }

    public static final Creator<SealingApprovalBean> CREATOR = new Creator<SealingApprovalBean>() {
        @Override
        public SealingApprovalBean createFromParcel(Parcel in) {
            return new SealingApprovalBean(in);
        }

        @Override
        public SealingApprovalBean[] newArray(int size) {
            return new SealingApprovalBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel.writeString accepts null and readString then gives null back, so unset fields
        // survive a round trip.
        dest.writeString(approver);
        dest.writeString(approverTime);
        dest.writeString(approverAddress);
    }

    public String getApprover() {
        return approver;
    }

    public void setApprover(String approver) {
        this.approver = approver;
    }

    public String getApproverTime() {
        return approverTime;
    }

    public void setApproverTime(String approverTime) {
        this.approverTime = approverTime;
    }

    public String getApproverAddress() {
        return approverAddress;
    }

    public void setApproverAddress(String approverAddress) {
        this.approverAddress = approverAddress;
    }
}
