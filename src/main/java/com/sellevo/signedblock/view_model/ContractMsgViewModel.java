/*
 * Loads and manages the contract message list shown in a message fragment. getList encrypts a
 * paged query for the fragment's message type on a single background thread and sends it from the
 * UI thread if the activity is alive. On success it updates the main screen's message count, the
 * empty view and the adapter page. The bulk and single-message actions all go through
 * ProtocolUtils.setMessageStatus with status code 1 or 2. After success they either reload the
 * first page or change the adapter in place.
 */
package com.sellevo.signedblock.view_model;

import android.app.Activity;

import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.ThreadUtils;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.MainActivity;
import com.sellevo.signedblock.adapter.MessageAdapter;
import com.sellevo.signedblock.bean.common.MessageBean;
import com.sellevo.signedblock.bean.common.MessageListBean;
import com.sellevo.signedblock.bean.result.ApprovalDetailResult;
import com.sellevo.signedblock.body.GlobalBody;
import com.sellevo.signedblock.body.QueryMsgListBody;
import com.sellevo.signedblock.body.approval.ProofReportBody;
import com.sellevo.signedblock.callback.ResultCallback;
import com.sellevo.signedblock.dialog.BaseDialog;
import com.sellevo.signedblock.dialog.WaitDialog;
import com.sellevo.signedblock.fragment.ContractMessageFragment;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.network.RxManager;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.network.ThreadPoolManager;
import com.sellevo.signedblock.utils.AdapterUtils;
import com.sellevo.signedblock.utils.AppvovalYqlIntentUtils;
import com.sellevo.signedblock.utils.CustomEncryptUtil;
import com.sellevo.signedblock.utils.ProtocolUtils;
import com.sellevo.signedblock.view_data.contract.ContractMsgViewData;

import java.util.List;

public class ContractMsgViewModel extends BaseMsgViewModel {
    private String TAG = "ContractMsgViewModel";
    ContractMessageFragment mFragment;

    public ContractMsgViewModel(ContractMessageFragment fragment) {
        super(fragment);
        mFragment = fragment;
    }

    /**
     * The first load and pull-to-refresh both fetch page 1 with no dialog; only refresh passes
     * type 1, which makes onFinish stop the refresh indicator.
     */
    public void init() {
        getList(null, 0, 1);
    }

    public void refresh() {
        getList(null, 1, 1);
    }

