/*
 * Filters the seal list by company, contract, useAll value and seal kind, and callers can change
 * the public fields after construction.
 */
package com.sellevo.signedblock.body.seal;

public class SelectTheSealListBody {

    public String companyId;
    public String contractId;
    public int useAll;
    /***
    *
     * //申请印章类型 1、电子印章 2、实物印章
     */
    public int esealType;

    public SelectTheSealListBody(String companyId, String contractId, int useAll, int esealType) {
        this.companyId = companyId;
        this.contractId = contractId;
        this.useAll = useAll;
        this.esealType = esealType;
    }
}
