/*
 * Holds a subVersion, a seal id and an int type code in private fields that the constructor,
 * declared above them, sets once.
 */
package com.sellevo.signedblock.body;

public class UserBody {

    public UserBody(String subVersion, String esealId, int type) {
        this.subVersion = subVersion;
        this.esealId = esealId;
        this.type = type;
    }

    /**
     * subVersion : 1.0
     * esealId : 191e8bdfc45146e69978394b24b2b4ee
     * type : 公司类型  1企业 2 政府
     */

    private String subVersion;
    private String esealId;
    private int type;
}
