/*
 * Loads the paged system-message list for a SystemMessageActivity and sends read or delete status
 * changes, with the activity as host. getList encrypts the query body on a single-thread pool,
 * then sends the request from the UI thread and passes the result to the activity's
 * MessageAdapter. Bulk actions dismiss their wait dialog and reload page 1. Single-message actions
 * patch the adapter and call refreshUnreadCount.
 */
package com.sellevo.signedblock.view_model;

import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.ThreadUtils;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.MainActivity;
import com.sellevo.signedblock.activity.SystemMessageActivity;
import com.sellevo.signedblock.adapter.MessageAdapter;
import com.sellevo.signedblock.bean.common.MessageBean;
import com.sellevo.signedblock.bean.common.MessageListBean;
import com.sellevo.signedblock.body.GlobalBody;
import com.sellevo.signedblock.body.QueryMsgListBody;
import com.sellevo.signedblock.callback.ResultCallback;
import com.sellevo.signedblock.dialog.WaitDialog;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.network.RxManager;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.network.ThreadPoolManager;
import com.sellevo.signedblock.utils.AdapterUtils;
import com.sellevo.signedblock.utils.CustomEncryptUtil;
import com.sellevo.signedblock.utils.ProtocolUtils;
import com.sellevo.signedblock.view_data.SystemMsgViewData;

import java.util.List;

public class SystemMsgViewModelNew {

    /**
     * The activity supplies the adapter, view data, message type, refresh control and the context
     * for dialogs and requests.
     */
    SystemMessageActivity mActivity;

    public SystemMsgViewModelNew(SystemMessageActivity activity) {
        mActivity = activity;
    }

    /**
     * Type 0 keeps the refresh indicator untouched, and page 1 loads a fresh list.
     */
    public void init() {
        getList(0, 1);
    }

    /**
     * Type 1 tells onFinish to stop the pull-to-refresh indicator.
     */
    public void refresh() {
        getList(1, 1);
    }

    // type 1 stops the pull-to-refresh indicator when the request finishes
    public void getList(int type, int pageNo) {
        // The adapter is read once up front, so the callbacks work on that instance.
        MessageAdapter adapter = mActivity.getAdapter();
        // Encryption runs on the pool thread. The network call is started back on the UI thread,
        // after the lifecycle check.
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            SystemMsgViewData viewData = mActivity.getViewData();
            GlobalBody body = CustomEncryptUtil.customEncrypt(new QueryMsgListBody("1.0", mActivity.getMsgType(), viewData.pageSize, pageNo));
            ThreadUtils.runOnUiThread(() -> {
                // The activity may have been destroyed while the body was built. In that case no
                // request is sent.
                if (mActivity == null || mActivity.isDestroyed()) {
                    return;
                }
                RxManager.getMethod().queryMsgList(body)
                        .compose(RxUtil.schedulers(mActivity))
                        .subscribe(new RxCallback<MessageListBean>(mActivity) {

                            @Override
                            public void onSuccess(MessageListBean bean, String message) {
                                // When the response bean is null, the count becomes 0 and the list
                                // null, and the adapter helpers still get called.
                                int count = bean == null ? 0 : bean.messageCount;
                                // The cast through Object lets this instanceof compile whatever
                                // the declared type of mActivity. The count is set only when the
                                // check passes.
                                if ((Object) mActivity instanceof MainActivity){
                                    ((MainActivity) (Object) mActivity).setMsgCount(count);
                                }
                                List<MessageBean> list = bean == null ? null : bean.messageList;

                                AdapterUtils.setEmptyView(mActivity.getContext(), adapter, pageNo, R.layout.view_empty_message);
                                AdapterUtils.refreshData(adapter, list, viewData.pageSize, pageNo);
                            }

                            @Override
                            public void onFinish(boolean hasError) {
                                super.onFinish(hasError);
                                // For example, a refresh() call (type 1) stops the spinner whether
                                // it failed or not, while init() (type 0) does not touch it.
                                if (type == 1) {
                                    mActivity.setRefreshing(false);
                                }
                                // Only pages after the first use load-more, so only they reset its
                                // footer when the page failed.
                                if (pageNo > 1 && hasError) {
                                    if (adapter != null) {
                                        adapter.loadMoreFail();
                                    }
                                }
                            }
                        });
            });
        });
    }

    /**
     * Status 1 with no message id. The dialog goes to setMessageStatus and is also dismissed here
     * on success before the reload.
     */
    public void flagAllReaded() {
        WaitDialog dialog = new WaitDialog(mActivity, mActivity.getString(R.string.set_in_the));
        dialog.showDialog();
        ProtocolUtils.setMessageStatus(dialog, mActivity, mActivity.getMsgType(), 1, null, new ResultCallback() {
            @Override
            public void onSuccess(Object bean) {
                dialog.dismiss();
                refresh();
            }
        });
    }

    /**
     * Status 2 with no message id, using the clearing text. On success the dialog is dismissed and
     * page 1 reloaded.
     */
    public void clearAll() {
        WaitDialog dialog = new WaitDialog(mActivity, mActivity.getString(R.string.clearing));
        dialog.showDialog();
        ProtocolUtils.setMessageStatus(dialog, mActivity, mActivity.getMsgType(), 2, null, new ResultCallback() {
            @Override
            public void onSuccess(Object bean) {
                dialog.dismiss();
                refresh();
            }
        });
    }

    /**
     * No wait dialog is used. On success the unread count is refreshed and the matching row is
     * flagged read in place.
     */
    public void flagReaded(MessageBean bean) {
        ProtocolUtils.setMessageStatus(null, mActivity, mActivity.getMsgType(), 1, bean.id, new ResultCallback() {
            @Override
            public void onSuccess(Object b) {
                refreshUnreadCount();
                MessageAdapter adapter = mActivity.getAdapter();
                // Lookup uses equals. After a reload the bean may be missing, giving -1, and the
                // update is skipped.
                int index = adapter.getData().indexOf(bean);
                if (index >= 0) {
                    MessageBean r = adapter.getItem(index);
                    r.ifRead = 1;
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Status 2 for this message's id. On success the row is removed only if it is still found in
     * the adapter.
     */
    public void deleteMsg(MessageBean bean) {
        WaitDialog dialog = new WaitDialog(mActivity, mActivity.getString(R.string.set_in_the));
        dialog.showDialog();
        ProtocolUtils.setMessageStatus(dialog, mActivity, mActivity.getMsgType(), 2, bean.id, new ResultCallback() {
            @Override
            public void onSuccess(Object b) {
                refreshUnreadCount();
                int index = mActivity.getAdapter().getData().indexOf(bean);
                if (index >= 0) {
                    mActivity.getAdapter().remove(index);
                }
            }
        });
    }


    /**
     * Asks MainActivity to recount unread messages, and only when mActivity passes that check. The
     * Object cast lets the check compile.
     */
    public void refreshUnreadCount() {
        if ((Object) mActivity instanceof MainActivity) {
            ((MainActivity)(Object) mActivity).refreshUnreadMsgCount();
        }
    }
}
