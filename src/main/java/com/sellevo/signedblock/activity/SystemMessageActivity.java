/*
 * Lists messages of type 1. The view model loads pages into mViewData.mDatas, the list the adapter
 * shows. The single processor handles item child clicks and long presses, load-more,
 * pull-to-refresh, and the mark-all-read and clear actions. A pushed system message reloads the
 * list. dispatchTouchEvent records where each touch starts, and the getters expose that point with
 * the other helpers.
 */
package com.sellevo.signedblock.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.adapter.MessageAdapter;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.bean.common.MessageBean;
import com.sellevo.signedblock.bean.event.MsgEventBean;
import com.sellevo.signedblock.event_processor.SystemMsgEventProcessorNew;
import com.sellevo.signedblock.view.CustomLinearLayout;
import com.sellevo.signedblock.view_data.SystemMsgViewData;
import com.sellevo.signedblock.view_model.SystemMsgViewModelNew;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Stand-alone list of system messages (type 1): the activity twin of SystemMessageFragment, laid
 * out like ContractMessageActivity (same layout, mark-all-read and clear actions).
 */
public class SystemMessageActivity extends BaseActivity {
    /**
     * Fixed at 1; it is given to the adapter and returned by getMsgType.
     */
    private final int mMsgType = 1;
    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mRefreshLayout;
    private CustomLinearLayout mCLRoot;
    private MessageAdapter mAdapter;
    private float mTouchRawX;
    private float mTouchRawY;

    private SystemMsgViewModelNew mViewModel = new SystemMsgViewModelNew(this);
    private SystemMsgEventProcessorNew mProcessor = new SystemMsgEventProcessorNew(this);
    private SystemMsgViewData mViewData = new SystemMsgViewData();

    @Override
    protected int getLayout() {
        return R.layout.activity_contract_message;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBaseTvTitle.setText(R.string.system_message_title);
        mRecyclerView = findViewById(R.id.rv_contract_message);
        mRefreshLayout = findViewById(R.id.srl_contract_message);
        mCLRoot = findViewById(R.id.contract_msg_cl_root);
        // The refresh spinner cycles through these three colours.
        mRefreshLayout.setColorSchemeColors(Color.BLUE, Color.RED, Color.BLUE);
        // The adapter shares mViewData.mDatas, which the view model updates in place
        mAdapter = new MessageAdapter(mViewData.mDatas, mMsgType);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        mViewModel.init();
    }

    @Override
    protected void initEvent() {
        // One processor object serves as every listener type set here.
        mAdapter.setOnItemChildClickListener(mProcessor);
        mAdapter.setOnItemChildLongClickListener(mProcessor);
        mAdapter.setOnLoadMoreListener(mProcessor, mRecyclerView);
        mRefreshLayout.setOnRefreshListener(mProcessor);
        // Mark-all-read and clear both go to the processor's click handler.
        findViewById(R.id.message_ll_all_readed).setOnClickListener(mProcessor);
        findViewById(R.id.message_ll_clear).setOnClickListener(mProcessor);
        // Registered after the listeners are set; onDestroy unregisters it.
        EventBus.getDefault().register(this);
    }

    /** A pushed system message (types 1, 13, 14) reloads the list. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEvent(MsgEventBean msg) {
        // Only type 2 events (a push that arrived) carrying a MessageBean are considered. For
        // example, a MessageBean of type 13 reloads the list, and one of type 5 leaves it as it
        // is.
        if (msg.type == 2 && msg.obj instanceof MessageBean) {
            int type = ((MessageBean) msg.obj).getType();
            if (type == 1 || type == 13 || type == 14) {
                mViewModel.refresh();
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN updates the point, so a long press still sees where the finger first
        // went down.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mTouchRawX = ev.getRawX();
            mTouchRawY = ev.getRawY();
        }
        return super.dispatchTouchEvent(ev);
    }

    public float getTouchRawX() {
        return mTouchRawX;
    }

    public float getTouchRawY() {
        return mTouchRawY;
    }

    public void setRefreshing(boolean refreshing) {
        // setRefreshing may be called before initView has found the layout; in that case nothing
        // happens.
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(refreshing);
        }
    }

    public int getMsgType() {
        return mMsgType;
    }

    public CustomLinearLayout getCLRoot() {
        return mCLRoot;
    }

    public MessageAdapter getAdapter() {
        return mAdapter;
    }

    public SystemMsgViewModelNew getViewModel() {
        return mViewModel;
    }

    public SystemMsgEventProcessorNew getProcessor() {
        return mProcessor;
    }

    public SystemMsgViewData getViewData() {
        return mViewData;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
