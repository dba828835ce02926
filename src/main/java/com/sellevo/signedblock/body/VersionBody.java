/*
 * Holds a version number, with subVersion fixed at 1.0 by its initializer.
 */
package com.sellevo.signedblock.body;

public class VersionBody {
    /**
     * subVersion : 1.0
     * version : 1
     */

    private String subVersion = "1.0";
    private int version;

    public VersionBody(int version) {
        this.version = version;
    }
}
