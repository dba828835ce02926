/*
 * Loads the paged system-message list for a SystemMessageFragment and sends read or delete status
 * changes for it. getList builds an encrypted query body on a single-thread pool, then moves to
 * the UI thread to send the request and feed the result to the fragment's MessageAdapter. After
 * bulk actions succeed, the first page is reloaded through refresh(). Single-message actions patch
 * the adapter in place and update the unread count.
 */
package com.sellevo.signedblock.view_model;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.ThreadUtils;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.MainActivity;
import com.sellevo.signedblock.adapter.MessageAdapter;
import com.sellevo.signedblock.bean.common.MessageBean;
import com.sellevo.signedblock.bean.common.MessageListBean;
import com.sellevo.signedblock.body.GlobalBody;
import com.sellevo.signedblock.body.QueryMsgListBody;
import com.sellevo.signedblock.callback.ResultCallback;
import com.sellevo.signedblock.dialog.WaitDialog;
import com.sellevo.signedblock.fragment.SystemMessageFragment;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.network.RxManager;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.network.ThreadPoolManager;
import com.sellevo.signedblock.utils.AdapterUtils;
import com.sellevo.signedblock.utils.CustomEncryptUtil;
import com.sellevo.signedblock.utils.ProtocolUtils;
import com.sellevo.signedblock.view_data.SystemMsgViewData;

import java.util.List;

public class SystemMsgViewModel extends BaseMsgViewModel {

    /**
     * The fragment supplies the adapter, view data, message type and lifecycle checks, and is also
     * handed to the BaseMsgViewModel constructor.
     */
    SystemMessageFragment mFragment;

    public SystemMsgViewModel(SystemMessageFragment fragment) {
        super(fragment);
        mFragment = fragment;
    }

    /**
     * First load: type 0 leaves the pull-to-refresh indicator alone, and page 1 replaces the list.
     */
    public void init() {
        getList(0, 1);
    }

    /**
     * Type 1 makes onFinish clear the refresh indicator. This also serves as the reload after bulk
     * status changes.
     */
    public void refresh() {
        getList(1, 1);
    }

    // type 1 stops the pull-to-refresh indicator when the request finishes
    public void getList(int type, int pageNo) {
        // The adapter is captured before the thread hop, so callbacks update the adapter that was
        // current when the request began.
        MessageAdapter adapter = mFragment.getAdapter();
        // Only building and encrypting the body runs off the main thread. The request itself is
        // started back on the UI thread.
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            SystemMsgViewData viewData = mFragment.getViewData();
            GlobalBody body = CustomEncryptUtil.customEncrypt(new QueryMsgListBody("1.0", mFragment.getMsgType(), viewData.pageSize, pageNo));
            ThreadUtils.runOnUiThread(() -> {
                // By the time this runs, the fragment may be detached (null activity) or its
                // activity destroyed. Returning here sends no request.
                if (mFragment.getActivity() == null || mFragment.getActivity().isDestroyed()) {
                    return;
                }
                RxManager.getMethod().queryMsgList(body)
                        .compose(RxUtil.schedulers(mFragment.getActivity()))
                        .subscribe(new RxCallback<MessageListBean>(mFragment.getActivity()) {

                            @Override
                            public void onSuccess(MessageListBean bean, String message) {
                                // A null bean counts as zero messages and a null list, so the
                                // empty-view and refresh helpers still run.
                                int count = bean == null ? 0 : bean.messageCount;
                                FragmentActivity activity = mFragment.getActivity();
                                // The count is pushed only when the fragment sits in MainActivity.
                                if (activity instanceof MainActivity){
                                    ((MainActivity) activity).setMsgCount(count);
                                }
                                List<MessageBean> list = bean == null ? null : bean.messageList;

                                AdapterUtils.setEmptyView(mFragment.getContext(), adapter, pageNo, R.layout.view_empty_message);
                                AdapterUtils.refreshData(adapter, list, viewData.pageSize, pageNo);
                            }

                            @Override
                            public void onFinish(boolean hasError) {
                                super.onFinish(hasError);
                                // For example, refresh() passes type 1, so the spinner stops even
                                // when the call fails; init() passes 0 and leaves it alone.
                                if (type == 1) {
                                    mFragment.setRefreshing(false);
                                }
                                // Only pages beyond the first use load-more, so only they reset
                                // its footer when the page failed.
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
     * Status 1 is sent with no message id, and the wait dialog is passed to setMessageStatus. On
     * success the first page is reloaded.
     */
    public void flagAllReaded() {
        WaitDialog dialog = new WaitDialog(mFragment.getActivity(), mFragment.getString(R.string.set_in_the));
        dialog.showDialog();
        ProtocolUtils.setMessageStatus(dialog, mFragment.getActivity(), mFragment.getMsgType(), 1, null, new ResultCallback() {
            @Override
            public void onSuccess(Object bean) {
                refresh();
            }
        });
    }

    /**
     * Same flow as flagAllReaded, but with status 2 and the clearing text.
     */
    public void clearAll() {
        WaitDialog dialog = new WaitDialog(mFragment.getActivity(), mFragment.getString(R.string.clearing));
        dialog.showDialog();
        ProtocolUtils.setMessageStatus(dialog, mFragment.getActivity(), mFragment.getMsgType(), 2, null, new ResultCallback() {
            @Override
            public void onSuccess(Object bean) {
                refresh();
            }
        });
    }

    /**
     * No dialog is passed here. On success the inherited refreshUnreadCount runs, then the row is
     * updated locally instead of reloading the list.
     */
    public void flagReaded(MessageBean bean) {
        ProtocolUtils.setMessageStatus(null, mFragment.getActivity(), mFragment.getMsgType(), 1, bean.id, new ResultCallback() {
            @Override
            public void onSuccess(Object b) {
                refreshUnreadCount();
                MessageAdapter adapter = mFragment.getAdapter();
                // indexOf matches by equals. If the list was reloaded and this bean is gone, the
                // index is -1 and nothing changes.
                int index = adapter.getData().indexOf(bean);
                if (index >= 0) {
                    MessageBean r = adapter.getItem(index);
                    // The item is changed in place, then the whole list is redrawn.
                    r.ifRead = 1;
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Status 2 with this message's id. Once the call succeeds, the row is removed only if it is
     * still in the adapter.
     */
    public void deleteMsg(MessageBean bean) {
        WaitDialog dialog = new WaitDialog(mFragment.getActivity(), mFragment.getString(R.string.set_in_the));
        dialog.showDialog();
        ProtocolUtils.setMessageStatus(dialog, mFragment.getActivity(), mFragment.getMsgType(), 2, bean.id, new ResultCallback() {
            @Override
            public void onSuccess(Object b) {
                refreshUnreadCount();
                int index = mFragment.getAdapter().getData().indexOf(bean);
                if (index >= 0) {
                    mFragment.getAdapter().remove(index);
                }
            }
        });
    }
}
