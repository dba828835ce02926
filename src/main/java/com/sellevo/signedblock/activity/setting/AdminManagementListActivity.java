/*
 * Lists staff in a RecyclerView over mViewData.mDatas, and the event processor handles item clicks
 * plus the affirm and add-staff buttons. initData starts the view model. onRestart reloads from
 * the network through getNetworkData, but only when mViewData.mCertificateBean is set. Because the
 * layout is shared, every id used here must stay in activity_approval_admin_setting_list.
 */
package com.sellevo.signedblock.activity.setting;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.adapter.setting.AdminManagementListAdapter;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.event_processor.setting.AdminManagementListEventProcessor;
import com.sellevo.signedblock.view_data.setting.AdminManagementListViewData;
import com.sellevo.signedblock.view_model.setting.AdminManagementListViewModel;

/**
 * Enterprise administrators (extra "CertificateBean"): the company's staff with the admins ticked;
 * "affirm" saves the ticks (result code 14), "add" opens SelectAdminActivity. Shares its layout
 * with the approval-admin list.
 */
public class AdminManagementListActivity extends BaseActivity {
    private AdminManagementListAdapter mAdapter;

    private AdminManagementListViewModel mViewModel = new AdminManagementListViewModel(this);
    private AdminManagementListEventProcessor mProcessor = new AdminManagementListEventProcessor(this);
    private AdminManagementListViewData mViewData = new AdminManagementListViewData();

    @Override
    protected int getLayout() {
        return R.layout.activity_approval_admin_setting_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBaseTvTitle.setText(R.string.admin_setting_title);
        RecyclerView rv = findViewById(R.id.admin_setting_rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new AdminManagementListAdapter(mViewData.mDatas);
        // The adapter is attached with setAdapter and gets no refresh or load-more listener, so
        // this list offers no pull-to-refresh or paging.
        rv.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        mViewModel.init();
    }

    @Override
    protected void initEvent() {
        mAdapter.setOnItemClickListener(mProcessor);
        // Both buttons share the processor's onClick, which has to tell them apart by view id.
        findViewById(R.id.select_staff_btn_affirm).setOnClickListener(mProcessor::onClick);
        findViewById(R.id.select_staff_tv_add_staff).setOnClickListener(mProcessor::onClick);
    }

    /** An admin added in SelectAdminActivity shows up on return. */
    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart also fires when the user returns from the background or from any other
        // activity, so the reload happens then as well. With no certificate bean there is nothing
        // to query, so the reload is skipped.
        if (mViewData.mCertificateBean != null) {
            mViewModel.getNetworkData();
        }
    }

    public AdminManagementListAdapter getAdapter() {
        return mAdapter;
    }

    public AdminManagementListViewModel getViewModel() {
        return mViewModel;
    }

    public AdminManagementListViewData getViewData() {
        return mViewData;
    }
}
