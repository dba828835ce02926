/*
 * Gives the same flow-list screen as ApprovalFlowActivity, but built on the New adapter, view
 * model, event processor and view data, and using the same layout resource. The title comes from
 * the view data's type, and the company name is set separately through refreshEnterpriseName.
 * Swipe refresh, load more, item clicks, header clicks and activity results all go to
 * ApprovalFlowEventProcessorNew. The time and position of each touch-down are recorded so the
 * processor can decide on ACTION_UP whether to consume the release.
 */
package com.sellevo.signedblock.activity.setting;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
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
import com.sellevo.signedblock.adapter.setting.ApprovalFlowListAdapterNew;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.event_processor.setting.ApprovalFlowEventProcessorNew;
import com.sellevo.signedblock.utils.StatusBarUtil;
import com.sellevo.signedblock.view.CustomConstraintLayout;
import com.sellevo.signedblock.view.CustomLoadmoreView;
import com.sellevo.signedblock.view_data.setting.ApprovalFlowViewDataNew;
import com.sellevo.signedblock.view_model.setting.ApprovalFlowViewModelNew;

public class ApprovalFlowActivityNew extends BaseActivity {
    @BindView(R.id.approval_flow_cl_root)
    CustomConstraintLayout mClRoot;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.approval_flow_tv_name)
    TextView mTvName;
    @BindView(R.id.approval_flow_rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.approval_flow_srl)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.approval_flow_tl)
    Toolbar mToolbar;

    /**
     * Time and raw position of the latest ACTION_DOWN, passed to the processor on release and
     * readable through the getters below.
     */
    private long mDownTime;
    private float mTouchRawX;
    private float mTouchRawY;

    private ApprovalFlowListAdapterNew mAdapter;
    /**
     * Built at construction, before onCreate, so each receives the activity before any view is
     * bound.
     */
    private ApprovalFlowViewModelNew mViewModel = new ApprovalFlowViewModelNew(this);
    private ApprovalFlowEventProcessorNew mProcessor = new ApprovalFlowEventProcessorNew(this);
    private ApprovalFlowViewDataNew mViewData = new ApprovalFlowViewDataNew();


    @Override
    protected void initView(Bundle savedInstanceState) {
        mRefreshLayout.setColorSchemeColors(Color.BLUE, Color.RED, Color.BLUE);
        // The base toolbar is hidden, and this layout's toolbar becomes the ImmersionBar title bar
        // under a white status bar.
        mBaseToolbar.setVisibility(View.GONE);
        ImmersionBar.with(this)
                .titleBar(mToolbar)
                .statusBarColor(R.color.white)
                .init();
        StatusBarUtil.setAndroidNativeLightStatusBar(this,true);

        // The adapter works on mViewData.mDatas and shows CustomLoadmoreView while a further page
        // is pending.
        mAdapter = new ApprovalFlowListAdapterNew(mViewData.mDatas);
        mAdapter.setLoadMoreView(new CustomLoadmoreView());
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.bindToRecyclerView(mRecyclerView);

    }

    @Override
    protected void initData() {
        mViewModel.init();
    }

    public void refreshAllView() {
        // A type of 0 gives set_approval_flow as the title; any other value, such as 1, gives
        // set_seal_flow.
        mTvTitle.setText(mViewData.type == 0 ? R.string.set_approval_flow : R.string.set_seal_flow);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Repeated on every return to the foreground, not just at first start.
        mViewModel.getList(0, 1);
    }

    @Override
    protected void initEvent() {
        // Requires mAdapter from initView. One processor object serves as listener for child
        // clicks, long clicks, swipe refresh and load more.
        mAdapter.setOnItemChildClickListener(mProcessor);
        mAdapter.setOnItemChildLongClickListener(mProcessor);
        mRefreshLayout.setOnRefreshListener(mProcessor);
        mAdapter.setOnLoadMoreListener(mProcessor, mRecyclerView);
    }


    @OnClick({R.id.iv_back, R.id.approval_flow_ll_add})
    public void onClick(View view) {
        mProcessor.onClick(view);
    }

    /**
     * Updates only the company name and needs mCertificateBean to be set; the title is handled by
     * refreshAllView.
     */
    public void refreshEnterpriseName() {
        mTvName.setText(mViewData.mCertificateBean.getCompanyName());
    }

    public ApprovalFlowListAdapterNew getAdapter() {
        return mAdapter;
    }

    public ApprovalFlowViewModelNew getViewModel() {
        return mViewModel;
    }

    public ApprovalFlowEventProcessorNew getProcessor() {
        return mProcessor;
    }

    public ApprovalFlowViewDataNew getViewData() {
        return mViewData;
    }

    /**
     * ACTION_DOWN stores the time and coordinates. On ACTION_UP, a true result from
     * mProcessor.actionUp consumes the release before any child sees it. All other actions fall
     * through to the normal dispatch.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownTime = System.currentTimeMillis();
                mTouchRawX = event.getRawX();
                mTouchRawY = event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                if (mProcessor.actionUp(event, mTouchRawX, mTouchRawY, mDownTime)) {
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    public float getTouchRawX() {
        return mTouchRawX;
    }

    public float getTouchRawY() {
        return mTouchRawY;
    }

    /**
     * Switches the root layout into intercepting touches; nothing here switches it off again.
     */
    public void setInterceptTouch() {
        mClRoot.setInterceptTouch(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mProcessor.onActivityResult(requestCode,resultCode,data);
    }

    public void stopRefreshing() {
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    protected int getLayout() {
        // Uses activity_approval_flow, the same layout as ApprovalFlowActivity, but this class
        // binds no fields for its role-list header or add-flow text.
        return R.layout.activity_approval_flow;
    }
}
