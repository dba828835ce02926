/*
 * Shows a vertical, pull-to-refresh list backed by the list held in its view data. The constructor
 * builds a view model, an event processor and the data holder. initData starts the view model, and
 * initEvent sends pull-to-refresh and item child clicks to the processor. getAdapter and
 * setRefreshing let code that holds this activity update the list and start or stop the refresh
 * spinner.
 */
package com.sellevo.signedblock.activity.seal;

import android.graphics.Color;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.adapter.seal.ObtainingPhysicalLogsListAdapter;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.event_processor.seal.ObtainingPhysicalLogsListEventProcessor;
import com.sellevo.signedblock.view_data.seal.ObtainingPhysicalLogsListViewData;
import com.sellevo.signedblock.view_model.seal.ObtainingPhysicalLogsListViewModel;

public class ObtainingPhysicalLogsListActivity extends BaseActivity {

    @BindView(R.id.recyclerView) RecyclerView mRecyclerView;
    @BindView(R.id.sr_layout) SwipeRefreshLayout mRefreshLayout;

    private ObtainingPhysicalLogsListAdapter mAdapter;
    /**
     * Assigned only in the constructor, so these are never null once the activity exists.
     */
    private ObtainingPhysicalLogsListViewModel mViewModel;
    private ObtainingPhysicalLogsListEventProcessor mProcessor;
    private ObtainingPhysicalLogsListViewData mViewData;

    public ObtainingPhysicalLogsListViewModel getViewModel() {
        return mViewModel;
    }
    public ObtainingPhysicalLogsListEventProcessor getProcessor() {
        return mProcessor;
    }
    public ObtainingPhysicalLogsListViewData getViewData() {
        return mViewData;
    }

    public ObtainingPhysicalLogsListActivity() {
        mViewModel = new ObtainingPhysicalLogsListViewModel(this);
        mProcessor = new ObtainingPhysicalLogsListEventProcessor(this);
        mViewData = new ObtainingPhysicalLogsListViewData();
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_obtaining_physical_logs_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBaseTvTitle.setText(getString(R.string.offline_sign_details));

        // 刷新 加载动画颜色
        mRefreshLayout.setColorSchemeColors(Color.BLUE, Color.RED, Color.BLUE);

        // The adapter takes whatever mDatas refers to at this moment, so assigning a new list to
        // mDatas later does not reach the adapter.
        mAdapter = new ObtainingPhysicalLogsListAdapter(mViewData.mDatas);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        // The layout manager is set first, and then bindToRecyclerView attaches the adapter to
        // this RecyclerView.
        mRecyclerView.setLayoutManager(manager);
        mAdapter.bindToRecyclerView(mRecyclerView);
        setViewAnimator(mRefreshLayout);
    }

    @Override
    protected void initData() {
        mViewModel.init();
    }

    @Override
    protected void initEvent() {
        // The processor is registered as both listeners, so refresh pulls and item child clicks
        // reach the same object.
        mRefreshLayout.setOnRefreshListener(mProcessor);
        mAdapter.setOnItemChildClickListener(mProcessor);
    }

    public ObtainingPhysicalLogsListAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * After a user pull the spinner keeps running until this is called with false.
     */
    public void setRefreshing(boolean refreshing) {
        mRefreshLayout.setRefreshing(refreshing);
    }

}
