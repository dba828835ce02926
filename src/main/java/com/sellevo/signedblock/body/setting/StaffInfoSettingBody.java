/*
 * Carries settings for one employee of one company, all set once in the constructor.
 */
package com.sellevo.signedblock.body.setting;

public class StaffInfoSettingBody {

    /**
     * entryTime : 入职时间
     * resignationTime : 离职时间
     * companyUserId : 员工id
     * clockStatus : 是否参与打卡 /0是 1否
     */

    private String entryTime;
    private String resignationTime;
    private String companyUserId;
    private String companyId;
    private int clockStatus;

    /**
     * Both times are plain Strings, so no format is enforced here. companyUserId and companyId are
     * adjacent String parameters, so swapping them compiles unnoticed.
     */
    public StaffInfoSettingBody(String entryTime, String resignationTime, String companyUserId, String companyId, int clockStatus) {
        this.entryTime = entryTime;
        this.resignationTime = resignationTime;
        this.companyUserId = companyUserId;
        this.companyId = companyId;
        this.clockStatus = clockStatus;
    }
}
