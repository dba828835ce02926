/*
 * Handles the approval list fragment: pull-to-refresh, load-more paging, the filter entry and row
 * taps. Refresh empties the list and asks the view model to reload. Load-more works out the next
 * page number from how many rows are already held. A row tap opens the contract view for that
 * approval with the fragment's current query type.
 */
package com.sellevo.signedblock.event_processor.approval;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.approval.ApprovalFilterActivity;
import com.sellevo.signedblock.activity.approval.ApprovalMainListFragment;
import com.sellevo.signedblock.adapter.approval.ApprovalMainListAdapter;
import com.sellevo.signedblock.bean.result.ApprovalMainListResult;
import com.sellevo.signedblock.utils.ActivityStartManager;
import com.sellevo.signedblock.utils.AppvovalYqlIntentUtils;
import com.sellevo.signedblock.view_data.approval.ApprovalMainListViewData;

public class ApprovalMainListEventProcessor implements View.OnClickListener
        , SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

    private ApprovalMainListFragment mFragment;

    public ApprovalMainListEventProcessor(ApprovalMainListFragment fragment) {
        this.mFragment = fragment;
    }

    @Override
    public void onRefresh() {
        ApprovalMainListAdapter adapter = mFragment.getAdapter();
        // Clearing in place and notifying removes stale rows at once, before the reload returns.
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        // Hiding the empty view keeps the no-data placeholder from showing while the list is empty
        // during the reload.
        if (adapter.getEmptyView() != null) {
            adapter.getEmptyView().setVisibility(View.INVISIBLE);
        }
        mFragment.getViewModel().refresh();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_filter_action:
            case R.id.tv_filter_txt1:
            case R.id.tv_filter_txt2:
                // All three filter views open the same filter screen.
                ActivityStartManager.startActivity(1, mFragment, ApprovalFilterActivity.class);
                break;
        }
    }


    /**
     * 加载更多回调
     */
    @Override
    public void onLoadMoreRequested() {
        ApprovalMainListViewData viewData = mFragment.getViewData();
        // Integer division: 20 rows with pageSize 10 gives 20/10+1 = 3, and 25 rows also gives 3.
        // A pageSize of 0 would throw ArithmeticException.
        int pageNumber = (viewData.mDatas.size()) / viewData.pageSize + 1;
        mFragment.getViewModel().getList(0, pageNumber);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The item is cast to ApprovalMainListResult, so the adapter must hold that type.
        ApprovalMainListResult approvalMainListResult = (ApprovalMainListResult) adapter.getItem(position);
        AppvovalYqlIntentUtils.intentStartContract(null
                , mFragment.getActivity()
                , approvalMainListResult.getFilePath()
                , approvalMainListResult.getApprovalId()
                , mFragment.getViewData().queryType
                , approvalMainListResult.getSealApproval());

    }
}
