/*
 * Holds an identity document's details: number, type code, holder's name, sex, ethnicity, birth
 * date, address, issuing authority, validity dates, and the URLs and file IDs of its two images.
 */
package com.sellevo.signedblock.body;

public class IdCardBody {
    private String cardNo;
    private int type;//1国内身份证、2国内护照、3国外身份证、4国外护照
    private String realName;
    /**
     * Sex is a String here, while EnterpriseBody keeps it as an int.
     */
    private String sex;//性别  1：男，2：女
    private String nationality;//民族
    private String birthday;
    private String oppimageUrl;
    private String oppimageFileId;
    private String posimageUrl;
    private String posimageFileId;
    private String address;
    private String issuingAuthority;//签发机关
    private String startDate;//有效期开始
    private String endDate;//有效期结束

    /**
     * For each image the file ID comes before its URL, the reverse of the field order, and since
     * both are strings a swap would still compile.
     */
    public IdCardBody(String cardNo, int type, String realName, String sex, String nationality, String birthday, String oppimageFileId, String oppimageUrl, String posimageFileId, String posimageUrl, String address, String issuingAuthority, String startDate, String endDate){

        this.cardNo = cardNo;
        this.type = type;
        this.realName = realName;
        this.sex = sex;
        this.nationality = nationality;
        this.birthday = birthday;
        this.oppimageUrl = oppimageUrl;
        this.oppimageFileId = oppimageFileId;
        this.posimageUrl = posimageUrl;
        this.posimageFileId = posimageFileId;
        this.address = address;
        this.issuingAuthority = issuingAuthority;
        this.startDate = startDate;
        this.endDate = endDate;
    }
}
