/*
 * Shows the enterprise settings list. The adapter is built over the user-permission list in
 * EnterpriseSettingViewData, and EnterpriseSettingViewModel fills that data through init(). Item
 * clicks, the back icon and activity results go to EnterpriseSettingEventProcessor. init is called
 * from initData and again on every onResume, so the list reloads each time the screen returns to
 * the foreground.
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
import com.sellevo.signedblock.adapter.EnterpriseSettingAdapter;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.event_processor.setting.EnterpriseSettingEventProcessor;
import com.sellevo.signedblock.utils.StatusBarUtil;
import com.sellevo.signedblock.view_data.setting.EnterpriseSettingViewData;
import com.sellevo.signedblock.view_model.setting.EnterpriseSettingViewModel;

/**
 * <pre>
 *     desc   : 企业设置
 * </pre>
 */

public class EnterpriseSettingActivity extends BaseActivity {

    @BindView(R.id.enterprise_setting_rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.enterprise_setting_tl)
    Toolbar mToolbar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    private EnterpriseSettingAdapter mAdapter;
    /**
     * The view model and the processor are created with this activity at construction, before any
     * bound view exists.
     */
    private EnterpriseSettingViewModel mViewModel = new EnterpriseSettingViewModel(this);
    private EnterpriseSettingEventProcessor mProcessor = new EnterpriseSettingEventProcessor(this);
    private EnterpriseSettingViewData mViewData = new EnterpriseSettingViewData();

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The base toolbar is hidden in favour of this layout's own mToolbar, which ImmersionBar
        // pads below the status bar.
        mBaseToolbar.setVisibility(View.GONE);
        mTvTitle.setText(R.string.enterprise_manager_setting);
        ImmersionBar.with(this).titleBar(mToolbar).init();
        StatusBarUtil.setAndroidNativeLightStatusBar(this, true);
        // The adapter holds the view data's list itself, so the view model and the adapter share
        // it.
        mAdapter = new EnterpriseSettingAdapter(mViewData.mUserPermissDatas);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        mViewModel.init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, so changes made on another screen appear when the user
        // returns here.
        mViewModel.init();
    }

    @Override
    protected void initEvent() {
        // Only whole-item clicks go to the processor; no child-view listeners are set.
        mAdapter.setOnItemClickListener(mProcessor);
    }

    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        mProcessor.onClick(view);
    }

    public EnterpriseSettingAdapter getAdapter() {
        return mAdapter;
    }

    public EnterpriseSettingViewModel getViewModel() {
        return mViewModel;
    }

    public EnterpriseSettingEventProcessor getProcessor() {
        return mProcessor;
    }

    public EnterpriseSettingViewData getViewData() {
        return mViewData;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results reach the processor after the base class has handled them.
        mProcessor.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_enterprise_setting;
    }
}
