/*
 * Drives pull-to-refresh and load-more paging for one activity's approval progress list. Refresh
 * clears the rows on screen and asks the view model to reload. Load-more turns the number of rows
 * already held into the next page number.
 */
package com.sellevo.signedblock.event_processor.approval;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sellevo.signedblock.activity.approval.ApprovalProcessProgressActivity;
import com.sellevo.signedblock.adapter.approval.ApprovalProcessProgressAdapter;
import com.sellevo.signedblock.view_data.approval.ApprovalProcessProgressViewData;

public class ApprovalProcessProgressListEventProcessor implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    private ApprovalProcessProgressActivity mActivity;

    public ApprovalProcessProgressListEventProcessor(ApprovalProcessProgressActivity activity) {
        this.mActivity = activity;
    }

    @Override
    public void onRefresh() {
        ApprovalProcessProgressAdapter adapter = mActivity.getAdapter();
        // Rows are removed and the adapter notified before the reload, so old entries do not stay
        // on screen.
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        if (adapter.getEmptyView() != null) {
            adapter.getEmptyView().setVisibility(View.INVISIBLE);
        }
        mActivity.getViewModel().refresh();
    }



    /**
     * 加载更多回调
     */
    @Override
    public void onLoadMoreRequested() {
        ApprovalProcessProgressViewData viewData = mActivity.getViewData();
        // For example, 30 rows with mPageSize 15 gives 30/15+1 = 3. Because the division is
        // integer, 31 rows also gives 3.
        int pageNumber = (viewData.mDatas.size()) / viewData.mPageSize + 1;
        mActivity.getViewModel().getList(0, pageNumber);
    }


}
