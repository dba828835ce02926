/*
 * Holds an enterprise registration: company name and type code, business licence image and number,
 * address, and the legal person's ID, type, name, birth date, sex, ethnicity and photo URL.
 */
package com.sellevo.signedblock.body;

public class EnterpriseBody {

    private String legalRepresentativeId;//id
    private String address;//营业详细地址
    private String businessLicenseImgUrl;//营业执照
    private String businessLicenseNumber;//营业执照号
    private String oppimageUrl;//免冠照
    private int companyType;//注册类型:1:有限公司2:股份有限公司3:个人独资企业4:合伙企业
    private String companyName;//公司名称
    private int legalPerson;//法人类型0自然人 1非自然人
    private String legalPersonName;//法人名字
    /**
     * The birth date is a plain string; no format is enforced here.
     */
    private String birthday;//法人出生年月
    private int sex;//性别  1：男，2：女
    private String nationality;//民族

    /**
     * Parameter order differs from field order (legalPerson comes second and companyName eleventh,
     * for example), so match arguments by name when calling.
     */
    public EnterpriseBody(String legalRepresentativeId, int legalPerson, String legalPersonName, int companyType, String businessLicenseImgUrl, String businessLicenseNumber, String address, String birthday, String nationality, int sex, String companyName, String oppimageUrl){

        this.legalRepresentativeId = legalRepresentativeId;
        this.legalPerson = legalPerson;
        this.legalPersonName = legalPersonName;
        this.companyType = companyType;
        this.businessLicenseImgUrl = businessLicenseImgUrl;
        this.businessLicenseNumber = businessLicenseNumber;
        this.address = address;
        this.birthday = birthday;
        this.nationality = nationality;
        this.sex = sex;
        this.companyName = companyName;
        this.oppimageUrl = oppimageUrl;

    }
}
