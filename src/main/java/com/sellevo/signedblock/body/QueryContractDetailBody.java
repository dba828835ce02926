/*
 * Names one contract by id, with a subVersion and a sealing body id, in three private fields that
 * the constructor sets once and that have no accessors.
 */
package com.sellevo.signedblock.body;

public class QueryContractDetailBody {
    /**
     * subVersion : 1.0
     * id : ff80808171e1652d0171f4dd55e375a3
     * sealingBodyId :
     */

    private String subVersion;
    private String id;
    private String sealingBodyId;

    public QueryContractDetailBody(String subVersion, String id, String sealingBodyId) {
        this.subVersion = subVersion;
        this.id = id;
        this.sealingBodyId = sealingBodyId;
    }
}
