/*
 * Shows the progress steps of one approval in a list that supports both pull-to-refresh and
 * load-more, each handled by the event processor. The adapter is built over mViewData.mDatas. The
 * view model and processor reach the adapter, the data and the refresh spinner through the public
 * getters and setRefreshing.
 */
package com.sellevo.signedblock.activity.approval;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.adapter.approval.ApprovalProcessProgressAdapter;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.event_processor.approval.ApprovalProcessProgressListEventProcessor;
import com.sellevo.signedblock.view.CustomLoadmoreView;
import com.sellevo.signedblock.view_data.approval.ApprovalProcessProgressViewData;
import com.sellevo.signedblock.view_model.ApprovalProcessProgressListViewModel;

/**
 * Progress of one approval (extra "approvalId"): who has approved, who is pending.
 */
public class ApprovalProcessProgressActivity extends BaseActivity {
    private SwipeRefreshLayout mRefreshLayout;
    private ApprovalProcessProgressAdapter mAdapter;

    private ApprovalProcessProgressListViewModel mViewModel = new ApprovalProcessProgressListViewModel(this);
    private ApprovalProcessProgressListEventProcessor mProcessor = new ApprovalProcessProgressListEventProcessor(this);
    private ApprovalProcessProgressViewData mViewData = new ApprovalProcessProgressViewData();

    /**
     * Only the approval id goes into the intent, and initData hands all loading to the view model.
     */
    public static void open(Activity activity, String approvalId) {
        Intent intent = new Intent(activity, ApprovalProcessProgressActivity.class);
        intent.putExtra("approvalId", approvalId);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_approval_process_progress_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBaseTvTitle.setText(R.string.the_approval_status);
        mRefreshLayout = findViewById(R.id.approval_progress_srl);
        // The spinner cycles through these colours while refreshing.
        mRefreshLayout.setColorSchemeColors(Color.BLUE, Color.RED, Color.BLUE);
        RecyclerView rv = findViewById(R.id.approval_progress_rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ApprovalProcessProgressAdapter(mViewData.mDatas);
        // The custom footer replaces the adapter's default load-more view.
        mAdapter.setLoadMoreView(new CustomLoadmoreView());
        rv.setAdapter(mAdapter);
        // Load-more is bound to the RecyclerView after the adapter is attached to it, so reaching
        // the end of the list calls the processor.
        mAdapter.setOnLoadMoreListener(mProcessor, rv);
    }

    @Override
    protected void initData() {
        mViewModel.init();
    }

    @Override
    protected void initEvent() {
        // Pull-to-refresh also goes to the processor. The spinner stays visible until
        // setRefreshing(false) is called.
        mRefreshLayout.setOnRefreshListener(mProcessor);
    }

    /**
     * Public so the view model or processor can show or hide the spinner.
     */
    public void setRefreshing(boolean refreshing) {
        mRefreshLayout.setRefreshing(refreshing);
    }

    public ApprovalProcessProgressAdapter getAdapter() {
        return mAdapter;
    }

    public ApprovalProcessProgressListViewModel getViewModel() {
        return mViewModel;
    }

    public ApprovalProcessProgressListEventProcessor getProcessor() {
        return mProcessor;
    }

    public ApprovalProcessProgressViewData getViewData() {
        return mViewData;
    }
}
