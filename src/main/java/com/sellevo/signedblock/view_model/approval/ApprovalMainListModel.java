/*
 * Loads one page of approval list entries into the fragment's adapter. getList builds and encrypts
 * the request body on the single-thread pool, then starts the network call on the UI thread. Each
 * result is tagged with the query type that was in effect when the request was built, and the list
 * is then handed to AdapterUtils. init resets the approval status to -1 and loads page 1. refresh
 * reloads page 1 with type 1, so the pull-to-refresh spinner is stopped when the call ends.
 */
package com.sellevo.signedblock.view_model.approval;

import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.ThreadUtils;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.approval.ApprovalMainListFragment;
import com.sellevo.signedblock.adapter.approval.ApprovalMainListAdapter;
import com.sellevo.signedblock.bean.result.ApprovalMainListResult;
import com.sellevo.signedblock.body.GlobalBody;
import com.sellevo.signedblock.body.approval.ApprovalMainListBody;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.network.RxManager;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.network.ThreadPoolManager;
import com.sellevo.signedblock.utils.AdapterUtils;
import com.sellevo.signedblock.utils.CustomEncryptUtil;
import com.sellevo.signedblock.view_data.approval.ApprovalMainListViewData;

import java.util.List;

public class ApprovalMainListModel {
    ApprovalMainListFragment mFragment;

    public ApprovalMainListModel(ApprovalMainListFragment mFragment) {
        this.mFragment = mFragment;
    }

    public void init() {
        // Set before the first load because getList reads approvalStatus from viewData when it
        // builds the body.
        mFragment.getViewData().approvalStatus = -1;
        getList(0, 1);
    }

    public void refresh() {
        getList(1, 1);
    }

    /**
     *@Param type 为 1 时表示下拉刷新，结束后停止刷新动画
     *@Param pageNo 页数
     */
    public void getList(int type, int pageNo) {
        // Only body construction and encryption run off the UI thread; the Rx request is
        // subscribed from the UI thread inside the posted runnable.
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            ApprovalMainListAdapter adapter = mFragment.getAdapter();
            ApprovalMainListViewData viewData = mFragment.getViewData();
            // Captured when the request is built, so results are tagged with the type they were
            // fetched for even if viewData.queryType changes before the response arrives.
            final int queryType = viewData.queryType;
            GlobalBody body = CustomEncryptUtil.customEncrypt(new ApprovalMainListBody(viewData.pageSize,pageNo,viewData.approvalStatus,queryType, viewData.companyId, viewData.approvalTypeId));
            ThreadUtils.runOnUiThread(() -> {
                // Skips the request entirely when the hosting activity is gone or destroyed, so no
                // callback touches a dead screen.
                if (mFragment == null||mFragment.getActivity() == null||mFragment.getActivity().isDestroyed()) return;
                RxManager.getMethod().getApprovalMainList(body)
                        .compose(RxUtil.schedulers(mFragment.getActivity()))
                        .subscribe(new RxCallback<List<ApprovalMainListResult>>(mFragment.getActivity()) {
                            @Override
                            public void onSuccess(List<ApprovalMainListResult> list, String msg) {
                                for (ApprovalMainListResult listResult:list){
                                    listResult.setQueryType(queryType);
                                }
                                AdapterUtils.setEmptyView(mFragment.getActivity(), adapter, pageNo, R.layout.empty_clock_record_list);
                                AdapterUtils.refreshData(adapter, list, viewData.pageSize, pageNo);
                            }

                            @Override
                            public void onFinish(boolean failed) {
                                super.onFinish(failed);
                                // onFinish runs after both success and failure, so the refresh
                                // spinner stops either way when type is 1.
                                if (type == 1) {
                                    mFragment.setRefreshing(false);
                                }
                                // Load-more failure is only reported for pages after the first; a
                                // failed first-page load leaves the adapter's load-more state
                                // untouched.
                                if (pageNo > 1) {
                                    if (failed && adapter != null) {
                                        adapter.loadMoreFail();
                                    }
                                }
                            }
                        });
            });
        });
    }
}
