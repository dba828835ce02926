/*
 * Describes a seal-use approval: seal ID, takeout code, reason, photo file IDs, a takeout time
 * window and address, and an approval type code.
 */
package com.sellevo.signedblock.body;

import java.util.List;

public class GenerateApprovalPdfBody {
    private String sealId;
    /**
     * This is an int code rather than a boolean, and any value passes through unchecked.
     */
    private int takeout;
    private String approvalCause;
    private List<String> photoFileIds;
    /**
     * Start and end times are strings, so their order is not checked here.
     */
    private String takeoutStartTime;
    private String takeoutEndTime;
    private String takeoutAddress;
    private int esealApprovalType;

    public GenerateApprovalPdfBody(String sealId, int takeout, String approvalCause, List<String> photoFileIds, String takeoutStartTime, String takeoutEndTime, String takeoutAddress, int esealApprovalType){
        this.sealId = sealId;
        this.takeout = takeout;
        this.approvalCause = approvalCause;
        this.photoFileIds = photoFileIds;
        this.takeoutStartTime = takeoutStartTime;
        this.takeoutEndTime = takeoutEndTime;
        this.takeoutAddress = takeoutAddress;
        this.esealApprovalType = esealApprovalType;
    }
}
