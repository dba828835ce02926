/*
 * Runs the approval-level editing screen. It builds a RecyclerView over the list held in
 * ApprovalLevelViewData, hands clicks, long clicks and activity results to
 * ApprovalLevelEventProcessorNew, and has ApprovalLevelViewModelNew load data through init(). The
 * activity itself only draws: refreshView and refreshBtnStatus copy view-data fields onto the
 * widgets whenever they are called. The view model, processor and view data reach each other
 * through the public getters. The screen position of the latest touch-down is recorded on every
 * dispatch and exposed through getTouchRawX and getTouchRawY.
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
import com.lihang.ShadowLayout;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.adapter.setting.ApprovalLevelAdapterNew;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.event_processor.setting.ApprovalLevelEventProcessorNew;
import com.sellevo.signedblock.utils.AdapterUtils;
import com.sellevo.signedblock.utils.CommonUtils;
import com.sellevo.signedblock.utils.StatusBarUtil;
import com.sellevo.signedblock.view.CustomLinearLayout;
import com.sellevo.signedblock.view_data.setting.ApprovalLevelViewData;
import com.sellevo.signedblock.view_model.setting.ApprovalLevelViewModelNew;

/**
 * <pre>
 *     desc   : 审批级别新
 * </pre>
 */

public class ApprovalLevelActivityNew extends BaseActivity {
    @BindView(R.id.approval_level_tl)
    Toolbar mToolbar;
    @BindView(R.id.approval_level_ccl)
    CustomLinearLayout mClRoot;
    @BindView(R.id.approval_level_rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.approval_level_tv_name)
    TextView mTvName;
    @BindView(R.id.approval_level_btn_save)
    Button mBtnSave;
    /**
     * Built in initView over mViewData.mDatas itself, so the adapter and the view data share one
     * list.
     */
    private ApprovalLevelAdapterNew mAdapter;
    /**
     * The view model and the processor are created at construction with a reference to this
     * activity. This happens before any view is bound, so the bound view fields stay null until
     * initView has run.
     */
    private ApprovalLevelViewModelNew mViewModel = new ApprovalLevelViewModelNew(this);
    private ApprovalLevelEventProcessorNew mProcessor = new ApprovalLevelEventProcessorNew(this);
    private ApprovalLevelViewData mViewData = new ApprovalLevelViewData();
    @BindView(R.id.item_role_scv_root2)
    ShadowLayout itemRoleScvRoot;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.ll_center_layout)
    LinearLayout llCenterLayout;
    /**
     * Raw screen coordinates of the most recent ACTION_DOWN, written in dispatchTouchEvent. Both
     * are 0 until the first touch.
     */
    private float mTouchRawX;
    private float mTouchRawY;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The base toolbar is hidden because this layout has its own mToolbar, which ImmersionBar
        // pads below the status bar.
        mBaseToolbar.setVisibility(View.GONE);
        mTvTitle.setText(R.string.approval_level_role_manager);
        ImmersionBar.with(this).titleBar(mToolbar).statusBarColor(R.color.white).init();
        // Asks for dark status bar icons, since the status bar colour is set to white on the line
        // above.
        StatusBarUtil.setAndroidNativeLightStatusBar(this, true);
        mAdapter = new ApprovalLevelAdapterNew(mViewData.mDatas);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.bindToRecyclerView(mRecyclerView);
        AdapterUtils.setSimpleEmptyView(this, mAdapter, 1, R.string.empty_approval_leve);
    }

    @Override
    protected void initData() {
        mViewModel.init();
    }

    @Override
    protected void initEvent() {
        mAdapter.setOnItemChildClickListener(mProcessor);
        mAdapter.setOnItemChildLongClickListener(mProcessor);
        // When the view data has no id, the long press returns false and is not consumed, so
        // nothing beyond normal handling happens. With an id it opens the delete dialog and
        // returns true, which consumes the press so no click follows it.
        llCenterLayout.setOnLongClickListener(v -> {
            if (CommonUtils.isEmpty(mViewData.id)) {
                return false;
            }
            mProcessor.showDeletedDialog();
            return true;
        });
    }

    /**
     * All five views send the clicked View to the processor, which decides what to do for each
     * one.
     */
    @OnClick({R.id.iv_back, R.id.approval_level_btn_save, R.id.approval_level_ll_add, R.id.ll_center_layout, R.id.item_approval_level_fl_add})
    public void onClick(View view) {
        mProcessor.onClick(view);
    }

    /**
     * Writes the flow name and the appointed approval name into the header views and decides
     * whether the itemRoleScvRoot card is shown.
     */
    public void refreshView() {
        mTvName.setText(mViewData.mApprovalFlowBean.flowName);
        // When jumpPage is 75 the card is hidden and the save button keeps its current text.
        if (mViewData.jumpPage == 75) {
            itemRoleScvRoot.setVisibility(View.GONE);
        } else {
            if (mViewData.addLevelCount == 1) {
                itemRoleScvRoot.setVisibility(View.VISIBLE);
            }
            // This check runs after the addLevelCount check and overrides it, so the card ends up
            // visible only when mDatas has entries. For example, addLevelCount 1 with an empty
            // list leaves the card GONE. This method only ever sets mBtnEnable to true, and the
            // button changes only when refreshBtnStatus runs.
            if (mViewData.mDatas.size() > 0) {
                itemRoleScvRoot.setVisibility(View.VISIBLE);
                mViewData.mBtnEnable = true;
            } else {
                itemRoleScvRoot.setVisibility(View.GONE);
            }
            // The button label depends on jumpPage: 56 gives set_approval_flow, 77 gives
            // set_seal_flow, and any other value keeps the text from the layout.
            if (mViewData.jumpPage == 56) {
                mBtnSave.setText(getString(R.string.set_approval_flow));
            } else if (mViewData.jumpPage == 77) {
                mBtnSave.setText(getString(R.string.set_seal_flow));
            }
        }
        tvName.setText(mViewData.apointApprovalName);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only a down event updates the position, and it is saved before super dispatches it, so
        // views handling that same down event can already read the new coordinates.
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
     * Turns on the intercept flag of the root CustomLinearLayout; nothing in this class turns it
     * back off.
     */
    public void setInterceptTouch() {
        mClRoot.setInterceptTouch(true);
    }

    public void refreshBtnStatus() {
        mBtnSave.setEnabled(mViewData.mBtnEnable);
    }

    public ApprovalLevelAdapterNew getAdapter() {
        return mAdapter;
    }

    public RecyclerView getmRecyclerView() {
        return mRecyclerView;
    }

    public void setmRecyclerView(RecyclerView mRecyclerView) {
        this.mRecyclerView = mRecyclerView;
    }

    public ApprovalLevelViewModelNew getViewModel() {
        return mViewModel;
    }

    public ApprovalLevelEventProcessorNew getProcessor() {
        return mProcessor;
    }

    public ApprovalLevelViewData getViewData() {
        return mViewData;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The processor sees the result after the base class has handled it.
        mProcessor.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resets the counter that refreshView checks, on the view data owned by this activity.
        mViewData.addLevelCount = 0;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_approval_level_new;
    }
}
