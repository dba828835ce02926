/*
 * Bundles an approval application for a file: type and company ids, file id, name, page count,
 * location fields, the chosen approvers and, optionally, a ccIds array. The two constructors
 * differ only in ccIds, and the first leaves it null. approvalTypeId and companyId are private and
 * have no accessors, so after construction only code that reads fields directly can see them.
 */
package com.sellevo.signedblock.body.approval;

import com.sellevo.signedblock.bean.SelectPeopleBean;

import java.util.List;

public class ApprovalApplyToApproverSubmitBody {
    public String fileId;
    public String approvalName;
    public String longitude;
    public String latitude;
    public String country;
    public String province;
    public String city;
    public String area;
    public String address;
    /**
     * Approver entries in the caller's order. The constructors store the list reference as given
     * and do not copy it.
     */
    public List<SelectPeopleBean> approvalUserVos;
    public String[] ccIds;
    /**
     * Page count as an int. Nothing here checks that it is positive.
     */
    public int pagesNum ;
    private String approvalTypeId;
    private String companyId;

    /**
     * Leaves ccIds null; use the other constructor to attach that array.
     */
    public ApprovalApplyToApproverSubmitBody(String approvalTypeId, String companyId, String fileId, String approvalName,
                                       int pagesNum, String longitude, String latitude, String country, String province,
                                       String city, String area, String address, List<SelectPeopleBean> approvalUserVos) {
        this.approvalTypeId = approvalTypeId;
        this.companyId = companyId;
        this.fileId = fileId;
        this.approvalName = approvalName;
        this.pagesNum = pagesNum;
        this.longitude = longitude;
        this.latitude = latitude;
        this.country = country;
        this.province = province;
        this.city = city;
        this.area = area;
        this.address = address;
        this.approvalUserVos = approvalUserVos;
    }
    /**
     * Performs the same assignments as the first constructor and also stores ccIds. An empty array
     * and null stay distinct.
     */
    public ApprovalApplyToApproverSubmitBody(String approvalTypeId, String companyId, String fileId, String approvalName,
                                       int pagesNum, String longitude, String latitude, String country, String province,
                                       String city, String area, String address, List<SelectPeopleBean> approvalUserVos, String[] ccIds) {
        this.approvalTypeId = approvalTypeId;
        this.companyId = companyId;
        this.fileId = fileId;
        this.approvalName = approvalName;
        this.pagesNum = pagesNum;
        this.longitude = longitude;
        this.latitude = latitude;
        this.country = country;
        this.province = province;
        this.city = city;
        this.area = area;
        this.address = address;
        this.approvalUserVos = approvalUserVos;
        this.ccIds = ccIds;
    }
}
