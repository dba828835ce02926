package com.sellevo.signedblock.body;

/**
 * Request body that marks messages as read or unread.
 */
public class SetMsgStatusBody {

    /**
     * subVersion : 1.0
     * messageType : 1 合同消息 2  企业消息  3 个人消息
     * type : 1未读 2 已读
     * messageId : 消息id, 0 所有消息
     */
    private String subVersion = "1.0";
    public int messageType;
    public int type;
    /**
     * "0" applies the change to all messages of the chosen messageType.
     */
    public String messageId;

    public SetMsgStatusBody(int messageType, int type, String messageId) {
        this.messageType = messageType;
        this.type = type;
        this.messageId = messageId;
    }
}
