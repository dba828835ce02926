/*
 * Shows enterprises in a vertical RecyclerView with pull-to-refresh, splitting the work among
 * objects created with this activity. EnterpriseListAdapter renders mViewData.mDatas, and
 * EnterpriseListViewModel starts loading from initData. EnterpriseListEventProcessor receives
 * refresh gestures, item child clicks and the back and add button clicks. The getters expose these
 * objects, and setRefreshing drives the refresh spinner.
 */
package com.sellevo.signedblock.mine.certificate;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.adapter.setting.EnterpriseListAdapter;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.event_processor.setting.EnterpriseListEventProcessor;
import com.sellevo.signedblock.utils.StatusBarUtil;
import com.sellevo.signedblock.view_data.setting.EnterpriseListViewData;
import com.sellevo.signedblock.view_model.EnterpriseListViewModel;

public class EnterpriseListActivity extends BaseActivity {
    @BindView(R.id.enterprise_manager_tl)
    Toolbar mToolbar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.enterprise_manager_srl)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.enterprise_manager_rv)
    RecyclerView mRecyclerView;
    private EnterpriseListAdapter mAdapter;
    /**
     * Created when the activity object is constructed, before initView runs and before any view is
     * bound.
     */
    private EnterpriseListViewModel mViewModel=new EnterpriseListViewModel(this);
    private EnterpriseListEventProcessor mProcessor=new EnterpriseListEventProcessor(this);
    private EnterpriseListViewData mViewData=new EnterpriseListViewData();
    @Override
    protected void initView(Bundle savedInstanceState) {
        // The base toolbar is hidden in favour of this layout's own toolbar, which ImmersionBar's
        // titleBar pads below the status bar.
        mBaseToolbar.setVisibility(View.GONE);
        mTvTitle.setText(R.string.enterprise_manager);
        ImmersionBar.with(this)
                .titleBar(mToolbar)
                .init();
        StatusBarUtil.setAndroidNativeLightStatusBar(this,true);
        mRefreshLayout.setColorSchemeColors(Color.BLUE,Color.RED,Color.BLUE);
        // The adapter is built over mViewData.mDatas, the list held by this activity's view data.
        mAdapter=new EnterpriseListAdapter(mViewData.mDatas);
        LinearLayoutManager manager=new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.bindToRecyclerView(mRecyclerView);
    }

    @Override
    protected void initData() {
        // The initial load is left to the view model.
        mViewModel.init();
    }

    @Override
    protected void initEvent() {
        // The processor serves both as the swipe-refresh listener and as the handler for clicks on
        // item child views.
        mRefreshLayout.setOnRefreshListener(mProcessor);
        mAdapter.setOnItemChildClickListener(mProcessor);
    }

    public EnterpriseListAdapter getAdapter() {
        return mAdapter;
    }

    public EnterpriseListViewModel getViewModel() {
        return mViewModel;
    }

    public EnterpriseListEventProcessor getProcessor() {
        return mProcessor;
    }

    public EnterpriseListViewData getViewData() {
        return mViewData;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_enterprise_list;
    }
    @OnClick({R.id.iv_back,  R.id.enterprise_btn_add })
    public void onClick(View view) {
        mProcessor.onClick(view);
    }

    /**
     * Starts or stops the swipe-refresh spinner.
     */
    public void setRefreshing(boolean b) {
        mRefreshLayout.setRefreshing(b);
    }
}
