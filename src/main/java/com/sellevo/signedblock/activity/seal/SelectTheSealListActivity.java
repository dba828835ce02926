/*
 * Shows seals in a refreshable, paged RecyclerView over mViewData.mDatas, and initData starts the
 * view model. The event processor serves as the refresh listener, the child-click listener and the
 * load-more listener. setRefreshing, getAdapter, getViewModel and getViewData give the processor
 * and view model access to the spinner, the list and the shared state. No plain item-click
 * listener is set, so rows react only through child views that the adapter makes clickable.
 */
package com.sellevo.signedblock.activity.seal;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.adapter.seal.SelectTheSealListAdapter;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.event_processor.seal.SelectTheSealListEventProcessor;
import com.sellevo.signedblock.view_data.seal.SelectTheSealListViewData;
import com.sellevo.signedblock.view_model.seal.SelectTheSealListViewModel;

/**
 * Paged list of the company's seals to sign with or to apply for (request code 74; extras read by
 * SelectTheSealListViewModel.init, "jumpPage" 82 returns a seal for a physical-seal application).
 */
public class SelectTheSealListActivity extends BaseActivity {
    private SwipeRefreshLayout mRefreshLayout;
    private SelectTheSealListAdapter mAdapter;

    private SelectTheSealListViewModel mViewModel = new SelectTheSealListViewModel(this);
    private SelectTheSealListEventProcessor mProcessor = new SelectTheSealListEventProcessor(this);
    private SelectTheSealListViewData mViewData = new SelectTheSealListViewData();

    @Override
    protected int getLayout() {
        return R.layout.activity_seal_select_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBaseTvTitle.setText(R.string.select_the_seal_title);
        mRefreshLayout = findViewById(R.id.seal_select_srl);
        RecyclerView rv = findViewById(R.id.seal_select_rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is built over the view data's list, so the list contents come from whatever
        // fills mDatas.
        mAdapter = new SelectTheSealListAdapter(mViewData.mDatas);
        mAdapter.bindToRecyclerView(rv);
    }

    @Override
    protected void initData() {
        mViewModel.init();
    }

    @Override
    protected void initEvent() {
        mRefreshLayout.setOnRefreshListener(mProcessor);
        // Only child clicks are handled here. A tap on a row outside its registered child views
        // does nothing.
        mAdapter.setOnItemChildClickListener(mProcessor);
        // The RecyclerView is looked up again by id because initView keeps it only in a local
        // variable. The processor is told when the list nears its end and the next page should
        // load.
        mAdapter.setOnLoadMoreListener(mProcessor, findViewById(R.id.seal_select_rv));
    }

    /**
     * Passing true shows the spinner and false hides it. Pull-to-refresh shows it by itself, so
     * this method is how loads started in code turn it on or off.
     */
    public void setRefreshing(boolean refreshing) {
        mRefreshLayout.setRefreshing(refreshing);
    }

    public SelectTheSealListAdapter getAdapter() {
        return mAdapter;
    }

    public SelectTheSealListViewModel getViewModel() {
        return mViewModel;
    }

    public SelectTheSealListViewData getViewData() {
        return mViewData;
    }
}
