/*
 * Holds certificate and company identity details as plain private fields, each read and written
 * through its own getter and setter with no checks, conversion or defaults beyond Java's.
 */
package com.sellevo.signedblock.bean.common;

public class EnterpriseCertificateListBean {

    private String cardNo;
    private String certificateNumber;
    private String companyName;
    private String issuingBody;
    private String realName;
    private String socialCreditCode;
    /**
     * The only int field; an unset value reads as 0, which looks the same as an explicit 0.
     */
    private int authType;
    /**
     * Kept as free text; nothing here parses or checks its format.
     */
    private String validityCertificate;

    public int getAuthType() {
        return authType;
    }

    public void setAuthType(int authType) {
        this.authType = authType;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getCertificateNumber() {
        return certificateNumber;
    }

    public void setCertificateNumber(String certificateNumber) {
        this.certificateNumber = certificateNumber;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getIssuingBody() {
        return issuingBody;
    }

    public void setIssuingBody(String issuingBody) {
        this.issuingBody = issuingBody;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getSocialCreditCode() {
        return socialCreditCode;
    }

    public void setSocialCreditCode(String socialCreditCode) {
        this.socialCreditCode = socialCreditCode;
    }

    public String getValidityCertificate() {
        return validityCertificate;
    }

    public void setValidityCertificate(String validityCertificate) {
        this.validityCertificate = validityCertificate;
    }

}
