package com.sellevo.signedblock.network;

/**
 * A reply the server marked as failed, carried through the Rx error channel with its code.
 */
public class ResultException extends RuntimeException {
    private final int code;

    /**
     * code is kept apart from the message so subscribers can branch on it.
     */
    public ResultException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
