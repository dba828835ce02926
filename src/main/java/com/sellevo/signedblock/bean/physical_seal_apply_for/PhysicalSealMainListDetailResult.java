/*
 * Holds the detail of one seal application: seal identity, applicant and date, reason, approvers,
 * mailing choice, take-out window and place. It also holds two nested lists, one of seal data
 * entries with address, image and creation date, and one of attached files with name and URL.
 * There is no logic; each getter returns the stored reference, so the lists and the approvers
 * array it hands out are the objects this instance holds, and changes made through them show here.
 * Fields that were never set read null, or 0 for takeout.
 */
package com.sellevo.signedblock.bean.physical_seal_apply_for;

import java.util.List;

public class PhysicalSealMainListDetailResult {

    private String sealId;
    private String fileName;
    private String sealCode;
    private String sealName;
    private String applyDate;
    private String applyUser;
    /**
     * A record that never set this reads 0, which matches neither value.
     */
    private int takeout; // 是否邮寄，1是需要邮寄2是不邮寄
    private String approvalCause;
    /**
     * Null unless set; callers must check before iterating.
     */
    private List<SealDatasBean> sealDatas;
    private String[] approvalUsers;
    /**
     * sealDates, imagses and addresss are single strings, kept apart from the per-entry values in
     * sealDatas; nothing here parses or splits them.
     */
    private String sealDates;
    private String imagses;
    private String addresss;
    private String reportUrl;
    private String inKindMac;
    private String lisense;
    /**
     * Start and end times are plain strings, and nothing checks that the start comes before the
     * end.
     */
    private String takeoutStartTime;
    private String takeoutEndTime;
    private String takeoutAddress;
    /**
     * Attached files, each with a name and URL; null unless set.
     */
    private List<ApprovalDetailFilesBean> approvalDetailFiles;

    public String getSealId() {
        return sealId;
    }

    public void setSealId(String sealId) {
        this.sealId = sealId;
    }

    /**
     * Returns the live list, so adding to it changes this record.
     */
    public List<SealDatasBean> getSealDatas() {
        return sealDatas;
    }

    /**
     * Keeps the caller's list itself rather than a copy.
     */
    public void setSealDatas(List<SealDatasBean> sealDatas) {
        this.sealDatas = sealDatas;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getSealCode() {
        return sealCode;
    }

    public void setSealCode(String sealCode) {
        this.sealCode = sealCode;
    }

    public String getSealName() {
        return sealName;
    }

    public void setSealName(String sealName) {
        this.sealName = sealName;
    }

    public String getApplyDate() {
        return applyDate;
    }

    public void setApplyDate(String applyDate) {
        this.applyDate = applyDate;
    }

    /**
     * Returns the array itself, not a copy.
     */
    public String[] getApprovalUsers() {
        return approvalUsers;
    }

    public void setApprovalUsers(String[] approvalUsers) {
        this.approvalUsers = approvalUsers;
    }

    public String getApplyUser() {
        return applyUser;
    }

    public void setApplyUser(String applyUser) {
        this.applyUser = applyUser;
    }

    public int getTakeout() {
        return takeout;
    }

    public void setTakeout(int takeout) {
        this.takeout = takeout;
    }

    public String getApprovalCause() {
        return approvalCause;
    }

    public void setApprovalCause(String approvalCause) {
        this.approvalCause = approvalCause;
    }


    public String getSealDates() {
        return sealDates;
    }

    public void setSealDates(String sealDates) {
        this.sealDates = sealDates;
    }

    public String getImagses() {
        return imagses;
    }

    public void setImagses(String imagses) {
        this.imagses = imagses;
    }

    public String getAddresss() {
        return addresss;
    }

    public void setAddresss(String addresss) {
        this.addresss = addresss;
    }

    public String getReportUrl() {
        return reportUrl;
    }

    public void setReportUrl(String reportUrl) {
        this.reportUrl = reportUrl;
    }

    public String getInKindMac() {
        return inKindMac;
    }

    public void setInKindMac(String inKindMac) {
        this.inKindMac = inKindMac;
    }

    public String getLisense() {
        return lisense;
    }

    public void setLisense(String lisense) {
        this.lisense = lisense;
    }

    public String getTakeoutStartTime() {
        return takeoutStartTime;
    }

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

    public List<ApprovalDetailFilesBean> getApprovalDetailFiles() {
        return approvalDetailFiles;
    }

    public void setApprovalDetailFiles(List<ApprovalDetailFilesBean> approvalDetailFiles) {
        this.approvalDetailFiles = approvalDetailFiles;
    }

    /**
     * One entry of sealDatas: an address, an image string and a creation date, all strings stored
     * without checks.
     */
    public static class SealDatasBean {

        private String address;
        private String img;
        private String createDate;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }

    /**
     * One attached file; its fileName is separate from the fileName of the outer record.
     */
    public static class ApprovalDetailFilesBean {

        private String fileName;
        private String fileUrl;

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public String getFileUrl() {
            return fileUrl;
        }

        public void setFileUrl(String fileUrl) {
            this.fileUrl = fileUrl;
        }
    }
}
