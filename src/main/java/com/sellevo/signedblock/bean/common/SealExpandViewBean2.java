/*
 * Holds the details of one seal-use application: seal code and id, whether the seal is taken out,
 * the reason, attached photo file ids, the pickup time window and address, and the application
 * type. It is a plain holder whose getters and setters pass values through with no checks or
 * conversions.
 */
package com.sellevo.signedblock.bean.common;

import java.util.List;

/**
 * 印章信息扩展类
 */

public class SealExpandViewBean2 {

    /**
     * 印章编号:同一父体下的sealCode唯一
     */
    private String sealCode;
    /**
     * 印章ID
     */
    private String sealId;
    /**
     * 是否取章：0：否，1：是
     */
    private int takeout;
    /**
     * 审批事由
     */
    private String approvalCause;
    /**
     * 图片列表ID
     */
    private List<String> photoFileIds;
    /**
     * 取件开始时间
     */
    private String takeoutStartTime;
    /**
     * 取件结束时间
     */
    private String takeoutEndTime;
    /**
     * 取件地址
     */
    private String takeoutAddress;
    /**
     * 申请类型 0行政用印，1合同用印 2法人授权 3带走印章申请
     * <p>
     * 说明:需统一，
     * 当0时，申请类型为“公章申请”；
     * 当1时，申请类型为“合同申请”；
     * 当2时，申请类型为“法人授权申请”；
     * 当3时，申请类型为“带走印章申请”
     */
    private int esealApprovalType;

    public String getSealCode() {
        return sealCode;
    }

    public void setSealCode(String sealCode) {
        this.sealCode = sealCode;
    }

    public String getSealId() {
        return sealId;
    }

    public void setSealId(String sealId) {
        this.sealId = sealId;
    }

    public int getTakeout() {
        return takeout;
    }

    /**
     * Stores any int as given; an unset bean reads 0.
     */
    public void setTakeout(int takeout) {
        this.takeout = takeout;
    }

    public String getApprovalCause() {
        return approvalCause;
    }

    public void setApprovalCause(String approvalCause) {
        this.approvalCause = approvalCause;
    }

    public List<String> getPhotoFileIds() {
        return photoFileIds;
    }

    /**
     * Stores the caller's list itself, so later edits to that list are visible through
     * getPhotoFileIds.
     */
    public void setPhotoFileIds(List<String> photoFileIds) {
        this.photoFileIds = photoFileIds;
    }

    public String getTakeoutStartTime() {
        return takeoutStartTime;
    }

    /**
     * Start and end times are kept as plain strings; no format is parsed or checked.
     */
    public void setTakeoutStartTime(String takeoutStartTime) {
        this.takeoutStartTime = takeoutStartTime;
    }

    public String getTakeoutEndTime() {
        return takeoutEndTime;
    }

    public void setTakeoutEndTime(String takeoutEndTime) {
        this.takeoutEndTime = takeoutEndTime;
    }

    public String getTakeoutAddress() {
        return takeoutAddress;
    }

    public void setTakeoutAddress(String takeoutAddress) {
        this.takeoutAddress = takeoutAddress;
    }

    public int getEsealApprovalType() {
        return esealApprovalType;
    }

    /**
     * Stores any int as given; a new bean reports 0, the first code in the field comment, until
     * this is called.
     */
    public void setEsealApprovalType(int esealApprovalType) {
        this.esealApprovalType = esealApprovalType;
    }
}
