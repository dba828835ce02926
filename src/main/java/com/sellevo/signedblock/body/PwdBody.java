/*
 * Pairs a user id with a contract password, both private and set only by the constructor.
 */
package com.sellevo.signedblock.body;

public class PwdBody {
    private String user_id ;
    private String contract_pwd ;

    public PwdBody(String user_id, String contract_pwd) {
        this.user_id = user_id;
        this.contract_pwd = contract_pwd;
    }
}
