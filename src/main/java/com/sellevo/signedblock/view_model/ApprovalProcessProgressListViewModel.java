/*
 * Loads the approval progress list for one approval id taken from the launching intent and shows
 * it in the activity's adapter. Each load is queued on the shared single-thread pool, posted back
 * to the UI thread and skipped if the activity is gone. The request body is wrapped by
 * CustomEncryptUtil before it is sent. Both the first load and refresh ask for page 1, and only
 * refresh clears the refresh indicator.
 */
package com.sellevo.signedblock.view_model;

import android.content.Intent;

import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.ThreadUtils;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.approval.ApprovalProcessProgressActivity;
import com.sellevo.signedblock.adapter.approval.ApprovalProcessProgressAdapter;
import com.sellevo.signedblock.bean.result.ApprovalProcessProgressList;
import com.sellevo.signedblock.body.GlobalBody;
import com.sellevo.signedblock.body.approval.ApprovalProcessProgressListBody;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.network.RxManager;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.network.ThreadPoolManager;
import com.sellevo.signedblock.utils.AdapterUtils;
import com.sellevo.signedblock.utils.CustomEncryptUtil;
import com.sellevo.signedblock.view_data.approval.ApprovalProcessProgressViewData;

import java.util.List;

/**
 * 合同审批流程 审批进度的ViewModel
 */

public class ApprovalProcessProgressListViewModel {
    /**
     * Owning screen; it is checked for null or destroyed before each request.
     */
    ApprovalProcessProgressActivity mActivity;

    public ApprovalProcessProgressListViewModel(ApprovalProcessProgressActivity activity) {
        this.mActivity = activity;
    }

    public void init() {
        Intent intent = mActivity.getIntent();
        String approvalId = intent.getStringExtra("approvalId");

        ApprovalProcessProgressViewData viewData = mActivity.getViewData();
        // Must be set before getList runs, because the request body is built from it.
        viewData.approvalId = approvalId;

        getList(0, 1);
    }

    /**
     * 获取审批进度列表
     *
     * @param type 0 普通获取 1 刷新
     */
    public void getList(int type, int pageIndex) {
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            ThreadUtils.runOnUiThread(() -> {
                if (mActivity == null || mActivity.isDestroyed()) {
                    return;
                }
                ApprovalProcessProgressViewData viewData = mActivity.getViewData();
                ApprovalProcessProgressAdapter approvalProcessProgressAdapter = mActivity.getAdapter();

                // The plain body, which holds only the approval id, is wrapped into the GlobalBody
                // that the endpoint takes.
                GlobalBody approvalProcessProgressListGlobalBody = CustomEncryptUtil.customEncrypt(new ApprovalProcessProgressListBody(viewData.approvalId));
                RxManager.getMethod().getApprovalProcessProgress(approvalProcessProgressListGlobalBody)
                        .compose(RxUtil.schedulers(mActivity)).subscribe(new RxCallback<List<ApprovalProcessProgressList>>(mActivity) {
                    @Override
                    public void onSuccess(List<ApprovalProcessProgressList> result, String message) {
                        // The empty state uses the no-approval-progress text and the empty list
                        // image.
                        AdapterUtils.setEmptyViewListLayoutNew(mActivity, approvalProcessProgressAdapter, 1, R.string.no_approval_progress, R.mipmap.empty_list);
                        // The page size comes from the view data, and pageIndex tells the adapter
                        // which page this result is, for example 1 from both init and refresh.
                        AdapterUtils.refreshData(approvalProcessProgressAdapter, result, viewData.mPageSize, pageIndex);
                    }

                    @Override
                    public void onFinish(boolean hasError) {
                        super.onFinish(hasError);
                        // Only refresh passes type 1, so only a refresh stops the refresh
                        // indicator, whether the call failed or not.
                        if (type == 1) {
                            mActivity.setRefreshing(false);
                        }
                    }
                });
            });
        });
    }

    /**
     * 刷新
     */
    public void refresh() {
        getList(1, 1);
    }
}
