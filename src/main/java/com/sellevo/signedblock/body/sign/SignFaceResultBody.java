/*
 * Wraps a single file id given at construction.
 */
package com.sellevo.signedblock.body.sign;

public class SignFaceResultBody {
    private String fileId;

    public SignFaceResultBody(String fileId) {
        this.fileId = fileId;
    }
}
