/*
 * Pairs a subVersion string with an id, and the only constructor needs both.
 */
package com.sellevo.signedblock.body.sign;

public class SignProcessBody {
    private String subVersion;
    private String id;

    public SignProcessBody(String subVersion, String id) {
        this.subVersion = subVersion;
        this.id = id;
    }
}
