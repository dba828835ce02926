/*
 * Bundles an approval submission for a file together with a flow: type and company ids, file id,
 * name, page count, location fields and flowId. All values are set once through the constructor,
 * and the type and company ids stay private.
 */
package com.sellevo.signedblock.body.approval;

public class FileApprovalProcessSubmitBody {
    public String fileId;
    public String approvalName;
    public String flowId;
    public int pagesNum ;
    public String longitude;
    public String latitude;
    public String country;
    public String province;
    public String city;
    public String area;
    public String address;
    private String approvalTypeId;
    private String companyId;

    /**
     * flowId is the last argument even though it is declared third among the fields, and
     * approvalTypeId and companyId come first. Positional callers must follow this signature
     * order.
     */
    public FileApprovalProcessSubmitBody(String approvalTypeId, String companyId, String fileId, String approvalName,
                                         int pagesNum, String longitude, String latitude, String country, String province,
                                         String city, String area, String address, String flowId) {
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
        this.flowId = flowId;
    }
}
