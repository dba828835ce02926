/*
 * Gathers the settings for creating a seal: code, name, type, status, manager, permitted users,
 * company, comments and the smart seal values. All values are set once in the constructor, and the
 * class has no accessors.
 */
package com.sellevo.signedblock.body.seal;

import com.sellevo.signedblock.bean.seal.ChoosePeople;

import java.util.List;

public class NewSealBody {

    /**
     * //智能印章编码
     * inKindMac
     * //添加印章类型 1、电子印章 2、实物印章
     * addSealType
     * //智能印章生成的数据
     * lisense
     */

    private String sealId;

    private String sealCode;

    private String sealName;

    private int sealType;

    private int status;

    private String mgrUserId;

    private int all = 0;

    /**
     * The constructor stores the caller's list reference, so later changes to that list show up
     * here.
     */
    private List<ChoosePeople> usesList;

    private String companyId;

    private String comments;

    private String inKindMac;

    private int addSealType;

    private String lisense;

    private int inKindType;

    /**
     * Takes thirteen positional arguments and no sealId. sealType, status, all, addSealType and
     * inKindType are all ints, so a misordered call still compiles and sends the wrong values.
     */
    public NewSealBody(String sealCode, String sealName, int sealType, int status, String mgrUserId, int all, List<ChoosePeople> usesList, String companyId, String comments, String inKindMac, int addSealType, String lisense, int inKindType) {
        this.sealCode = sealCode;
        this.sealName = sealName;
        this.sealType = sealType;
        this.status = status;
        this.mgrUserId = mgrUserId;
        this.all = all;
        this.usesList = usesList;
        this.companyId = companyId;
        this.comments = comments;
        this.inKindMac = inKindMac;
        this.addSealType = addSealType;
        this.lisense = lisense;
        this.inKindType = inKindType;
    }
}
