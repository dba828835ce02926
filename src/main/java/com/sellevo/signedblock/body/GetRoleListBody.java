/*
 * Identifies a company whose roles are wanted, optionally with a type; the one-argument
 * constructor leaves type at 0.
 */
package com.sellevo.signedblock.body;

public class GetRoleListBody {
    private String subVersion = "1.0";

    public String companyId;//公司id
    public int type;

    public GetRoleListBody(String companyId){
        this.companyId = companyId;
    }

    public GetRoleListBody(String companyId, int type){
        this.companyId = companyId;
        this.type = type;
    }

}
