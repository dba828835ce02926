/*
 * Holds a manager application: a company ID, an integer applyType code, and the applicant's mobile
 * number and real name, all set by one constructor.
 */
package com.sellevo.signedblock.body;

public class AddMgrApplyBody {
    private String companyId;
    private int applyType;
    private String userMobile;
    private String realName;

    public AddMgrApplyBody(String companyId, int applyType, String userMobile, String realName) {
        this.companyId = companyId;
        this.applyType = applyType;
        this.userMobile = userMobile;
        this.realName = realName;
    }
}
