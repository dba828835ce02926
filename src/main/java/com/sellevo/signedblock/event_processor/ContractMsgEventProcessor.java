/*
 * Handles actions on the contract message list fragment: refresh, paging, per-row buttons, row
 * taps and long presses. The same instance is passed as the click listener to the clear-all
 * ConfirmDialog and to MsgOperatePop. So onClick also gets clicks from inside those windows, and
 * the popup's buttons carry their MessageBean in the R.id.obj tag. A tapped message is marked read
 * locally only after the status call reports success, and then the unread count is refreshed.
 */
package com.sellevo.signedblock.event_processor;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.MainActivity;
import com.sellevo.signedblock.adapter.MessageAdapter;
import com.sellevo.signedblock.bean.common.MessageBean;
import com.sellevo.signedblock.callback.ResultCallback;
import com.sellevo.signedblock.dialog.ConfirmDialog;
import com.sellevo.signedblock.fragment.ContractMessageFragment;
import com.sellevo.signedblock.pop.MsgOperatePop;
import com.sellevo.signedblock.utils.Logger;
import com.sellevo.signedblock.utils.ProtocolUtils;
import com.sellevo.signedblock.utils.YqlIntentUtils;
import com.sellevo.signedblock.view_data.contract.ContractMsgViewData;

public class ContractMsgEventProcessor implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener, View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.OnItemChildLongClickListener {
    private final String TAG = "ContractMsgEventProcessor";

    private ContractMessageFragment mFragment;

    public ContractMsgEventProcessor(ContractMessageFragment mFragment) {
        this.mFragment = mFragment;
    }

    @Override
    public void onRefresh() {
        MessageAdapter adapter = mFragment.getAdapter();
        // The list is emptied and redrawn before refresh, and the empty view is hidden so it does
        // not show during the reload.
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        if (adapter.getEmptyView() != null) {
            adapter.getEmptyView().setVisibility(View.INVISIBLE);
        }
        mFragment.getViewModel().refresh();
    }

    @Override
    public void onLoadMoreRequested() {
        Logger.d(TAG, "onLoadMoreRequested:");
        ContractMsgViewData mViewData = mFragment.getViewData();
        // Page size comes from pageSize here: 40 messages at 20 per page requests page 3.
        int page = mViewData.mDatas.size() / mViewData.pageSize + 1;
        mFragment.getViewModel().getList(null, 0, page);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.message_ll_clear) {
            // Clearing goes through a confirm dialog, and its confirm button comes back to this
            // method as dialog_confirm_tv_confirm.
            new ConfirmDialog(mFragment.getActivity(), 1, this).showDialog();
        } else if (id == R.id.message_ll_all_readed) {
            // Marking all as read and clearing both do nothing when no messages are loaded.
            if (mFragment.getViewData().mDatas.size() <= 0) return;
            mFragment.getViewModel().flagAllReaded();
        } else if (id == R.id.dialog_confirm_tv_confirm) {
            if (mFragment.getViewData().mDatas.size() <= 0) return;
            mFragment.getViewModel().clearAll();
        } else if (id == R.id.pop_msg_operate_tv_flag_readed) {
            MessageBean messageBean = (MessageBean) v.getTag(R.id.obj);
            // Popup clicks without a MessageBean tag are ignored.
            if (messageBean == null) return;
            mFragment.getViewModel().flagReaded(messageBean);
        } else if (id == R.id.pop_msg_operate_tv_delete) {
            MessageBean messageBean = (MessageBean) v.getTag(R.id.obj);
            if (messageBean == null) return;
            mFragment.getViewModel().deleteMsg(messageBean);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        MessageBean messageBean = (MessageBean) adapter.getItem(position);

        int id = view.getId();
        if (id == R.id.item_msg_btn_flag_readed) {
            mFragment.getViewModel().flagReaded(messageBean);
        } else if (id == R.id.item_msg_btn_delete) {
            mFragment.getViewModel().deleteMsg(messageBean);
        } else if (id == R.id.contract_msg_cl_item) {
            // Message type 28 loads approval details and sets the status itself, passing 2 for
            // message type 2 and 1 otherwise. It then returns so the general message navigation
            // below is skipped.
            if (messageBean.getMessageType() == 28) {
                mFragment.getViewModel().getApprovalDetail(messageBean.getContractId());
                ProtocolUtils.setMessageStatus(null, mFragment.getActivity(),
                        messageBean.getType() == 2 ? 2 : 1, 1, messageBean.id, new ResultCallback() {
                            @Override
                            public void onSuccess(Object o) {
                                messageBean.ifRead = 1;
                                adapter.notifyDataSetChanged();
                                mFragment.getViewModel().refreshUnreadCount();
                            }
                        });
                return;
            }
            // Other messages are opened through YqlIntentUtils. Both paths set ifRead on the same
            // bean the adapter holds, so redrawing is enough to show it as read.
            YqlIntentUtils.intentStartMsg(mFragment.getActivity(),
                    messageBean, 1, new ResultCallback<Object>() {
                @Override
                public void onSuccess(Object o) {
                    messageBean.ifRead = 1;
                    adapter.notifyDataSetChanged();
                    mFragment.getViewModel().refreshUnreadCount();
                }
            });
        }
    }

    @Override
    public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
        // Touch interception is set on the fragment before the popup is built.
        mFragment.setInterceptTouch();

        FragmentActivity mActivity = mFragment.getActivity();
        // The popup is placed at MainActivity's last raw touch point; other hosts get no popup,
        // but the press is still consumed.
        if (mActivity instanceof MainActivity) {
            MainActivity mMainActivity = (MainActivity) mActivity;
            new MsgOperatePop(mFragment.getContext(), mMainActivity.getTouchRawX(),
                    mMainActivity.getTouchRawY(), view, this,
                    mFragment.getAdapter().getItem(position));
        }
        return true;
    }
}
