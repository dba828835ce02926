/*
 * Holds an approval selection without location fields: type and company ids, file id, name, page
 * count, approver list and, optionally, a ccIds array. The two constructors differ only in ccIds,
 * which the first leaves null. The lists and arrays are stored by reference, so a later change by
 * the caller shows through.
 */
package com.sellevo.signedblock.body.approval;

import com.sellevo.signedblock.bean.SelectPeopleBean;

import java.util.List;

public class SelectApprovalBody {
    private String approvalTypeId;
    public String fileId;
    public String approvalName;
    public int pagesNum;
    public List<SelectPeopleBean> approvalUserVos;
    public String[] ccIds;
    private String companyId;

    public SelectApprovalBody(String approvalTypeId, String companyId, String fileId, String approvalName, int pagesNum, List<SelectPeopleBean> approvalUserVos) {
        this.approvalTypeId = approvalTypeId;
        this.companyId = companyId;
        this.fileId = fileId;
        this.approvalName = approvalName;
        this.pagesNum = pagesNum;
        this.approvalUserVos = approvalUserVos;
    }
    /**
     * Does the same as the six-argument constructor and also stores ccIds as passed, without
     * copying the array.
     */
    public SelectApprovalBody(String approvalTypeId, String companyId, String fileId, String approvalName, int pagesNum, List<SelectPeopleBean> approvalUserVos, String[] ccIds) {
        this.approvalTypeId = approvalTypeId;
        this.companyId = companyId;
        this.fileId = fileId;
        this.approvalName = approvalName;
        this.pagesNum = pagesNum;
        this.approvalUserVos = approvalUserVos;
        this.ccIds = ccIds;
    }
}
