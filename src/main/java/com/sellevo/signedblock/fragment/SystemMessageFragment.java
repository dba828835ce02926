/*
 * Shows messages of type 1 in a RecyclerView with pull-to-refresh and paging, loading data lazily
 * through fetchData. The view model, event processor and view data are created with the fragment
 * and reached through getters. The public methods here drive the adapter and refresh layout for
 * them. Item taps, long presses, load-more, refresh and view clicks all go to mProcessor. The
 * fragment listens on EventBus from onCreate to onDestroy and refreshes when a matching message is
 * posted.
 */
package com.sellevo.signedblock.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.adapter.MessageAdapter;
import com.sellevo.signedblock.bean.common.MessageBean;
import com.sellevo.signedblock.bean.event.MsgEventBean;
import com.sellevo.signedblock.event_processor.SystemMsgEventProcessor;
import com.sellevo.signedblock.utils.Logger;
import com.sellevo.signedblock.view.CustomConstraintLayout;
import com.sellevo.signedblock.view.LazyFragment;
import com.sellevo.signedblock.view_data.SystemMsgViewData;
import com.sellevo.signedblock.view_model.SystemMsgViewModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SystemMessageFragment extends LazyFragment {
    private static final String TAG = SystemMessageFragment.class.getSimpleName();

    @BindView(R.id.rv_contract_message)
    RecyclerView mRecyclerView;

    @BindView(R.id.srl_contract_message)
    SwipeRefreshLayout mRefreshLayout;

    @BindView(R.id.contract_msg_cl_root)
    CustomConstraintLayout mCLRoot;
    /**
     * Fixed at 1; passed to MessageAdapter and returned by getMsgType.
     */
    private final int mMsgType = 1;

    private MessageAdapter mAdapter;

    /**
     * Created with the fragment, before any view exists, and each is given this fragment.
     */
    private SystemMsgViewModel mViewModel = new SystemMsgViewModel(this);
    private SystemMsgEventProcessor mProcessor = new SystemMsgEventProcessor(this);
    private SystemMsgViewData mViewData = new SystemMsgViewData();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    public static SystemMessageFragment getInstance() {
        return new SystemMessageFragment();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_contract_message;
    }

    @Override
    protected void initView(View inflate, Bundle savedInstanceState) {
        //设置刷新图标颜色
        mRefreshLayout.setColorSchemeColors(Color.BLUE, Color.RED, Color.BLUE);
        // The adapter wraps mViewData.mDatas itself, so updateList redraws whatever that list
        // currently holds.
        mAdapter = new MessageAdapter(mViewData.mDatas, mMsgType);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemChildClickListener(mProcessor);
        mAdapter.setOnItemChildLongClickListener(mProcessor);
        // Tied to mRecyclerView so the adapter can call mProcessor when the list is scrolled to
        // its end.
        mAdapter.setOnLoadMoreListener(mProcessor, mRecyclerView);
        mRefreshLayout.setOnRefreshListener(mProcessor);

    }

    @Override
    public void fetchData() {
        // Loading starts in fetchData rather than in initView.
        mViewModel.init();

    }

    public SystemMsgViewModel getViewModel() {
        return mViewModel;
    }

    public SystemMsgEventProcessor getProcessor() {
        return mProcessor;
    }


    public SystemMsgViewData getViewData() {
        return mViewData;
    }

    public void loadMoreEnd() {
        Logger.d(TAG, "没有更多了");
        // Marks paging as finished; the boolean overload lets the caller also hide the load-more
        // footer.
        mAdapter.loadMoreEnd();
    }

    public void loadMoreEnd(boolean gone) {
        Logger.d(TAG, "没有更多了");
        mAdapter.loadMoreEnd(gone);
    }

    public void resetLoadMore() {
        // Setting the adapter's own data again resets its load-more state, so paging can resume
        // after a refresh.
        mAdapter.setNewData(mAdapter.getData());
    }

    public void updateList() {
        mAdapter.notifyDataSetChanged();
    }

    public void setRefreshing(boolean refreshing) {
        // mRefreshLayout is null before binding and after unbind, so calls outside that span are
        // ignored.
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(refreshing);
        }

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        mProcessor.onClick(v);
    }

    public MessageAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 接收消息事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEvent(MsgEventBean msg) {
        // Only type 2 events carrying a MessageBean are considered. Message types 1, 13 and 14
        // refresh the list, and other types are just logged.
        if (msg.type == 2 && msg.obj instanceof MessageBean) {
            if (((MessageBean) msg.obj).getType() == 1
                    || ((MessageBean) msg.obj).getType() == 1
                    || ((MessageBean) msg.obj).getType() == 13
                    || ((MessageBean) msg.obj).getType() == 14) {
                mViewModel.refresh();
            }
            Logger.d(TAG, "messageEvent mViewModel.refresh()");
        }
    }

    public int getMsgType() {
        return mMsgType;
    }

    public CustomConstraintLayout getCLRoot() {
        return mCLRoot;
    }

}
