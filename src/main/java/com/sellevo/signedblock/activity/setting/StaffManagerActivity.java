/*
 * Lists an enterprise's staff and shows the enterprise name, passing loading and event handling to
 * a view model and an event processor created with this activity. The adapter built in initView
 * wraps mViewData.mDatas, so the view data's list is what the RecyclerView shows, with
 * view_empty_staff displayed when the list has no rows. The view model starts from initData and
 * again on every onResume. Back, add, item child clicks and activity results all go to the
 * processor.
 */
package com.sellevo.signedblock.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.adapter.setting.StaffListAdapter;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.event_processor.setting.StaffManagerEventProcessor;
import com.sellevo.signedblock.utils.StatusBarUtil;
import com.sellevo.signedblock.view_data.setting.StaffManagerViewData;
import com.sellevo.signedblock.view_model.setting.StaffManagerViewModel;

/**
 * description: 员工管理
 */
public class StaffManagerActivity extends BaseActivity {

    private StaffListAdapter mAdapter;
    private StaffManagerViewModel mViewModel = new StaffManagerViewModel(this);
    private StaffManagerEventProcessor mProcessor = new StaffManagerEventProcessor(this);
    private StaffManagerViewData mViewData = new StaffManagerViewData();
    ////////////////////////////////////// 变量 /////////////////////////////////////////////
    @BindView(R.id.staff_manager_rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.staff_manager_tv_name)
    TextView mTvName;
    @BindView(R.id.staff_manager_tl)
    Toolbar mToolbar;

    ////////////////////////////////////// initView /////////////////////////////////////////////
    @Override
    protected void initView(Bundle savedInstanceState) {
        mBaseToolbar.setVisibility(View.GONE);
        mTvTitle.setText(R.string.enterprise_staff_manager);
        // ImmersionBar places the custom toolbar below the status bar, since the base toolbar is
        // hidden; StatusBarUtil then switches the status bar to its light style.
        ImmersionBar.with(this).titleBar(mToolbar).init();
        StatusBarUtil.setAndroidNativeLightStatusBar(this, true);

        // The adapter is created here, before initEvent attaches the child-click listener, and it
        // shares the view data's list instance.
        mAdapter = new StaffListAdapter(mViewData.mDatas);

        LinearLayoutManager layoutManager = new LinearLayoutManager(StaffManagerActivity.this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.bindToRecyclerView(mRecyclerView);
        mAdapter.setEmptyView(R.layout.view_empty_staff);
    }

    @Override
    protected void initData() {
        mViewModel.init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads each time the screen returns to the front, so changes made on screens opened
        // from here show up on return.
        mViewModel.init();
    }

    @Override
    protected void initEvent() {
        mAdapter.setOnItemChildClickListener(mProcessor);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_staff_manager;
    }

    ////////////////////////////////////// 点击事件 /////////////////////////////////////////////
    @OnClick({R.id.iv_back, R.id.staff_manager_ll_add})
    public void onClick(View view) {
        mProcessor.onClick(view);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // super runs first; the processor then receives the request code, result code and data
        // unchanged.
        mProcessor.onActivityResult(requestCode, resultCode, data);
    }


    public StaffListAdapter getAdapter() {
        return mAdapter;
    }

    public StaffManagerViewModel getViewModel() {
        return mViewModel;
    }

    public StaffManagerEventProcessor getProcessor() {
        return mProcessor;
    }

    public StaffManagerViewData getViewData() {
        return mViewData;
    }

    public void setEnterpriseName() {
        // mViewData.mCertificateBean must be set before this is called.
        mTvName.setText(mViewData.mCertificateBean.getCompanyName());
    }
}
