/*
 * Wraps a single id alongside the subVersion inherited from BaseBody.
 */
package com.sellevo.signedblock.body;

public class BlockProofBody extends BaseBody {
    private String id;

    public BlockProofBody(String id){
        this.id = id;
    }
}
