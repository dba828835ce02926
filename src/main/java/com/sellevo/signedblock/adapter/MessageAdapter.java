package com.sellevo.signedblock.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.bean.common.MessageBean;
import com.sellevo.signedblock.view.SwipeMenuLayout;

import java.util.List;

/**
 * Message rows with a swipe menu (mark read, delete). Unread rows show a dot; the row, the menu
 * buttons and a long press on the row are reported as child clicks.
 */
public class MessageAdapter extends BaseQuickAdapter<MessageBean, BaseViewHolder> {
    /**
     * 1 system messages, 2 contract messages
     */
    private final int mMsgType;

    public MessageAdapter(List<MessageBean> data, int msgType) {
        super(R.layout.item_message, data);
        mMsgType = msgType;
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageBean item) {
        // A recycled row may have been left open.
        ((SwipeMenuLayout) helper.getView(R.id.item_msg_sml)).quickClose();
        // Only 0 counts as unread. Any other value is treated as read.
        boolean unread = item.ifRead == 0;
        // An empty title falls back to the type's label. Any type other than 1 gets the contract
        // label.
        String title = TextUtils.isEmpty(item.title)
                ? mContext.getString(mMsgType == 1 ? R.string.system_message : R.string.contract_message) : item.title;
        helper.setText(R.id.item_msg_tv_title, title);
        // Null content and time show as empty, so recycled rows never keep old text.
        helper.setText(R.id.item_msg_tv_content, item.content == null ? "" : item.content);
        helper.setText(R.id.item_msg_tv_time, item.createTime == null ? "" : item.createTime);
        helper.setTextColor(R.id.item_msg_tv_title, mContext.getResources().getColor(unread ? R.color.c_333333 : R.color.c_999999));
        // The dot only turns invisible, so the title keeps its position. The mark-read button is
        // removed once the message is read.
        helper.getView(R.id.item_msg_v_dot).setVisibility(unread ? View.VISIBLE : View.INVISIBLE);
        helper.getView(R.id.item_msg_btn_flag_readed).setVisibility(unread ? View.VISIBLE : View.GONE);
        // Click ids are registered on every bind. The row's long press comes back through the
        // long-click listener.
        helper.addOnClickListener(R.id.contract_msg_cl_item);
        helper.addOnClickListener(R.id.item_msg_btn_flag_readed);
        helper.addOnClickListener(R.id.item_msg_btn_delete);
        helper.addOnLongClickListener(R.id.contract_msg_cl_item);
    }
}
