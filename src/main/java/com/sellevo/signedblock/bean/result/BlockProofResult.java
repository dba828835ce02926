/*
 * Holds the single URL returned for a block proof.
 */
package com.sellevo.signedblock.bean.result;

public class BlockProofResult {
    private String url;

    public String getUrl() { return url; }
}
