/*
 * Carries the single MessageBean shown on the message detail screen.
 */
package com.sellevo.signedblock.view_data;

import com.sellevo.signedblock.bean.common.MessageBean;

public class MsgDetailViewData {
    public MessageBean mMessageBean;
}
