/*
 * Shows one page of contracts in a swipe-to-refresh RecyclerView. newInstance packs the contract
 * type, sign order, source type and company id into arguments, and onCreate unpacks them. initView
 * connects the ContractAdapter to one ContractListEventProcessor for refresh, clicks, long clicks
 * and load-more. ContractListViewModel loads the data, ContractListViewData holds the list the
 * adapter displays, and the helpers reach this fragment through its getters. The first lazy fetch
 * starts the load and registers for EventBus messages, which are forwarded to the processor.
 */
package com.sellevo.signedblock.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.adapter.contract.ContractAdapter;
import com.sellevo.signedblock.base.BaseApplication;
import com.sellevo.signedblock.bean.event.MsgEventBean;
import com.sellevo.signedblock.event_processor.ContractListEventProcessor;
import com.sellevo.signedblock.utils.Logger;
import com.sellevo.signedblock.utils.ViewUtils;
import com.sellevo.signedblock.view.CustomLoadmoreView;
import com.sellevo.signedblock.view.LazyFragment;
import com.sellevo.signedblock.view_data.contract.ContractListViewData;
import com.sellevo.signedblock.view_model.contract.ContractListViewModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 合同列表
 */
public class ContractListFragment extends LazyFragment {
    @BindView(R.id.fragment_contract_list_rv)
    RecyclerView                 mRecyclerView;
    @BindView(R.id.fragment_contract_list_srl)
    SwipeRefreshLayout           mRefreshLayout;
    @BindView(R.id.view_split_line)
    View                         mViewLine;
    private ContractListViewModel    mViewModel        = new ContractListViewModel(this);
    private ContractListEventProcessor  mProcessor        = new ContractListEventProcessor(this);
    /**
     * Built in the constructor; its mDatas list is the same list object the adapter is given in
     * initView.
     */
    private ContractListViewData  mViewData;
    private LinearLayoutManager   mLayoutManager;
    private ContractAdapter mAdapter;
    private int mContractType;
    private String                 TAG ="ContractListFragment";
    private int                     mSignOrder;
    /**
     * Stays null when the argument was 0 or absent, so the adapter then receives null instead of
     * 0.
     */
    private Integer                 mSourceType;
    private String mCompanyId;

    public ContractListFragment() {
        mViewData = new ContractListViewData();
    }

    public static ContractListFragment newInstance(int contractType, int signOrder, int sourceType, String mCompanyId) {
        ContractListFragment fragment = new ContractListFragment();
        Bundle               bundle   = new Bundle();
        bundle.putInt("contract_type", contractType);
        bundle.putInt("signOrder", signOrder);
        bundle.putInt("sourceType", sourceType);
        bundle.putString("companyId",mCompanyId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mContractType = getArguments().getInt("contract_type");
            mSignOrder = getArguments().getInt("signOrder");
            int sourceType = getArguments().getInt("sourceType", 0);
            mCompanyId = getArguments().getString("companyId");// 空 个人
            // An argument of 0 counts as "no source type" and leaves mSourceType null.
            if (sourceType != 0) {
                mSourceType = sourceType;
            }
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_contract_list;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        mRefreshLayout.setColorSchemeColors(Color.BLUE, Color.RED, Color.BLUE);
        // Must follow onCreate so mSourceType is already read from the arguments.
        mAdapter = new ContractAdapter(mViewData.mDatas, mSourceType);
        mAdapter.setLoadMoreView(new CustomLoadmoreView());
        mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        // Tells RecyclerView that item changes do not alter its own size, so it can skip
        // re-measuring itself.
        mRecyclerView.setHasFixedSize(true);
        initEvent();
    }


    private void initEvent() {
        // The same processor handles every list interaction, so its state is shared across
        // refresh, click and paging callbacks.
        mRefreshLayout.setOnRefreshListener(mProcessor);
        mAdapter.setOnItemClickListener(mProcessor);
        mAdapter.setOnItemChildClickListener(mProcessor);
        mAdapter.setOnItemLongClickListener(mProcessor);
        mAdapter.setOnLoadMoreListener(mProcessor, mRecyclerView);
        ViewUtils.addSpliScrollListener(mRecyclerView, mAdapter, mLayoutManager, mViewLine);

    }

    @Override
    public void fetchData() {

        // Registration happens here, so list messages are only received after the first fetch.
        mViewModel.refreshData(0, 0);
        EventBus.getDefault().register(this);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (BaseApplication.DEBUG){
            Logger.d(TAG, "onDestroy:" + mContractType);
        }
        // Registration and unregistration follow fetchData and onDestroy, not the view lifecycle;
        // the fragment keeps receiving events while its view is destroyed.
        EventBus.getDefault().unregister(this);
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (BaseApplication.DEBUG){
            Logger.d(TAG, "onDestroyView:" + mContractType);
        }
    }

    public ContractListViewModel getViewModel() {
        return mViewModel;
    }

    public ContractListEventProcessor getProcessor() {
        return mProcessor;
    }

    public ContractListViewData getViewData() {
        return mViewData;
    }

    public int getContractType() {
        return mContractType;
    }

    public ContractAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * Needs the bound view, so it can only be called while the fragment's view exists.
     */
    public void setRefreshing(boolean refreshing) {
        mRefreshLayout.setRefreshing(refreshing);
    }

    /**
     * 刷新列表
     *
     * @param bean 消息事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MsgEventBean bean) {
        mProcessor.onMessageEvent(bean);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    public int getSignOrder() {
        return mSignOrder;
    }

    public Integer getSourceType() {
        return mSourceType;
    }

    public String getCompanyId() {
        return mCompanyId;
    }

    /**
     * Replaces the stored company id first, so the reload that follows, getList(0, 1, 0), sees the
     * new value through getCompanyId.
     */
    public void refreshCompanyId(String companyId){
        mCompanyId = companyId;
        mViewModel.getList(0, 1, 0);
    }
}
