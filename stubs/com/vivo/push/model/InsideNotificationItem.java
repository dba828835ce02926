// Stand-in for the vivo push SDK (not served): the classes its two vendored files need.
package com.vivo.push.model;

/** A notification as delivered by the push service. */
public class InsideNotificationItem {
    private long msgId;

    public long getMsgId() {
        return msgId;
    }

    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }
}
