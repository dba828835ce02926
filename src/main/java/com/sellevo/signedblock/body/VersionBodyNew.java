/*
 * Holds a version number and a government code, with subVersion fixed at 1.0 by its field
 * initializer rather than by the constructor.
 */
package com.sellevo.signedblock.body;

public class VersionBodyNew {
    /**
     * subVersion : 1.0                 版本型号
     * version : 1                      版本号  默认为1
     * government : 1                       行业
     */
    private String subVersion = "1.0";
    private int version;
    private int government;

    public VersionBodyNew(int version, int government) {
        this.version = version;
        this.government = government;
    }
}
