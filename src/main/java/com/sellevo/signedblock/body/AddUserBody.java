/*
 * Pairs an esealId with a user account string and its type code, plus a subVersion supplied by the
 * caller.
 */
package com.sellevo.signedblock.body;

public class AddUserBody {
    private String subVersion;
    private String esealId;
    private String userName;//手机号码或者邮箱
    private int type;//1为phone,2为email

    public AddUserBody(String subVersion, String esealId, String userName, int type){
        this.subVersion = subVersion;
        this.esealId = esealId;
        this.userName = userName;
        this.type = type;
    }
}
