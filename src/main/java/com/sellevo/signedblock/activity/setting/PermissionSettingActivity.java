/*
 * Shows a refreshable, paged user list over mViewData.mDatas, and initData starts the view model.
 * The event processor is the load-more, refresh and item-click listener, and it also handles the
 * sure button. The title and button text are set in refreshAllView rather than initView, so they
 * show whatever the layout holds until that method is called. setRefreshing and the getters let
 * the processor and view model drive the spinner, the list and the shared state.
 */
package com.sellevo.signedblock.activity.setting;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.adapter.PermissionSettingAdapter;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.event_processor.PermissionSettingEventProcessor;
import com.sellevo.signedblock.view_data.PermissionSettingViewData;
import com.sellevo.signedblock.view_model.PermissionSettingViewModel;

/**
 * Who may use a seal: a paged list of users to tick, saved with "sure".
 */
public class PermissionSettingActivity extends BaseActivity {
    private SwipeRefreshLayout mRefreshLayout;
    private PermissionSettingAdapter mAdapter;

    private PermissionSettingViewModel mViewModel = new PermissionSettingViewModel(this);
    private PermissionSettingEventProcessor mProcessor = new PermissionSettingEventProcessor(this);
    private PermissionSettingViewData mViewData = new PermissionSettingViewData();

    @Override
    protected int getLayout() {
        return R.layout.activity_permission_setting;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mRefreshLayout = findViewById(R.id.srl_layout);
        RecyclerView rv = findViewById(R.id.recyclerView);
        rv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new PermissionSettingAdapter(mViewData.mDatas);
        mAdapter.bindToRecyclerView(rv);
        // Load-more is attached here rather than in initEvent because it needs the RecyclerView,
        // which exists only as a local variable in this method.
        mAdapter.setOnLoadMoreListener(mProcessor, rv);
    }

    @Override
    protected void initData() {
        mViewModel.init();
    }

    @Override
    protected void initEvent() {
        mRefreshLayout.setOnRefreshListener(mProcessor);
        mAdapter.setOnItemClickListener(mProcessor);
        // The sure button goes through the processor's onClick method reference, while rows use
        // its item click callback.
        findViewById(R.id.btn_sure).setOnClickListener(mProcessor::onClick);
    }

    public void refreshAllView() {
        mBaseTvTitle.setText(R.string.permission_setting_title);
        ((TextView) findViewById(R.id.btn_sure)).setText(R.string.sure);
    }

    /**
     * Passing true shows the spinner and false hides it. Loads started in code use this, since
     * only pull-to-refresh turns the spinner on by itself.
     */
    public void setRefreshing(boolean refreshing) {
        mRefreshLayout.setRefreshing(refreshing);
    }

    public PermissionSettingAdapter getAdapter() {
        return mAdapter;
    }

    public PermissionSettingViewModel getViewModel() {
        return mViewModel;
    }

    public PermissionSettingViewData getViewData() {
        return mViewData;
    }
}
