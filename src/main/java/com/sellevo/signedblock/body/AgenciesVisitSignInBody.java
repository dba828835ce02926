/*
 * Records one visit sign-in: the visit and visitor IDs, the visited company's contact and the
 * person met, the purpose, an ID card number, the sign-in address and remarks.
 */
package com.sellevo.signedblock.body;

public class AgenciesVisitSignInBody {
    public String visitId;//拜访id
    public String userId;//拜访人userId
    public String realName;//被拜访公司的联系人名称
    public String userMobile;//被拜访公司的联系人手机号
    public String targetPerson;//被拜访人姓名
    public String goal;//拜访目的
    public String cardNo;//被拜访人身份证号
    public String registerAddress;//签到地址
    public String comments;//备注


    /**
     * All nine values are stored unchanged in field order; there is no shorter overload, so
     * callers pass null for any value they lack.
     */
    public AgenciesVisitSignInBody(String visitId, String userId, String realName, String userMobile, String targetPerson, String goal, String cardNo, String registerAddress, String comments){
        this.visitId = visitId;
        this.userId = userId;
        this.realName = realName;
        this.userMobile = userMobile;
        this.targetPerson = targetPerson;
        this.goal = goal;
        this.cardNo = cardNo;
        this.registerAddress = registerAddress;
        this.comments = comments;
    }
}
