package com.sellevo.signedblock.base;

/**
 * Envelope of every server reply: a status code (200 = success), a message, the payload and the
 * server time.
 */
public class BaseResponse<T> {
    /**
     * Check code against 200 before using data; no setters, so fields come only from
     * deserialisation.
     */
    private int code;
    private String message;
    private T data;
    private long timestamp;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
