/*
 * Holds a message list alongside three independently set integer counters.
 */
package com.sellevo.signedblock.bean.common;

import java.util.List;

public class MessageListBean {

    public int count;
    public int replyCount;
    public int messageCount;
    public List<MessageBean> messageList;

}
