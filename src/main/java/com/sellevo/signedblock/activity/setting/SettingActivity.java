/*
 * Settings menu screen: a RecyclerView of setting entries filled by SettingViewModel into
 * SettingViewData.mDatas. initView hides the base toolbar, sets the title and attaches a
 * SimpleSettingAdapter over that list; initData asks the view model to load the entries. Item taps
 * and the back icon are handled by SettingEventProcessor, which reaches the adapter, view model
 * and data through the getters.
 */
package com.sellevo.signedblock.activity.setting;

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
import com.sellevo.signedblock.adapter.SimpleSettingAdapter;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.event_processor.setting.SettingEventProcessor;
import com.sellevo.signedblock.utils.StatusBarUtil;
import com.sellevo.signedblock.view_data.setting.SettingViewData;
import com.sellevo.signedblock.view_model.setting.SettingViewModel;

public class SettingActivity extends BaseActivity {
    @BindView(R.id.setting_rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.setting_tl)
    Toolbar mToolbar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    private SimpleSettingAdapter mAdapter;
    /**
     * Built at field initialisation around this activity, before any view exists.
     */
    private SettingViewModel mViewModel = new SettingViewModel(this);
    private SettingEventProcessor mProcessor = new SettingEventProcessor(this);
    private SettingViewData mViewData = new SettingViewData();

    @Override
    protected int getLayout() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBaseToolbar.setVisibility(View.GONE);
        mTvTitle.setText(R.string.settings);
        ImmersionBar.with(this).titleBar(mToolbar).init();
        StatusBarUtil.setAndroidNativeLightStatusBar(this, true);

        // The adapter gets the view data's list itself, so entries the view model puts into mDatas
        // are the ones shown.
        mAdapter = new SimpleSettingAdapter(mViewData.mDatas);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        mViewModel.init();
    }

    @Override
    protected void initEvent() {
        // Uses mAdapter created in initView, so this only works once initView has run.
        mAdapter.setOnItemClickListener(mProcessor);
    }

    /**
     * Only the back icon is bound here; entry taps come through the adapter listener.
     */
    @OnClick(R.id.iv_back)
    public void onClick(View view) {
        mProcessor.onClick(view);
    }

    public SimpleSettingAdapter getAdapter() {
        return mAdapter;
    }

    public SettingViewModel getViewModel() {
        return mViewModel;
    }

    public SettingEventProcessor getProcessor() {
        return mProcessor;
    }

    public SettingViewData getViewData() {
        return mViewData;
    }
}
