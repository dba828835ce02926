/*
 * Builds an unviewed-list query from either a sealing id with a status or a post id alone.
 */
package com.sellevo.signedblock.body.contract;

public class UnviewedListBody {

    public String postId;
    public String sealingId;
    public int signingStatus;

    /**
     * Leaves postId null.
     */
    public UnviewedListBody(String sealingId, int signingStatus) {
        this.sealingId = sealingId;
        this.signingStatus = signingStatus;
    }
    /**
     * Leaves sealingId null and signingStatus at 0.
     */
    public UnviewedListBody(String postId) {
        this.postId = postId;
    }

}
