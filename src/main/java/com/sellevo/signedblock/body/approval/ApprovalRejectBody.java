/*
 * Carries an approval id, a reason text and location fields as private values that only the
 * constructor sets.
 */
package com.sellevo.signedblock.body.approval;

public class ApprovalRejectBody {
    private String approvalId;
    private String reason;
    private String longitude;
    private String latitude;
    private String country;
    private String province;
    private String city;
    private String area;
    private String address;

    /**
     * Each argument maps one to one onto the fields in declaration order. Nothing is checked, so a
     * null reason passes through unchanged.
     */
    public ApprovalRejectBody(String approvalId, String reason, String longitude, String latitude, String country, String province, String city, String area, String address) {
        this.approvalId = approvalId;
        this.reason = reason;
        this.longitude = longitude;
        this.latitude = latitude;
        this.country = country;
        this.province = province;
        this.city = city;
        this.area = area;
        this.address = address;
    }
}
