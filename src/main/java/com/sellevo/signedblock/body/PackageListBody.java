/*
 * Holds a goods type code and the subVersion the caller passes in.
 */
package com.sellevo.signedblock.body;

public class PackageListBody {
    private String subVersion;
    private int goodsType;

    public PackageListBody(String subVersion, int goodsType){
        this.subVersion = subVersion;
        this.goodsType = goodsType;
    }
}
