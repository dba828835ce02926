/*
 * Lists a company's staff for one admin role and keeps the screen's state in a view model, an
 * event processor and a view data object. The activity builds all three and exposes them through
 * getters, so they can reach each other and the adapter. The adapter is built over
 * mViewData.mDatas, the list the view data holds. initEvent depends on initView having created
 * mAdapter, because it registers the processor as the adapter's item-click listener.
 */
package com.sellevo.signedblock.activity.approval;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.adapter.setting.AdminManagementListAdapter;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.event_processor.approval.AdminManagementListEventProcessor2;
import com.sellevo.signedblock.view_data.setting.AdminManagementListViewData;
import com.sellevo.signedblock.view_model.approval.AdminManagementListViewModel2;

/**
 * Staff list of a company with the current holder of one admin role marked (extras
 * "CertificateBean", "type": 4 approval admin, 5 issue admin, 6, 7 seal admin). "Add" picks a new
 * holder in SelectOrgAdminActivity, which saves it; the list reloads on return.
 */
public class ApprovalAdminSettingListActivityNew extends BaseActivity {
    /**
     * Built in initView over the view data's list, so rows come from whatever mViewData.mDatas
     * holds when the adapter is notified.
     */
    private AdminManagementListAdapter mAdapter;

    /**
     * Each of these is constructed with the activity and reaches back to it through the getters at
     * the end of the class.
     */
    private AdminManagementListViewModel2 mViewModel = new AdminManagementListViewModel2(this);
    private AdminManagementListEventProcessor2 mProcessor = new AdminManagementListEventProcessor2(this);
    private AdminManagementListViewData mViewData = new AdminManagementListViewData();

    @Override
    protected int getLayout() {
        return R.layout.activity_approval_admin_setting_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        RecyclerView rv = findViewById(R.id.admin_setting_rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new AdminManagementListAdapter(mViewData.mDatas);
        rv.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        mViewModel.init();
    }

    @Override
    protected void initEvent() {
        mAdapter.setOnItemClickListener(mProcessor);
        // The confirm button and the add-staff text both go to the processor's onClick, which
        // receives the clicked view.
        findViewById(R.id.select_staff_btn_affirm).setOnClickListener(mProcessor::onClick);
        findViewById(R.id.select_staff_tv_add_staff).setOnClickListener(mProcessor::onClick);
    }

    @Override
    protected void onRestart() {
        // onRestart runs when the user returns from another activity, such as the staff picker.
        // The reload waits until mCertificateBean is set, so no request goes out without a
        // certificate.
        super.onRestart();
        if (mViewData.mCertificateBean != null) {
            mViewModel.getNetworkData();
        }
    }

    public void refreshAllView() {
        // Types 4, 5 and 7 each get their own title, while 6 and any other value get the general
        // admin title.
        switch (mViewData.type) {
            case 4:
                mBaseTvTitle.setText(R.string.setting_approval_admin);
                break;
            case 5:
                mBaseTvTitle.setText(R.string.setting_issue_admin);
                break;
            case 7:
                mBaseTvTitle.setText(R.string.admin_setting_seal);
                break;
            default:
                mBaseTvTitle.setText(R.string.admin_setting_title);
                break;
        }
    }

    public AdminManagementListAdapter getAdapter() {
        return mAdapter;
    }

    public AdminManagementListViewModel2 getViewModel() {
        return mViewModel;
    }

    public AdminManagementListEventProcessor2 getProcessor() {
        return mProcessor;
    }

    public AdminManagementListViewData getViewData() {
        return mViewData;
    }
}
