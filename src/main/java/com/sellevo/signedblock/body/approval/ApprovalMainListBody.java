/*
 * Carries the paging and filter values for an approval list query: page size and page number,
 * approval status, query type, company id and approval type id.
 */
package com.sellevo.signedblock.body.approval;

public class ApprovalMainListBody {
    private int pageSize;
    private int pageNo;
    private int approvalStatus;
    private int queryType;
    private String companyId;
    private String approvalTypeId;

    /**
     * All four int arguments come first, so passing two of them in the wrong order still compiles
     * and fails silently.
     */
    public ApprovalMainListBody(int pageSize, int pageNo, int approvalStatus, int queryType, String companyId, String approvalTypeId) {
        this.pageSize = pageSize;
        this.pageNo = pageNo;
        this.approvalStatus = approvalStatus;
        this.queryType = queryType;
        this.companyId = companyId;
        this.approvalTypeId = approvalTypeId;
    }
}
