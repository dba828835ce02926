/*
 * Hosts a swipe-to-refresh list screen for function permission settings. It wires an adapter, a
 * view model and an event processor around one shared view-data object. The view model and
 * processor get a reference to this activity and reach its state through the public getters.
 * initView builds the list, initData hands control to the view model, and initEvent makes the
 * processor the refresh listener, the item click listener and the confirm-button handler.
 * setRefreshing lets them start or stop the spinner.
 */
package com.sellevo.signedblock.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.adapter.FunctionalAuthorityAdapter;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.event_processor.FunctionalAuthorityEventProcessor;
import com.sellevo.signedblock.view.CustomLoadmoreView;
import com.sellevo.signedblock.view_data.FunctionalAuthorityViewData;
import com.sellevo.signedblock.view_model.FunctionalAuthorityViewModel;

public class FunctionalAuthorityActivity extends BaseActivity {

    @BindView(R.id.srl_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private FunctionalAuthorityAdapter mAdapter;
    private FunctionalAuthorityViewModel mViewModel = new FunctionalAuthorityViewModel(this);
    private FunctionalAuthorityEventProcessor mProcessor = new FunctionalAuthorityEventProcessor(this);
    private FunctionalAuthorityViewData mViewData = new FunctionalAuthorityViewData();

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBaseTvTitle.setText(mActivity.getString(R.string.function_permission_setting));

        mRefreshLayout.setColorSchemeColors(Color.BLUE, Color.RED, Color.BLUE);

        // The adapter is given the view data's mDatas list, so the rows shown come from that
        // shared view-data object.
        mAdapter = new FunctionalAuthorityAdapter(getViewData().mDatas);
        mAdapter.setLoadMoreView(new CustomLoadmoreView());

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        setHorizontalDivider(mRecyclerView, R.color.color_F7F8FA, R.dimen.dp_10);
        mRecyclerView.setAdapter(mAdapter);
        // Tells the RecyclerView that changes to the adapter's content never change the
        // RecyclerView's own size, so it need not lay itself out again on each update.
        mRecyclerView.setHasFixedSize(true);
        setRvItemAnimator(mRecyclerView);
    }

    @Override
    protected void initData() {
        mViewModel.init();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_permission_setting;
    }

    public void refreshAllView() {

    }

    @Override
    protected void initEvent() {
        mRefreshLayout.setOnRefreshListener(mProcessor);
        // mAdapter is created in initView, so initView must run before this method or the call
        // fails with a NullPointerException.
        mAdapter.setOnItemClickListener(mProcessor);
    }

    @OnClick({R.id.btn_sure})
    public void onClick(View v) {
        mProcessor.onClick(v);
    }

    public FunctionalAuthorityAdapter getAdapter() {
        return mAdapter;
    }

    public FunctionalAuthorityViewModel getViewModel() {
        return mViewModel;
    }

    public FunctionalAuthorityEventProcessor getProcessor() {
        return mProcessor;
    }

    public FunctionalAuthorityViewData getViewData() {
        return mViewData;
    }

    public void setRefreshing(boolean b) {
        mRefreshLayout.setRefreshing(b);
    }
}
