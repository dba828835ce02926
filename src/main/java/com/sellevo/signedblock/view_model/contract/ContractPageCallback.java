/*
 * Applies one page of contract-list results to the adapter and cleans up after the request. On
 * success it sets the empty view and merges the page using the view data's page size. When the
 * request finishes, whatever the outcome, it stops the pull-to-refresh indicator for type-1 loads
 * and reports load-more failures for later pages.
 */
package com.sellevo.signedblock.view_model.contract;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.adapter.contract.ContractAdapter;
import com.sellevo.signedblock.bean.common.ContractListBean;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.utils.AdapterUtils;
import com.sellevo.signedblock.view_data.contract.ContractListViewData;

import java.util.List;

class ContractPageCallback extends RxCallback<List<ContractListBean>> {
    final ContractListViewModel viewModel;
    final FragmentActivity fragmentActivity;
    final ContractAdapter adapter;
    final int pageNo;
    final ContractListViewData viewData;
    final int type;

    ContractPageCallback(
            ContractListViewModel viewModel, Activity activity, FragmentActivity fragmentActivity,
            ContractAdapter contractAdapter, int pageNo, ContractListViewData contractListViewData, int type
    ) {
        super(activity);
        this.viewModel = viewModel;
        this.fragmentActivity = fragmentActivity;
        adapter = contractAdapter;
        this.pageNo = pageNo;
        viewData = contractListViewData;
        this.type = type;
    }

    @Override
    public void onSuccess(List<ContractListBean> bean, String msg) {
        AdapterUtils.setEmptyView(fragmentActivity, adapter, pageNo, R.layout.empty_no_contract);
        // The page number tells the adapter helper whether to replace the data or add to it. The
        // empty view is set first, so an empty first page shows the no-contract layout.
        AdapterUtils.refreshData(adapter, bean, viewData.mPageSize, pageNo);
    }

    @Override
    public void onFinish(boolean hasError) {
        super.onFinish(hasError);
        // Type 1 marks a load started by refresh, including the reload that refreshData triggers.
        // Other types leave the refresh indicator alone.
        if (type == 1) {
            viewModel.mFragment.setRefreshing(false);
        }
        // loadMoreFail runs only on load-more pages when hasError is true.
        if (pageNo > 1 && hasError) {
            if (adapter != null) {
                adapter.loadMoreFail();
            }
        }
    }
}
