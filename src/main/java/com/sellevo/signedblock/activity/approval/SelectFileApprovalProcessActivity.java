/*
 * Lets the user pick a company and see the approval processes available for it. Work is split
 * across a view model, an event processor and a shared view-data object that the activity owns and
 * exposes through getters. Changing the company through setCompany or setEnterprise updates
 * mViewData and asks the view model for that company's process list. Clicks on the picker image,
 * company name and apply button, item child clicks and the back key all go to the processor.
 */
package com.sellevo.signedblock.activity.approval;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.adapter.approval.SelectFileApprovalProcessAdapter;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.bean.common.SignMainBean;
import com.sellevo.signedblock.event_processor.approval.SelectFileApprovalProcessEventProcessor;
import com.sellevo.signedblock.utils.CommonUtils;
import com.sellevo.signedblock.view.CustomLoadmoreView;
import com.sellevo.signedblock.view_data.approval.SelectFileApprovalProcessViewData;
import com.sellevo.signedblock.view_model.approval.SelectFileApprovalProcessViewModel;

public class SelectFileApprovalProcessActivity extends BaseActivity {
    private String TAG = "SelectFileApprovalProcessActivity";
    @BindView(R.id.tv_enterprise_name)
    TextView tvEnterpriseName;
    @BindView(R.id.btn_apply_for)
    Button btnApplyFor;
    /**
     * Created with this during field initialisation, before mViewData below is assigned, so
     * neither constructor can use getViewData().
     */
    private SelectFileApprovalProcessViewModel mViewModel = new SelectFileApprovalProcessViewModel(this);
    private SelectFileApprovalProcessEventProcessor mProcessor = new SelectFileApprovalProcessEventProcessor(this);
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    private SelectFileApprovalProcessViewData mViewData = new SelectFileApprovalProcessViewData();
    private SelectFileApprovalProcessAdapter selectFileApprovalProcessAdapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_select_file_approval_process;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        // The adapter is built over mViewData.mDatas, and initEvent relies on this adapter already
        // existing when it attaches the processor.
        selectFileApprovalProcessAdapter = new SelectFileApprovalProcessAdapter(mViewData.mDatas);
        selectFileApprovalProcessAdapter.setLoadMoreView(new CustomLoadmoreView());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerview.setLayoutManager(linearLayoutManager);
        recyclerview.setAdapter(selectFileApprovalProcessAdapter);
        recyclerview.setHasFixedSize(true);
        setRvItemAnimator(recyclerview);
    }


    @Override
    protected void initData() {
        mViewModel.init();
    }

    @Override
    protected void initEvent() {
        selectFileApprovalProcessAdapter.setOnItemChildClickListener(mProcessor);
    }

    @OnClick({R.id.img_select_enterprise, R.id.tv_enterprise_name, R.id.btn_apply_for})
    public void click(View view) {
        mProcessor.onClick(view);
    }

    public SelectFileApprovalProcessViewModel getViewModel() {
        return mViewModel;
    }

    public SelectFileApprovalProcessEventProcessor getProcessor() {
        return mProcessor;
    }

    public SelectFileApprovalProcessViewData getViewData() {
        return mViewData;
    }

    public void refreshAllView() {
        // Uses the chosen approval type as the title and falls back to the fixed
        // approval-application title when none is set.
        mBaseTvTitle.setText(CommonUtils.isEmpty(mViewData.approvalType) ? "审批申请" : mViewData.approvalType);
    }

    /**
     * 设置默认集团
     */
    public void setCompany() {
        // With no companies the user sees a cannot-proceed message and companyId keeps its
        // previous value, but the process list is still requested.
        if (CommonUtils.isEmpty(mViewData.mSignMainList)) {
            tvEnterpriseName.setText(getString(R.string.you_do_not_own_enterprise_and_cannot_do));
        } else {
            // Otherwise the first company in the list becomes the default.
            mViewData.companyId = mViewData.mSignMainList.get(0).getId();
            mViewData.companyName = mViewData.mSignMainList.get(0).getName();
            tvEnterpriseName.setText(mViewData.companyName);
        }
        getViewModel().getApprovalProcessList();
    }

    public SelectFileApprovalProcessAdapter getAdapter() {
        return selectFileApprovalProcessAdapter;
    }

    /**
     * Applies a company picked by the user and reloads the process list for it.
     */
    public void setEnterprise(SignMainBean signMainBean) {
        tvEnterpriseName.setText(signMainBean.getName());
        mViewData.companyId = signMainBean.getId();
        mViewData.companyName = signMainBean.getName();
        mViewModel.getApprovalProcessList();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the screen closes only if the processor finishes it.
        mProcessor.back();
    }
}
