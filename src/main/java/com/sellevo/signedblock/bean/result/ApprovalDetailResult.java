/*
 * Carries the detail of one approval: status as both a code and text, comments, company id and
 * name, creation time, file path and name, approval id, type text, seal approval flag and next
 * approver id. It has no logic and no checks; strings that were never set read null and the two
 * ints read 0. The status code and its text are stored apart, so nothing here keeps them in step.
 */
package com.sellevo.signedblock.bean.result;

public class ApprovalDetailResult {

    private int approvalStatus;
    private String approvalStatusText;
    private String comments;
    private String companyId;
    /**
     * Kept as a string; nothing here parses or formats it.
     */
    private String createTime;
    private String filePath;
    private String approvalId;
    private String companyName;
    private String approvalTypeText;//审批类型文案

    /**
     * Reads 0 when not set, which differs from the value 1 named here.
     */
    private int sealApproval; // 1.用印权限审批状态
    private String approvalFileName;//文件名称
    private String nextApprovalUserId;//下一个审批人id,null时是当前公司，下一个为空则是最后一个审批人

    public int getSealApproval() {
        return sealApproval;
    }

    public void setSealApproval(int sealApproval) {
        this.sealApproval = sealApproval;
    }

    public String getApprovalFileName() {
        return approvalFileName;
    }

    public void setApprovalFileName(String approvalFileName) {
        this.approvalFileName = approvalFileName;
    }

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

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getApprovalId() {
        return approvalId;
    }

    public void setApprovalId(String approvalId) {
        this.approvalId = approvalId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getApprovalTypeText() {
        return approvalTypeText;
    }

    public void setApprovalTypeText(String approvalTypeText) {
        this.approvalTypeText = approvalTypeText;
    }

    /**
     * Returns the raw value; by the field's rule null and an empty string mean different things,
     * so check them separately.
     */
    public String getNextApprovalUserId() {
        return nextApprovalUserId;
    }

    public void setNextApprovalUserId(String nextApprovalUserId) {
        this.nextApprovalUserId = nextApprovalUserId;
    }
}
