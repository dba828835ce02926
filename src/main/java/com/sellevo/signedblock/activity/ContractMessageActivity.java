/*
 * Shows the message list for message type 2 in a RecyclerView with pull-to-refresh and load-more.
 * The item click, long-click, load-more and refresh listeners are all the event processor. The
 * view model loads data, and the adapter reads the list in the view data object. The activity is
 * registered on EventBus from onCreate to onDestroy and refreshes when a matching MessageBean
 * event arrives. It also records where each touch went down, so other code can read it through the
 * getters.
 */
package com.sellevo.signedblock.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.adapter.MessageAdapter;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.bean.common.MessageBean;
import com.sellevo.signedblock.bean.event.MsgEventBean;
import com.sellevo.signedblock.event_processor.ContractMsgEventProcessor2;
import com.sellevo.signedblock.utils.Logger;
import com.sellevo.signedblock.view.CustomLinearLayout;
import com.sellevo.signedblock.view_data.contract.ContractMsgViewData;
import com.sellevo.signedblock.view_model.ContractMsgViewModel2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ContractMessageActivity extends BaseActivity {
    private static final String TAG = "ContractMessageActivity";
    /**
     * Compared with MessageBean.getType() in messageEvent. The adapter is built with 2 and
     * getMsgType returns 2 as well, so change all three together.
     */
    private final int mMsgType = 2; //消息类型，用来区分各个消息界面

    @BindView(R.id.rv_contract_message)
    RecyclerView mRecyclerView;
    @BindView(R.id.srl_contract_message)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.tl_message)
    Toolbar tlMessage;
    @BindView(R.id.contract_msg_cl_root)
    CustomLinearLayout mCLRoot;

    /**
     * The view model and the processor are built with this activity at field initialisation,
     * before onCreate runs.
     */
    private ContractMsgViewModel2 mViewModel = new ContractMsgViewModel2(this);
    private ContractMsgEventProcessor2 mProcessor = new ContractMsgEventProcessor2(this);
    /**
     * Holds the mDatas list that initView hands to the adapter.
     */
    private ContractMsgViewData mViewDate = new ContractMsgViewData();

    private MessageAdapter mAdapter;

    private float mTouchRawX;
    private float mTouchRawY;

    @Override
    protected int getLayout() {
        return R.layout.activity_contract_message;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy; without it messageEvent is never delivered.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBaseTvTitle.setText(getString(R.string.message));
        mRefreshLayout.setColorSchemeColors(Color.BLUE, Color.RED, Color.BLUE);

        mAdapter = new MessageAdapter(mViewDate.mDatas, 2);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(mProcessor);
        mAdapter.setOnItemChildLongClickListener(mProcessor);
        // Load-more is bound to mRecyclerView; the refresh layout's pull also goes to the same
        // processor.
        mAdapter.setOnLoadMoreListener(mProcessor, mRecyclerView);
        mRefreshLayout.setOnRefreshListener(mProcessor);
    }

    @Override
    protected void initData() {
        // The first load is left to the view model.
        mViewModel.init();
    }

    @Override
    protected void initEvent() {
        mAdapter.setOnItemChildClickListener(mProcessor);
        mAdapter.setOnItemChildLongClickListener(mProcessor);
    }

    public ContractMsgViewModel2 getViewModel() {
        return mViewModel;
    }

    public ContractMsgEventProcessor2 getProcessor() {
        return mProcessor;
    }

    public ContractMsgViewData getViewData() {
        return mViewDate;
    }

    /**
     * The null check covers mRefreshLayout being unset, which happens after the binding's unbind
     * sets it to null.
     */
    public void setRefreshing(boolean isRefreshing) {
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(isRefreshing);
        }
    }

    /**
     * Both header actions go to the processor's onClick, which gets the clicked view to tell them
     * apart.
     */
    @OnClick({R.id.message_ll_all_readed, R.id.message_ll_clear})
    public void click(View view) {
        mProcessor.onClick(view);
    }

    public MessageAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN delivery runs refresh on the UI thread. Only event type 2 carrying a MessageBean of
     * type mMsgType refreshes, e.g. a type 2 event with a MessageBean of type 3 is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEvent(MsgEventBean messageEvent) {
        Logger.d(TAG, "messageEvent:" + messageEvent.type);
        if (messageEvent.type == 2) {
            if (messageEvent.obj instanceof MessageBean && ((MessageBean) messageEvent.obj).getType() == mMsgType) {
                mViewModel.refresh();
            }
        }
    }

    /**
     * Sets the root layout's intercept flag to true; nothing in this class sets it back.
     */
    public void setInterceptTouch() {
        mCLRoot.setInterceptTouch(true);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {//记录按下时的触摸坐标
        // Only ACTION_DOWN updates the stored point, so during a drag the getters still return
        // where the finger first went down.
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

    /**
     * Returns the literal 2, the same value as mMsgType.
     */
    public int getMsgType() {
        return 2;
    }
}
