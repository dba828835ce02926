/*
 * Holds face-verification inputs: two file IDs, an ID card number, an authType code and a social
 * credit code, all set in one constructor.
 */
package com.sellevo.signedblock.body;

public class FaceBody {
    private String fileId;
    private String imgFileId;
    private String cardNo;
    private int authType;//'认证类型 0：个人用户认证  1:企业用户认证'
    private String socialCreditCode;

    public FaceBody(String fileId, String imgFileId, String cardNo, int authType, String socialCreditCode){
        this.fileId = fileId;
        this.imgFileId = imgFileId;
        this.cardNo = cardNo;
        this.authType = authType;
        this.socialCreditCode = socialCreditCode;
    }
}
