package com.sellevo.signedblock.body;

/** Asks the function permissions of a company, for a role when roleId is set. */
public class FuncPermissByUserIdBody extends BaseBody {
    private String type;
    private String companyId;
    private String roleId;

    /**
     * type is sent as a String, and all three values are fixed at construction.
     */
    public FuncPermissByUserIdBody(String type, String companyId, String roleId) {
        this.type = type;
        this.companyId = companyId;
        this.roleId = roleId;
    }
}
