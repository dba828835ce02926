/*
 * Carries an approval decision: an id, a reason, an int status, a company id, location fields and
 * a seal placement list, and can travel between Android components as a Parcelable. The Parcel
 * constructor and writeToParcel mirror each other field by field and use readString or readInt at
 * matching positions. Because the third item is an int, the order must stay the same in both
 * places.
 */
package com.sellevo.signedblock.body.approval;

import android.os.Parcel;
import android.os.Parcelable;

import com.sellevo.signedblock.bean.common.SealInfoBean;

import java.util.List;

public class ApprovalSignBody implements Parcelable {
    public String approvalId;
    public String reason;
    public int approvalStatus;
    public String companyId;
    public String longitude;
    public String latitude;
    public String country;
    public String province;
    public String city;
    public String area;
    public String address;
    public List<SealInfoBean> sealingLocations;

    public ApprovalSignBody(String approvalId, String reason, int approvalStatus, String companyId, String longitude, String latitude, String country, String province, String city, String area, String address, List<SealInfoBean> sealingLocations) {
        this.approvalId = approvalId;
        this.reason = reason;
        this.approvalStatus = approvalStatus;
        this.companyId = companyId;
        this.longitude = longitude;
        this.latitude = latitude;
        this.country = country;
        this.province = province;
        this.city = city;
        this.area = area;
        this.address = address;
        this.sealingLocations = sealingLocations;
    }

    /**
     * Reads in the order writeToParcel writes. The int status comes third, between reason and
     * companyId, and reading it as a string or moving it would misalign every later field.
     */
    protected ApprovalSignBody(Parcel in) {
        approvalId = in.readString();
        reason = in.readString();
        approvalStatus = in.readInt();
        companyId = in.readString();
        longitude = in.readString();
        latitude = in.readString();
        country = in.readString();
        province = in.readString();
        city = in.readString();
        area = in.readString();
        address = in.readString();
        // Rebuilds the list through SealInfoBean.CREATOR. A list written as null comes back null,
        // and an empty list comes back empty.
        sealingLocations = in.createTypedArrayList(SealInfoBean.CREATOR);
    }

    /**
     * The Parcelable machinery looks this field up by name to rebuild instances and arrays of this
     * type.
     */
    public static final Creator<ApprovalSignBody> CREATOR = new Creator<ApprovalSignBody>() {
        @Override
        public ApprovalSignBody createFromParcel(Parcel in) {
            return new ApprovalSignBody(in);
        }

        @Override
        public ApprovalSignBody[] newArray(int size) {
            return new ApprovalSignBody[size];
        }
    };

    @Override
    public int describeContents() {
        // Nothing written contains a file descriptor, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(approvalId);
        dest.writeString(reason);
        dest.writeInt(approvalStatus);
        dest.writeString(companyId);
        dest.writeString(longitude);
        dest.writeString(latitude);
        dest.writeString(country);
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(area);
        dest.writeString(address);
        dest.writeTypedList(sealingLocations);
    }
}
