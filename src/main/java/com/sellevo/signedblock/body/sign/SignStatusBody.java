/*
 * Carries subVersion and type strings, with companyId set only by the three-argument constructor;
 * the two-argument form leaves it null.
 */
package com.sellevo.signedblock.body.sign;

public class SignStatusBody {
    private String subVersion;
    private String type;
    private String companyId;

    public SignStatusBody(String subVersion, String type) {
        this.subVersion = subVersion;
        this.type = type;
    }

    public SignStatusBody(String subVersion, String type, String companyId) {
        this.subVersion = subVersion;
        this.type = type;
        this.companyId = companyId;
    }
}
