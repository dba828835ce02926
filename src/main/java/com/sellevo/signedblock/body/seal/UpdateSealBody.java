/*
 * Carries the full new state of an existing seal, named by company id and seal id, including its
 * users and smart seal values.
 */
package com.sellevo.signedblock.body.seal;

import com.sellevo.signedblock.bean.seal.ChoosePeople;

import java.util.List;

public class UpdateSealBody {

    private String companyId;
    private String sealId;
    private int sealType;
    private int status;
    private int all;
    private String mgrUserId;
    private List<ChoosePeople> usesList;
    private String comments;
    /***智能印章编码 */
    private String mac;

    /***智能印章生成的数据 */
    private String lisense;

    /**
     * Takes ten positional arguments. companyId and sealId are both Strings, and sealType, status
     * and all are adjacent ints, so swapped values compile unnoticed. usesList keeps the caller's
     * reference and is not copied.
     */
    public UpdateSealBody(String companyId, String sealId, int sealType, int status, int all, String mgrUserId, List<ChoosePeople> usesList, String comments,String mac,String lisense) {
        this.companyId = companyId;
        this.sealId = sealId;
        this.sealType = sealType;
        this.status = status;
        this.all = all;
        this.mgrUserId = mgrUserId;
        this.usesList = usesList;
        this.comments = comments;
        this.mac = mac;
        this.lisense = lisense;
    }
}
