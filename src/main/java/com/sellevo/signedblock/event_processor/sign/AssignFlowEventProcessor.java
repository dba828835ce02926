/*
 * Handles clicks, pull-to-refresh, paging and row taps on the approval-flow assignment list and
 * forwards each one to the activity's view model. Refresh empties the adapter and asks for page 1.
 * Load more asks for the page after the rows already held, so both depend on the row count in view
 * data.
 */
package com.sellevo.signedblock.event_processor.sign;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.sign.AssignFlowActivity;
import com.sellevo.signedblock.adapter.sign.AssignFlowAdapter;
import com.sellevo.signedblock.base.BaseApplication;
import com.sellevo.signedblock.bean.setting.ApprovalFlowBean;
import com.sellevo.signedblock.utils.Logger;
import com.sellevo.signedblock.view_data.sign.AssignFlowViewData;

public class AssignFlowEventProcessor implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {
    private String TAG = "AssignFlowEventProcessor";
    private AssignFlowActivity mActivity;

    public AssignFlowEventProcessor(AssignFlowActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                mActivity.finish();
                break;
            // The commit button calls intentCommit with false.
            case R.id.assign_flow_btn:
                mActivity.getViewModel().intentCommit(false);
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        AssignFlowAdapter adapter = mActivity.getAdapter();
        // Clearing first lets the page-1 results replace the old rows rather than add to them, and
        // hiding the empty view keeps the placeholder from showing while the reload is pending.
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        if (adapter.getEmptyView() != null) {
            adapter.getEmptyView().setVisibility(View.INVISIBLE);
        }

        int nextPage = 1;
        // The first argument is 1 on refresh and 0 on load more.
        mActivity.getViewModel().getList(1, nextPage);
    }

    @Override
    public void onLoadMoreRequested() {
        AssignFlowViewData viewData = mActivity.getViewData();
        // e.g. 30 rows with a page size of 10 asks for page 30 / 10 + 1 = 4.
        int nextPage = viewData.mDatas.size() / viewData.mPageSize + 1;
        mActivity.getViewModel().getList(0, nextPage);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (BaseApplication.DEBUG) {
            Logger.d(TAG, "onItemClick:" + position);
        }

        ApprovalFlowBean item = mActivity.getAdapter().getItem(position);
        // Taps for which the adapter returns no item are ignored.
        if (item == null) {
            return;
        }

        mActivity.getViewModel().selectItem(item);
    }
}
