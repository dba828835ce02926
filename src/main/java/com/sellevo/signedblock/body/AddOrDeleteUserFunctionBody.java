/*
 * Pairs a company and a user with an integer function-setting type code; the constructor fills all
 * three public fields.
 */
package com.sellevo.signedblock.body;

public class AddOrDeleteUserFunctionBody {

    public int funcSetType;//功能设置类型 0撤回待签 1退回待签

    public String companyId;//公司

    public String userId;//用户

    public AddOrDeleteUserFunctionBody(int funcSetType, String companyId, String userId){
        this.funcSetType = funcSetType;
        this.companyId = companyId;
        this.userId = userId;
    }
}
