/*
 * Binds a physical seal to a company by holding the company id, seal id, mac and lisense value.
 */
package com.sellevo.signedblock.body.seal;

public class BindInKindBody {

    private String companyId;

    private String sealId;

    private String mac;

    private String lisense;

    public BindInKindBody(String companyId, String sealId, String mac, String lisense) {
        this.companyId = companyId;
        this.sealId = sealId;
        this.mac = mac;
        this.lisense = lisense;
    }
}
