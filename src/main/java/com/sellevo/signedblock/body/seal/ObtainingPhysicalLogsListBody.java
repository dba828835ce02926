/*
 * Requests the physical seal logs of one contract within one company.
 */
package com.sellevo.signedblock.body.seal;

public class ObtainingPhysicalLogsListBody {

    private String contractId;
    private String companyId;

    public ObtainingPhysicalLogsListBody(String contractId, String companyId) {
        this.contractId = contractId;
        this.companyId = companyId;
    }
}
