/*
 * One approver in the progress of an approval: real name, picture and approval status as a raw
 * int.
 */
package com.sellevo.signedblock.bean.result;

public class ApprovalProcessProgressList {
    private String realName;
    private String userPic;
    private int approvalStatus;

    public String getRealName() { return realName; }
    public String getUserPic() { return userPic; }
    public int getApprovalStatus() { return approvalStatus; }
}
