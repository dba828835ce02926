/*
 * Names a contract, with its type and company id, to mark it as read.
 */
package com.sellevo.signedblock.body.contract;

public class ContractHaveReadBody {

    /**
     * The class extends nothing, so this is its own field, not BaseBody's, and it stays "1.0".
     */
    private String subVersion = "1.0";
    public String id;
    public int type;
    public String companyId;

    public ContractHaveReadBody(String id, int type, String companyId) {
        this.id = id;
        this.type = type;
        this.companyId = companyId;
    }

}
