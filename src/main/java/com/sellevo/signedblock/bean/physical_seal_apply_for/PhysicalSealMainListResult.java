/*
 * One entry of a physical-seal application list: approval id, an int status with its display text,
 * file name and path, seal name and send date.
 */
package com.sellevo.signedblock.bean.physical_seal_apply_for;

public class PhysicalSealMainListResult {
    private String approvalId;
    private int approvalStatus;
    private String approvalStatusText;
    private String fileName;
    private String filePath;
    private String sealName;
    private String sendDate;
    /**
     * The only field with a setter, so it can be assigned after the entry is loaded, while every
     * other field stays read-only.
     */
    private int queryType;

    public String getApprovalId() { return approvalId; }
    public int getApprovalStatus() { return approvalStatus; }
    public String getApprovalStatusText() { return approvalStatusText; }
    public String getFileName() { return fileName; }
    public String getFilePath() { return filePath; }
    public String getSealName() { return sealName; }
    public String getSendDate() { return sendDate; }
    public int getQueryType() { return queryType; }
    public void setQueryType(int queryType) { this.queryType = queryType; }
}
