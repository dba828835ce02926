/*
 * Shows the list of type-2 messages in a RecyclerView with pull-to-refresh. The constructor
 * creates a view model, an event processor and a view-data holder, and each of them receives this
 * fragment. initView builds the adapter over the view data's list and passes every child click,
 * long click, load-more and refresh callback to the processor. fetchData starts loading through
 * the view model. Between onCreate and onDestroy the fragment listens on EventBus, and a matching
 * message event makes the view model refresh on the main thread.
 */
package com.sellevo.signedblock.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.adapter.MessageAdapter;
import com.sellevo.signedblock.bean.common.MessageBean;
import com.sellevo.signedblock.bean.event.MsgEventBean;
import com.sellevo.signedblock.event_processor.ContractMsgEventProcessor;
import com.sellevo.signedblock.utils.Logger;
import com.sellevo.signedblock.view.CustomConstraintLayout;
import com.sellevo.signedblock.view.LazyFragment;
import com.sellevo.signedblock.view_data.contract.ContractMsgViewData;
import com.sellevo.signedblock.view_model.ContractMsgViewModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 合同信息
 */
public class ContractMessageFragment extends LazyFragment {

    private static final String TAG = "ContractMessageFragment";

    @BindView(R.id.srl_contract_message)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_contract_message)
    RecyclerView mRecyclerView;
    @BindView(R.id.contract_msg_cl_root)
    CustomConstraintLayout mCLRoot;

    private MessageAdapter mAdapter;
    private ContractMsgViewModel mViewModel;
    private ContractMsgEventProcessor mProcessor;
    /**
     * Holds the list the adapter displays. It is created in the constructor, so it already exists
     * when initView passes its mDatas to the adapter.
     */
    private ContractMsgViewData mViewDate;
    /**
     * 2
     */
    private final int mMsgType = 2;

    /**
     * The helpers are built before onCreate and initView and are handed this fragment, which they
     * can reach again through the public getters below.
     */
    public ContractMessageFragment() {
        mViewModel = new ContractMsgViewModel(this);
        mProcessor = new ContractMsgEventProcessor(this);
        mViewDate = new ContractMsgViewData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so events keep arriving for the fragment's
        // whole life, even while its view is gone.
        EventBus.getDefault().register(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_contract_message;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        Logger.d(TAG, "initView");
        mRefreshLayout.setColorSchemeColors(Color.BLUE, Color.RED, Color.BLUE);
        // The adapter shows the view data's list and is told the message type 2 that this fragment
        // handles.
        mAdapter = new MessageAdapter(mViewDate.mDatas, mMsgType);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemChildClickListener(mProcessor);
        mAdapter.setOnItemChildLongClickListener(mProcessor);
        // Load-more is tied to this RecyclerView, so scrolling to its end calls the processor.
        mAdapter.setOnLoadMoreListener(mProcessor, mRecyclerView);
        mRefreshLayout.setOnRefreshListener(mProcessor);
    }

    public ContractMsgViewModel getViewModel() {
        return mViewModel;
    }

    public ContractMsgEventProcessor getProcessor() {
        return mProcessor;
    }

    public ContractMsgViewData getViewData() {
        return mViewDate;
    }

    public void setRefreshing(boolean refreshing) {
        // mRefreshLayout is null before the views are bound and after they are unbound, so a call
        // that arrives at those times is ignored.
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(refreshing);
        }
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first, then the processor gets the same view.
        super.onClick(v);
        mProcessor.onClick(v);
    }

    public MessageAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void fetchData() {
        mViewModel.init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEvent(MsgEventBean messageEvent) {
        Logger.d(TAG, "messageEvent:" + messageEvent.type);
        // Only an event of type 2 whose payload is a MessageBean of type 2 (the same value as
        // mMsgType) triggers a refresh. For example, a type-2 event carrying a MessageBean of type
        // 3, or a null payload, is ignored.
        if (messageEvent.type == 2 && messageEvent.obj instanceof MessageBean
                && ((MessageBean) messageEvent.obj).getType() == 2) {
            mViewModel.refresh();
        }
    }

    public void setInterceptTouch() {
        // Only turns interception on; nothing in this class turns it off again.
        mCLRoot.setInterceptTouch(true);
    }

    public int getMsgType() {
        return mMsgType;
    }
}
