/*
 * Carries a subVersion string and a boxed Integer type; the one-argument constructor leaves type
 * null.
 */
package com.sellevo.signedblock.body.sign;

public class SignMainBody {
    private String subVersion;
    private Integer type;

    public SignMainBody(String subVersion) {
        this.subVersion = subVersion;
    }

    public SignMainBody(String subVersion, Integer type) {
        this.subVersion = subVersion;
        this.type = type;
    }
}
