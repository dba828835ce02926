/*
 * Pages through a company's approval flows. pageSize and pageNo are passed in that order, and
 * subVersion is fixed at "1.0".
 */
package com.sellevo.signedblock.body.setting;

public class GetApprovalFlowListBody {

    private String subVersion = "1.0";
    public String companyId;
    public int pageSize;
    public int pageNo;

    public GetApprovalFlowListBody(String companyId, int pageSize, int pageNo) {
        this.companyId = companyId;
        this.pageSize = pageSize;
        this.pageNo = pageNo;
    }
}
