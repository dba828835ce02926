/*
 * Selects seal-to-role grants by company id, seal id and an int type code, all set once by the
 * constructor.
 */
package com.sellevo.signedblock.body;

public class SealAuthToRoleListBody {

    /**
     * companyId : d521b112504511e89afe00163e065ca5
     * esealId : e9f53baf52ab40e398df59426b898e76
     * type : 2
     */

    private String companyId;
    private String esealId;
    private int type;

    public SealAuthToRoleListBody(String companyId, String esealId, int type) {
        this.companyId = companyId;
        this.esealId = esealId;
        this.type = type;
    }
}
