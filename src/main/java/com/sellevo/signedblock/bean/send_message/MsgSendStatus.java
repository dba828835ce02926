package com.sellevo.signedblock.bean.send_message;

/**
 * Constants are declared in the order of a message's lifecycle, so reordering them changes each
 * ordinal().
 */
public enum MsgSendStatus {
    DEFAULT, // default
    SENDING, // sending message
    FAILED, // message failed
    SENT // message sent
}
