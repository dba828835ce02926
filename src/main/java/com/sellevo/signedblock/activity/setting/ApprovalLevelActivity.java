/*
 * Lets the user manage the levels of one flow: a level list with an empty-state message, a save
 * button, and several tappable rows, each click going to ApprovalLevelEventProcessor. Data is set
 * up through the view model's init call alone, with no reload on resume. Shared state lives in
 * ApprovalLevelViewData, which refreshView and refreshBtnStatus read. The processor can read back
 * the touch-down coordinates and switch on touch interception in the root layout.
 */
package com.sellevo.signedblock.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.adapter.setting.ApprovalLevelAdapter;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.event_processor.setting.ApprovalLevelEventProcessor;
import com.sellevo.signedblock.utils.AdapterUtils;
import com.sellevo.signedblock.utils.StatusBarUtil;
import com.sellevo.signedblock.view.CustomLinearLayout;
import com.sellevo.signedblock.view_data.setting.ApprovalLevelViewData;
import com.sellevo.signedblock.view_model.setting.ApprovalLevelViewModel;

public class ApprovalLevelActivity extends BaseActivity {
    @BindView(R.id.approval_level_ccl)
    CustomLinearLayout mClRoot;
    @BindView(R.id.approval_level_tl)
    Toolbar mToolbar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.approval_level_tv_name)
    TextView mTvName;
    @BindView(R.id.approval_level_rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.approval_level_btn_save)
    Button mBtnSave;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.ll_center_layout)
    LinearLayout llCenterLayout;

    private ApprovalLevelAdapter mAdapter;
    /**
     * Constructed with the activity before onCreate, so these objects exist before any view is
     * bound.
     */
    private ApprovalLevelViewModel mViewModel = new ApprovalLevelViewModel(this);
    private ApprovalLevelEventProcessor mProcessor = new ApprovalLevelEventProcessor(this);
    private ApprovalLevelViewData mViewData = new ApprovalLevelViewData();

    /**
     * Raw coordinates of the latest ACTION_DOWN only. Unlike the flow-list screens, no time is
     * stored and nothing is handed to the processor on release.
     */
    private float mTouchRawX;
    private float mTouchRawY;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The base toolbar is hidden and the title is fixed, whichever flow is shown.
        mBaseToolbar.setVisibility(View.GONE);
        mTvTitle.setText(R.string.approval_level_role_manager);
        ImmersionBar.with(this)
                .titleBar(mToolbar)
                .statusBarColor(R.color.white)
                .init();
        StatusBarUtil.setAndroidNativeLightStatusBar(this, true);

        mAdapter = new ApprovalLevelAdapter(mViewData.mDatas);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.bindToRecyclerView(mRecyclerView);
        // Adds an empty-state view with the empty_approval_leve text, shown while the adapter has
        // no items.
        AdapterUtils.setSimpleEmptyView(this, mAdapter, 1, R.string.empty_approval_leve);
    }

    @Override
    protected void initData() {
        // Setup goes only through init; this screen has no onResume reload, swipe refresh or load
        // more.
        mViewModel.init();
    }

    @Override
    protected void initEvent() {
        // Only child clicks and long clicks are wired. mAdapter must already exist, so initView
        // has to run first.
        mAdapter.setOnItemChildClickListener(mProcessor);
        mAdapter.setOnItemChildLongClickListener(mProcessor);
    }

    /**
     * Back, add level, save, the container row and the start-approval row all go to the processor,
     * which tells them apart by view id.
     */
    @OnClick({R.id.iv_back, R.id.ll_add_level, R.id.approval_level_btn_save, R.id.approval_level_tv_container, R.id.tv_start_approval})
    public void onClick(View view) {
        mProcessor.onClick(view);
    }

    /**
     * Writes the flow name and the appointed approver name. When jumpPage is 58 and mDatas holds
     * at least one item, mBtnEnable becomes true; for example, two levels set it to true, while
     * zero leave it unchanged. The save button is made visible in both branches, and its enabled
     * state only changes when refreshBtnStatus runs.
     */
    public void refreshView() {
        mTvName.setText(mViewData.mApprovalFlowBean.flowName);
        if (mViewData.jumpPage == 58){
            mBtnSave.setVisibility(View.VISIBLE);
            int level = mViewData.addLevelCount;
            if (mViewData.mDatas.size() > 0){
                mViewData.mBtnEnable = true;
            }
        }else {
            mBtnSave.setVisibility(View.VISIBLE);
        }
        tvName.setText(mViewData.apointApprovalName);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Records where the finger went down; every event is still dispatched normally.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mTouchRawX = event.getRawX();
            mTouchRawY = event.getRawY();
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
     * Turns on touch interception in the root layout; this class never turns it off.
     */
    public void setInterceptTouch() {
        mClRoot.setInterceptTouch(true);
    }

    /**
     * Applies mBtnEnable to the save button. Call it after any change to that flag, including the
     * one made in refreshView.
     */
    public void refreshBtnStatus() {
        mBtnSave.setEnabled(mViewData.mBtnEnable);
    }

    public ApprovalLevelAdapter getAdapter() {
        return mAdapter;
    }

    public ApprovalLevelViewModel getViewModel() {
        return mViewModel;
    }

    public ApprovalLevelEventProcessor getProcessor() {
        return mProcessor;
    }

    public ApprovalLevelViewData getViewData() {
        return mViewData;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The processor sees results only after the base class has handled them.
        mProcessor.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_approval_level;
    }
}
