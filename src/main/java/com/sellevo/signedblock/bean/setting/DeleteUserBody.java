/*
 * Carries a subVersion, an eseal id, a user name and a numeric type, all set once in the
 * constructor; no field has an accessor.
 */
package com.sellevo.signedblock.bean.setting;

public class DeleteUserBody {

    private String subVersion;

    public DeleteUserBody(String subVersion, String esealId, String userName, int type) {
        this.subVersion = subVersion;
        this.esealId = esealId;
        this.userName = userName;
        this.type = type;
    }

    private String esealId;

    private  String userName;

    private int type;
}
