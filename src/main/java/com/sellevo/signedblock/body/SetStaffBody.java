package com.sellevo.signedblock.body;

/**
 * Request body that changes a staff member's employment status.
 */
public class SetStaffBody {

    /**
     * subVersion : 1.0
     * type : 是否离职  离职  1  job_status=6 在职 0  job_status=1
     * companyId :
     * userId :
     * entryTime :  离职时间;
     */
    private String subVersion = "1.0";
    /**
     * 1 marks the person as departed and 0 as employed, per the status mapping above.
     */
    public int type;
    public String companyId;
    public String userId;
    /**
     * Holds the departure time, despite the field's name.
     */
    public String entryTime;

    public SetStaffBody(int type, String companyId, String userId, String entryTime) {
        this.type = type;
        this.companyId = companyId;
        this.userId = userId;
        this.entryTime = entryTime;
    }
}