    /**
     * dialog may be null; when one is given it is dismissed once the request finishes, on success
     * or error. A pageNo above 1 marks a load-more call.
     */
    public void getList(BaseDialog dialog, int type, int pageNo) {
        MessageAdapter adapter = mFragment.getAdapter();
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            ContractMsgViewData viewData = mFragment.getViewData();
            // viewData.pageSize is sent as the page size and is passed again, with the same
            // pageNo, to AdapterUtils.refreshData.
            GlobalBody GlobalBody = CustomEncryptUtil.customEncrypt(new QueryMsgListBody("1.0", mFragment.getMsgType(),
                    viewData.pageSize, pageNo));
            ThreadUtils.runOnUiThread(() -> {
                if (mFragment.getActivity() == null || mFragment.getActivity().isDestroyed()) {
                    return;
                }
                RxManager.getMethod().queryMsgList(GlobalBody).compose(RxUtil.schedulers(mFragment.getActivity()))
                        .subscribe(new RxCallback<MessageListBean>(mFragment.getActivity()) {
                            @Override
                            public void onSuccess(MessageListBean messageListBean, String msg) {
                                int messageCount;
                                // A null response counts as zero messages and a null list, and the
                                // count reaches the badge only when the host activity is
                                // MainActivity.
                                messageCount = messageListBean == null ? 0 : messageListBean.messageCount;
                                Activity activity = mFragment.getActivity();
                                if (activity instanceof MainActivity) {
                                    ((MainActivity) activity).setMsgCount(messageCount);
                                }
                                List<MessageBean> messageBeanList = messageListBean == null ? null : messageListBean.messageList;
                                AdapterUtils.setEmptyView(mFragment.getContext(), adapter, pageNo, R.layout.view_empty_message);
                                AdapterUtils.refreshData(adapter, messageBeanList, viewData.pageSize, pageNo);
                            }

                            @Override
                            public void onFinish(boolean isError) {
                                super.onFinish(isError);
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                                if (type == 1) {
                                    mFragment.setRefreshing(false);
                                }
                                // Load-more is marked failed only for pages after the first and
                                // only on error; a failure on page 1 leaves the adapter as it is.
                                if (pageNo > 1) {
                                    if (isError && adapter != null) {
                                        adapter.loadMoreFail();
                                    }
                                }
                            }
                        });
            });
        });
    }

    /**
     * Requests the approval detail for the given id and, on success, opens the contract through
     * AppvovalYqlIntentUtils with its file path, approval id and seal approval values.
     */
    public void getApprovalDetail(String id) {
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            GlobalBody GlobalBody = CustomEncryptUtil.customEncrypt(new ProofReportBody(id));
            ThreadUtils.runOnUiThread(() -> {
                if (mFragment.getActivity() == null || mFragment.getActivity().isDestroyed()) {
                    return;
                }
                RxManager.getMethod().getApprovalDetail(GlobalBody).compose(RxUtil.schedulers(mFragment.getActivity()))
                        .subscribe(new RxCallback<ApprovalDetailResult>(mFragment.getActivity()) {
                            @Override
                            public void onSuccess(ApprovalDetailResult approvalDetailResult, String msg) {
                                AppvovalYqlIntentUtils.intentStartContract(null, mFragment.getActivity(), approvalDetailResult.getFilePath(),
                                        approvalDetailResult.getApprovalId(), 1, approvalDetailResult.getSealApproval());
                            }
                        });
            });
        });
    }

    /**
     * A null message id applies status 1 to the whole message type, and on success the first page
     * is reloaded. The wait dialog is handed to setMessageStatus rather than dismissed here.
     */
    public void flagAllReaded() {
        WaitDialog dialog = new WaitDialog(mFragment.getActivity(), mFragment.getString(R.string.set_in_the));
        dialog.showDialog();
        ProtocolUtils.setMessageStatus(dialog, mFragment.getActivity(), mFragment.getMsgType(), 1, null, new ResultCallback() {
            @Override
            public void onSuccess(Object object) {
                refresh();
            }
        });
    }

    /**
     * Works like flagAllReaded but sends status 2 and shows the clearing text in the wait dialog.
     */
    public void clearAll() {
        WaitDialog dialog = new WaitDialog(mFragment.getActivity(), mFragment.getString(R.string.clearing));
        dialog.showDialog();
        ProtocolUtils.setMessageStatus(dialog, mFragment.getActivity(), mFragment.getMsgType(), 2, null, new ResultCallback() {
            @Override
            public void onSuccess(Object object) {
                refresh();
            }
        });
    }

    /**
     * Sends status 1 for one message id and shows no wait dialog. On success the unread count is
     * refreshed and the matching adapter item, found by indexOf and so by equals, gets ifRead set
     * to 1. If the item is gone from the list, nothing is redrawn.
     */
    public void flagReaded(MessageBean bean) {
        ProtocolUtils.setMessageStatus(null, mFragment.getActivity(), mFragment.getMsgType(), 1, bean.id, new ResultCallback() {
            @Override
            public void onSuccess(Object object) {
                refreshUnreadCount();
                MessageAdapter adapter = mFragment.getAdapter();
                int indexOf = adapter.getData().indexOf(bean);
                if (indexOf >= 0) {
                    MessageBean messageBean = adapter.getItem(indexOf);
                    messageBean.ifRead = 1;
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Sends status 2 for one message id. On success the unread count is refreshed and the item is
     * removed only if indexOf still finds it, so a list that changed in the meantime is never cut
     * at a stale index.
     */
    public void deleteMsg(MessageBean bean) {
        WaitDialog dialog = new WaitDialog(mFragment.getActivity(), mFragment.getString(R.string.set_in_the));
        dialog.showDialog();
        ProtocolUtils.setMessageStatus(dialog, mFragment.getActivity(), mFragment.getMsgType(), 2, bean.id, new ResultCallback() {
            @Override
            public void onSuccess(Object object) {
                refreshUnreadCount();
                int indexOf = mFragment.getAdapter().getData().indexOf(bean);
                if (indexOf >= 0) {
                    mFragment.getAdapter().remove(indexOf);
                }
            }
        });
    }
}
