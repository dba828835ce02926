package com.sellevo.signedblock.body;

/**
 * Request body for visitor sign-in settings.
 */
public class VisitSignInSettingBody {

    /**
     * All values are stored as given, with no checks.
     */
    public VisitSignInSettingBody(String id, String userId, String companyId, String name, int type, int targetPerson, int goal, int cardNo) {
        this.id = id;
        this.userId = userId;
        this.companyId = companyId;
        this.name = name;
        this.type = type;
        this.targetPerson = targetPerson;
        this.goal = goal;
        this.cardNo = cardNo;
    }

    /**
     * id :
     * userId :
     * companyId :
     * name : 公司名字
     * type : 是否开启 1 开 关
     * targetPerson : 访客类型  1自然人  2企业
     * goal : 随访日期
     * cardNo : 证件类型  1 身份证
     */

    private String id;
    private String userId;
    private String companyId;
    private String name;
    /**
     * 1 turns the setting on.
     */
    private int type;
    /**
     * 1 means a natural person and 2 an enterprise.
     */
    private int targetPerson;
    private int goal;
    /**
     * A document-type code where 1 means an ID card; it is not a card number.
     */
    private int cardNo;
}
