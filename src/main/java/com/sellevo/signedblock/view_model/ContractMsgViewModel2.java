/*
 * Drives the message list screen: it loads pages, refreshes, and changes the read or deleted
 * status of messages. Each network call first builds an encrypted request body on the shared
 * single-thread pool. It then goes back to the UI thread, drops the call if the activity is gone,
 * and subscribes with a callback that fills the adapter. Status changes go through
 * ProtocolUtils.setMessageStatus: the all-message ones refetch page 1 on success, while the
 * single-message ones patch the adapter in place.
 */
package com.sellevo.signedblock.view_model;

import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.ThreadUtils;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.ContractMessageActivity;
import com.sellevo.signedblock.activity.MainActivity;
import com.sellevo.signedblock.adapter.MessageAdapter;
import com.sellevo.signedblock.bean.common.MessageBean;
import com.sellevo.signedblock.body.GlobalBody;
import com.sellevo.signedblock.body.QueryMsgListBody;
import com.sellevo.signedblock.body.approval.ProofReportBody;
import com.sellevo.signedblock.callback.ResultCallback;
import com.sellevo.signedblock.dialog.BaseDialog;
import com.sellevo.signedblock.dialog.WaitDialog;
import com.sellevo.signedblock.network.RxManager;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.network.ThreadPoolManager;
import com.sellevo.signedblock.utils.CustomEncryptUtil;
import com.sellevo.signedblock.utils.ProtocolUtils;
import com.sellevo.signedblock.view_data.contract.ContractMsgViewData;

public class ContractMsgViewModel2 {
    /**
     * Left package-private; ApprovalDetailCallback and MessagePageCallback read it directly.
     */
    ContractMessageActivity mActivity;
    private String TAG = "ContractMsgViewModel";

    public ContractMsgViewModel2(ContractMessageActivity activity) {
        mActivity = activity;
    }

    public void init() {
        // companyId is set before getList is queued, as the request reads it on the worker thread.
        mActivity.getViewData().companyId = mActivity.getIntent().getStringExtra("companyId");
        // type 0 marks the first load, so the callback does not touch the refresh indicator; page
        // 1 starts the list.
        getList(null, 0, 1);
    }

    public void refresh() {
        // type 1 tells MessagePageCallback to call setRefreshing(false) when the request ends.
        getList(null, 1, 1);
    }

    /**
     * dialog, if given, is dismissed when the request finishes; a pageNo above 1 makes a failed
     * request report a load-more failure to the adapter.
     */
    public void getList(BaseDialog dialog, int type, int pageNo) {
        // The adapter is taken on the calling thread and handed to the callback, which fills it
        // with the returned page.
        MessageAdapter adapter = mActivity.getAdapter();
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            final ContractMsgViewData viewData = mActivity.getViewData();
            final GlobalBody body = CustomEncryptUtil.customEncrypt(
                    new QueryMsgListBody("1.0", mActivity.getMsgType(),
                            viewData.pageSize, pageNo, viewData.companyId));
            ThreadUtils.runOnUiThread(() -> {
                // The activity may have been destroyed while the body was built; the request is
                // then never sent.
                if (mActivity != null && !mActivity.isDestroyed()) {
                    RxManager.getMethod().queryMsgList(body)
                            .compose(RxUtil.schedulers(mActivity))//线程调度
                            .subscribe(new MessagePageCallback(this, mActivity, adapter, pageNo, viewData, dialog, type));
                }
            });
        });
    }

    public void getApprovalDetail(String approvalId) {
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            final GlobalBody body = CustomEncryptUtil.customEncrypt(new ProofReportBody(approvalId));
            ThreadUtils.runOnUiThread(() -> {
                if (mActivity != null && !mActivity.isDestroyed()) {
                    RxManager.getMethod().getApprovalDetail(body)
                            .compose(RxUtil.schedulers(mActivity))//线程调度
                            .subscribe(new ApprovalDetailCallback(this, mActivity));
                }
            });
        });
    }

    public void flagAllReaded() {
        WaitDialog dialog = new WaitDialog(mActivity, mActivity.getString(R.string.set_in_the));
        dialog.showDialog();
        // Status 1 with a null id is what the read-all action sends; on success page 1 is
        // refetched as a refresh, which also ends any refresh indicator.
        ProtocolUtils.setMessageStatus(dialog, mActivity, mActivity.getMsgType(), 1, null, new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                refresh();
            }
        });
    }

    public void clearAll() {
        WaitDialog dialog = new WaitDialog(mActivity, mActivity.getString(R.string.clearing));
        dialog.showDialog();
        // Same call with status 2, the code the clear and delete actions use; the list is
        // refetched on success.
        ProtocolUtils.setMessageStatus(dialog, mActivity, mActivity.getMsgType(), 2, null, new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                refresh();
            }
        });
    }

    public void flagReaded(MessageBean bean) {
        // No dialog here; the row is updated locally instead of refetching the page.
        ProtocolUtils.setMessageStatus(null, mActivity, mActivity.getMsgType(), 1, bean.id, new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                MessageAdapter contractMessageAdapter = mActivity.getAdapter();
                // indexOf depends on MessageBean equality; -1 means the item left the list before
                // the reply, for example after a refresh, and nothing changes.
                int index = contractMessageAdapter.getData().indexOf(bean);
                if (index >= 0) {
                    contractMessageAdapter.getItem(index).ifRead = 1;
                    contractMessageAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    public void refreshUnreadCount() {
        // Acts only when the activity is a MainActivity; otherwise the unread count is left alone.
        if ((Object) mActivity instanceof MainActivity) {
            ((MainActivity) (Object) mActivity).refreshUnreadMsgCount();
        }
    }

    public void deleteMsg(MessageBean bean) {
        WaitDialog dialog = new WaitDialog(mActivity, mActivity.getString(R.string.set_in_the));
        dialog.showDialog();
        ProtocolUtils.setMessageStatus(dialog, mActivity, mActivity.getMsgType(), 2, bean.id, new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                // The unread count is refreshed first, then the deleted row is removed if it is
                // still in the adapter.
                refreshUnreadCount();
                int index = mActivity.getAdapter().getData().indexOf(bean);
                if (index >= 0) {
                    mActivity.getAdapter().remove(index);
                }
            }
        });
    }
}
