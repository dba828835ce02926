/*
 * One row of an approval list that Android can pass between components as a Parcelable. The Parcel
 * constructor and writeToParcel move all fourteen fields through the parcel in one fixed order,
 * and CREATOR rebuilds instances from it. companyId and queryType are public, so they can also be
 * changed without their setters. sealingType is read and written only through the parcel.
 */
package com.sellevo.signedblock.bean.result;

import android.os.Parcel;
import android.os.Parcelable;

public class ApprovalMainListResult implements Parcelable {

    private int approvalStatus;
    private String approvalStatusText;
    private String approvalTypeText;
    private String companyName;
    private String sponsor;
    private String comments;
    private String approvalFileName;
    private String filePath;
    private String createTime;
    private String approvalId;

    private int sealingType;// 1 用印权限 2 经办人流转


    /**
     * Public, so callers can assign it directly as well as through setCompanyId.
     */
    public String companyId;
    public int queryType; // 1. 待审批， 2. 已审批
    /**
     * Reads 0 when not set; it is the last value in the parcel.
     */
    private int sealApproval; // 1.用印权限审批状态

    public int getSealApproval() {
        return sealApproval;
    }

    public void setSealApproval(int sealApproval) {
        this.sealApproval = sealApproval;
    }

    /**
     * Reads in exactly the order writeToParcel writes: one int, nine strings, an int, a string,
     * then two ints. Adding or moving a field on one side only shifts every later value into the
     * wrong field.
     */
    protected ApprovalMainListResult(Parcel in) {
        approvalStatus = in.readInt();
        approvalStatusText = in.readString();
        approvalTypeText = in.readString();
        companyName = in.readString();
        sponsor = in.readString();
        comments = in.readString();
        approvalFileName = in.readString();
        filePath = in.readString();
        createTime = in.readString();
        approvalId = in.readString();
        sealingType = in.readInt();
        companyId = in.readString();
        queryType = in.readInt();
        sealApproval = in.readInt();
    }

    /**
     * Leaves every field at its Java default, 0 or null.
     */
    public ApprovalMainListResult() {

    }

    /**
     * Android finds this static field by name when unparceling; createFromParcel passes the parcel
     * to the Parcel constructor, and newArray returns an array of nulls of the given size.
     */
    public static final Creator<ApprovalMainListResult> CREATOR = new Creator<ApprovalMainListResult>() {
        @Override
        public ApprovalMainListResult createFromParcel(Parcel in) {
            return new ApprovalMainListResult(in);
        }

        @Override
        public ApprovalMainListResult[] newArray(int size) {
            return new ApprovalMainListResult[size];
        }
    };

    public int getApprovalStatus() {
        return approvalStatus;
    }

    public void setApprovalStatus(int approvalStatus) {
        this.approvalStatus = approvalStatus;
    }

    public String getApprovalStatusText() {
        return approvalStatusText;
    }

    public void setApprovalStatusText(String approvalStatusText) {
        this.approvalStatusText = approvalStatusText;
    }

    public String getApprovalTypeText() {
        return approvalTypeText;
    }

    public void setApprovalTypeText(String approvalTypeText) {
        this.approvalTypeText = approvalTypeText;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getSponsor() {
        return sponsor;
    }

    public void setSponsor(String sponsor) {
        this.sponsor = sponsor;
    }

    public String getApprovalId() {
        return approvalId;
    }

    public void setApprovalId(String approvalId) {
        this.approvalId = approvalId;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getApprovalFileName() {
        return approvalFileName;
    }

    public void setApprovalFileName(String approvalFileName) {
        this.approvalFileName = approvalFileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getQueryType() {
        return queryType;
    }

    public void setQueryType(int queryType) {
        this.queryType = queryType;
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is ignored; this order is what the Parcel constructor relies on, and null strings come
     * back as null after the round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(approvalStatus);
        dest.writeString(approvalStatusText);
        dest.writeString(approvalTypeText);
        dest.writeString(companyName);
        dest.writeString(sponsor);
        dest.writeString(comments);
        dest.writeString(approvalFileName);
        dest.writeString(filePath);
        dest.writeString(createTime);
        dest.writeString(approvalId);
        dest.writeInt(sealingType);
        dest.writeString(companyId);
        dest.writeInt(queryType);
        dest.writeInt(sealApproval);
    }
}
