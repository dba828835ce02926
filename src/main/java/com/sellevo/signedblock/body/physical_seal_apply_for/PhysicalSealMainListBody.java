/*
 * Holds a paged list query for physical seal applications in one company, filtered by query type.
 */
package com.sellevo.signedblock.body.physical_seal_apply_for;

public class PhysicalSealMainListBody {

    private int pageSize;
    private int pageNo;
    private int queryType;
    private String companyId;

    /**
     * pageSize comes before pageNo, and all three ints are positional, so swapped arguments still
     * compile.
     */
    public PhysicalSealMainListBody(int pageSize, int pageNo, int queryType, String companyId) {
        this.pageSize = pageSize;
        this.pageNo = pageNo;
        this.queryType = queryType;
        this.companyId = companyId;
    }
}
