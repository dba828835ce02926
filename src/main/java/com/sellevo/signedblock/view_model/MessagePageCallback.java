/*
 * Handles one page of the message list for ContractMsgViewModel2. It passes the total message
 * count to a MainActivity host, then fills the adapter with the page. The page number, dialog and
 * type captured at request time decide what onFinish cleans up.
 */
package com.sellevo.signedblock.view_model;

import android.app.Activity;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.MainActivity;
import com.sellevo.signedblock.adapter.MessageAdapter;
import com.sellevo.signedblock.bean.common.MessageBean;
import com.sellevo.signedblock.bean.common.MessageListBean;
import com.sellevo.signedblock.dialog.BaseDialog;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.utils.AdapterUtils;
import com.sellevo.signedblock.view_data.contract.ContractMsgViewData;

import java.util.List;

class MessagePageCallback extends RxCallback<MessageListBean> {
    final ContractMsgViewModel2 viewModel;
    final MessageAdapter adapter;
    final int pageNo;
    final ContractMsgViewData viewData;
    final BaseDialog dialog;
    final int type;

    MessagePageCallback(ContractMsgViewModel2 model, Activity activity, MessageAdapter adapter, int pageNo, ContractMsgViewData viewData, BaseDialog dialog, int type) {
        super(activity);
        viewModel = model;
        this.adapter = adapter;
        this.pageNo = pageNo;
        this.viewData = viewData;
        this.dialog = dialog;
        this.type = type;
    }

    @Override
    public void onSuccess(MessageListBean bean, String code) {
        // A null reply counts as zero messages and a null list, so the empty view and adapter
        // refresh still run.
        int msgCount = bean == null ? 0 : bean.messageCount;
        if ((Object) viewModel.mActivity instanceof MainActivity) {
            ((MainActivity) (Object) viewModel.mActivity).setMsgCount(msgCount);
        }
        List<MessageBean> messageBeans = bean == null ? null : bean.messageList;
        AdapterUtils.setEmptyView(viewModel.mActivity.getContext(), adapter, pageNo, R.layout.view_empty_message);
        AdapterUtils.refreshData(adapter, messageBeans, viewData.pageSize, pageNo);
    }

    @Override
    public void onFinish(boolean hasError) {
        super.onFinish(hasError);
        // The dialog is optional; init and refresh pass none.
        if (dialog != null) dialog.dismiss();
        if (type == 1) {
            viewModel.mActivity.setRefreshing(false);
        }
        // Only pages after the first come from load-more, so only they report a load-more failure.
        if (pageNo > 1 && hasError && adapter != null) {
            adapter.loadMoreFail();
        }
    }
}
