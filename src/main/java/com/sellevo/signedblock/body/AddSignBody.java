/*
 * Holds a file ID with a caller-chosen subVersion; unlike some sibling bodies it has no default
 * version.
 */
package com.sellevo.signedblock.body;

public class AddSignBody {
    private String subVersion;
    private String fileId;

    public AddSignBody(String subVersion, String fileId){
        this.subVersion = subVersion;
        this.fileId = fileId;
    }

}
