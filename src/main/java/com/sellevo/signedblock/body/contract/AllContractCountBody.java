/*
 * Holds a contract count filter, a type and a company id, on top of BaseBody, with both values
 * fixed at construction.
 */
package com.sellevo.signedblock.body.contract;

import com.sellevo.signedblock.body.BaseBody;

public class AllContractCountBody extends BaseBody {

    private Integer type;
    private String companyId;

    public AllContractCountBody(Integer type, String companyId) {
        this.type = type;
        this.companyId = companyId;
    }
}
