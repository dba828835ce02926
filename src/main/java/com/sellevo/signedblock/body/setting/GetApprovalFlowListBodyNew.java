/*
 * Lists a company's approval flows by the other and type values, with no paging fields.
 */
package com.sellevo.signedblock.body.setting;

public class GetApprovalFlowListBodyNew {

    public String companyId;
    public int other;
    public int type;

    public GetApprovalFlowListBodyNew(String companyId,int other, int type) {
        this.companyId = companyId;
        this.other = other;
        this.type = type;
    }
}
