/*
 * Shows the list of approval processes returned for the process-picker screen. When the request
 * succeeds, it sets the adapter's empty-state layout and then fills the adapter with the result.
 */
package com.sellevo.signedblock.view_model.approval;

import android.app.Activity;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.adapter.approval.SetApprovalProcessAdapter;
import com.sellevo.signedblock.bean.common.SelectFileApprovalProcessListBean;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.utils.AdapterUtils;

import java.util.List;

class ApprovalProcessListCallback extends RxCallback<List<SelectFileApprovalProcessListBean>> {
    final SetApprovalProcessViewModel viewModel;
    final SetApprovalProcessAdapter adapter;

    ApprovalProcessListCallback(SetApprovalProcessViewModel viewModel, Activity activity, SetApprovalProcessAdapter setApprovalProcessAdapter) {
        super(activity);
        this.viewModel = viewModel;
        adapter = setApprovalProcessAdapter;
    }

    @Override
    public void onSuccess(List<SelectFileApprovalProcessListBean> bean, String msg) {
        AdapterUtils.setEmptyView(viewModel.mActivity, adapter, 1, R.layout.empty_layout);
        // Page size is Integer.MAX_VALUE and page is 1, so the whole result is handed over as one
        // first page rather than the first of several.
        AdapterUtils.refreshData(adapter, bean, Integer.MAX_VALUE, 1);
    }
}
