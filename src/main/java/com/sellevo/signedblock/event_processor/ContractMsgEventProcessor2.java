/*
 * Routes user actions on the contract message list to the owning activity's view model:
 * pull-to-refresh, paged loading, toolbar buttons, confirm-dialog and popup buttons, taps on item
 * children, and long presses. It keeps no list state of its own. On each event it reads the
 * activity's adapter, view data and view model. A long press opens an operation popup with this
 * processor as its listener, so the popup's mark-read and delete buttons come back through onClick
 * with the message stored as a view tag. Opening a message marks it read through a callback that
 * updates the row and the unread count.
 */
package com.sellevo.signedblock.event_processor;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.ContractMessageActivity;
import com.sellevo.signedblock.activity.approval.ApprovalMainListActivity;
import com.sellevo.signedblock.adapter.MessageAdapter;
import com.sellevo.signedblock.bean.common.MessageBean;
import com.sellevo.signedblock.callback.ResultCallback;
import com.sellevo.signedblock.dialog.ConfirmDialog;
import com.sellevo.signedblock.pop.MsgOperatePop;
import com.sellevo.signedblock.utils.ActivityStartManager;
import com.sellevo.signedblock.utils.Logger;
import com.sellevo.signedblock.utils.ProtocolUtils;
import com.sellevo.signedblock.utils.YqlIntentUtils;
import com.sellevo.signedblock.view_data.contract.ContractMsgViewData;

public class ContractMsgEventProcessor2 implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener,
        View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemChildLongClickListener {


    /**
     * Log tag used by onLoadMoreRequested.
     */
    private final String TAG = "ContractMsgEventProcessor";
    private ContractMessageActivity mActivity;

    public ContractMsgEventProcessor2(ContractMessageActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onRefresh() {
        // The old rows are cleared and redrawn before the reload starts, so stale messages are not
        // shown next to fresh ones. The empty view is hidden so the empty placeholder does not
        // appear while the list waits for new data.
        MessageAdapter adapter = mActivity.getAdapter();
        //在刷新时要先清空原始数据
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        if (adapter.getEmptyView() != null) {
            adapter.getEmptyView().setVisibility(View.INVISIBLE);
        }
        mActivity.getViewModel().refresh();
    }

    @Override
    public void onLoadMoreRequested() {
        Logger.d(TAG, "onLoadMoreRequested:");
        ContractMsgViewData viewData = mActivity.getViewData();
        // The next page comes from how many items are already loaded, using integer division; with
        // pageSize 20 and 40 items loaded this gives 40 / 20 + 1 = 3. pageSize must not be zero,
        // or the division throws.
        int pageIndex = viewData.mDatas.size() / viewData.pageSize + 1;
        mActivity.getViewModel().getList(null, 0, pageIndex);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.message_ll_all_readed:
                // Mark-all-read is only requested when the list has items.
                if (mActivity.getViewData().mDatas.size() > 0) {
                    mActivity.getViewModel().flagAllReaded();
                }
                break;
            case R.id.message_ll_clear:
                // This processor is passed to the dialog as its listener, so the dialog's confirm
                // button comes back into this method through the dialog_confirm_tv_confirm case
                // below.
                new ConfirmDialog(mActivity, 1, this).showDialog();
                break;
            case R.id.dialog_confirm_tv_confirm:
                // As with mark-all-read, clearing is skipped when the list is already empty.
                if (mActivity.getViewData().mDatas.size() > 0) {
                    mActivity.getViewModel().clearAll();
                }
                break;
            case R.id.pop_msg_operate_tv_flag_readed:
                // The popup buttons carry their message as a tag under R.id.obj; if the tag is
                // missing, the method returns and does nothing.
                MessageBean messageBean = (MessageBean) v.getTag(R.id.obj);
                if (messageBean == null) {
                    return;
                }
                mActivity.getViewModel().flagReaded(messageBean);
                break;
            case R.id.pop_msg_operate_tv_delete:
                MessageBean messageBean2 = (MessageBean) v.getTag(R.id.obj);
                if (messageBean2 == null) {
                    return;
                }
                mActivity.getViewModel().deleteMsg(messageBean2);
                break;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        MessageBean messageBean = (MessageBean) adapter.getItem(position);
        switch (view.getId()) {
            case R.id.item_msg_btn_delete:
                mActivity.getViewModel().deleteMsg(messageBean);
                break;
            case R.id.item_msg_btn_flag_readed:
                mActivity.getViewModel().flagReaded(messageBean);
                break;
            case R.id.contract_msg_cl_item:
                // 消息类型 44 打开审批列表，28 读取审批详情，其余按消息跳转
                if (messageBean.getMessageType() == 44) {
                    // The status call passes 2 when the message type is 2 and 1 for any other
                    // value. On success it sets ifRead locally, redraws the list and refreshes the
                    // unread count, without reloading the list.
                    ProtocolUtils.setMessageStatus(null, mActivity, messageBean.getType() == 2 ? 2 : 1, 1, messageBean.id, new ResultCallback() {
                        @Override
                        public void onSuccess(Object bean) {
                            messageBean.ifRead = 1;
                            adapter.notifyDataSetChanged();
                            mActivity.getViewModel().refreshUnreadCount();
                        }
                    });
                    // The approval list opens on tab 1 at once; it does not wait for the status
                    // call to finish.
                    ActivityStartManager.startActivity(mActivity, ApprovalMainListActivity.class,
                            "tab", 1);
                } else if (messageBean.getMessageType() == 28) {
                    // The approval detail request is started before the read status is sent, and
                    // neither waits on the other.
                    mActivity.getViewModel().getApprovalDetail(messageBean.getContractId());
                    ProtocolUtils.setMessageStatus(null, mActivity, messageBean.getType() == 2 ? 2 : 1, 1, messageBean.id, new ResultCallback() {
                        @Override
                        public void onSuccess(Object bean) {
                            messageBean.ifRead = 1;
                            adapter.notifyDataSetChanged();
                            mActivity.getViewModel().refreshUnreadCount();
                        }
                    });
                } else {
                    // Any other message type is left to YqlIntentUtils to open, using the same
                    // read-marking callback.
                    YqlIntentUtils.intentStartMsg(mActivity, messageBean, 1, new ResultCallback() {
                        @Override
                        public void onSuccess(Object bean) {
                            messageBean.ifRead = 1;
                            adapter.notifyDataSetChanged();
                            mActivity.getViewModel().refreshUnreadCount();
                        }
                    });
                }

                break;
        }
    }

    @Override
    public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
        // Touch interception is set before the popup is built; the popup is placed at the
        // activity's last raw touch coordinates. Returning true marks the long press as consumed.
        mActivity.setInterceptTouch();
        new MsgOperatePop(mActivity.getContext(), mActivity.getTouchRawX(), mActivity.getTouchRawY(), view, this, mActivity.getAdapter().getItem(position));
        return true;
    }
}
