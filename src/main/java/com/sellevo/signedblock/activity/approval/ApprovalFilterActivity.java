/*
 * Builds the approval filter screen: a four-column grid of statuses from DataUtil and a
 * four-column grid of types built on the view data's mDatas list. Item-child clicks in both grids
 * go to one event processor, as do clicks on the enterprise picker, the enterprise name and the
 * confirm button. The processor and the view model are both handed this activity and reach the
 * view data and adapters through the public getters. initView must run before initEvent, because
 * initEvent attaches listeners to adapters that initView creates, and refreshAllView rebinds both
 * grids after their lists change.
 */
package com.sellevo.signedblock.activity.approval;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.adapter.approval.ApprovalFilterStatusAdapter;
import com.sellevo.signedblock.adapter.approval.ApprovalFilterTypeAdapter;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.bean.common.SignMainBean;
import com.sellevo.signedblock.event_processor.approval.ApprovalFilterEventProcessor;
import com.sellevo.signedblock.utils.DataUtil;
import com.sellevo.signedblock.view_data.approval.ApprovalFilterViewData;
import com.sellevo.signedblock.view_model.approval.ApprovalFilterViewModel;

public class ApprovalFilterActivity extends BaseActivity {

    @BindView(R.id.tv_enterprise_name)
    TextView tvEnterpriseName;
    @BindView(R.id.recyclerview_approval_status)
    RecyclerView recyclerviewApprovalStatus;
    @BindView(R.id.recyclerview_approval_type)
    RecyclerView recyclerviewApprovalType;

    /**
     * All three exist from construction, so the view model and processor are handed this activity
     * before its views are bound or its adapters built.
     */
    private ApprovalFilterViewModel mViewModel = new ApprovalFilterViewModel(this);
    private ApprovalFilterEventProcessor mProcessor = new ApprovalFilterEventProcessor(this);
    private ApprovalFilterViewData mViewData = new ApprovalFilterViewData();
    private String TAG = ApprovalFilterActivity.class.getSimpleName();

    private ApprovalFilterStatusAdapter approvalFilterStatusAdapter;
    private ApprovalFilterTypeAdapter approvalFilterTypeAdapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_approval_filter;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBaseToolbar.setVisibility(View.VISIBLE);
        mBaseTvTitle.setText(R.string.approval_filter);
        approvalFilterStatusAdapter = new ApprovalFilterStatusAdapter(DataUtil.getApprovalFilterStatus());
        // Four columns per row; the type grid below uses the same count.
        GridLayoutManager gridLayoutStatusManager= new GridLayoutManager(this, 4);
        recyclerviewApprovalStatus.setLayoutManager(gridLayoutStatusManager);
        recyclerviewApprovalStatus.setAdapter(approvalFilterStatusAdapter);
        recyclerviewApprovalStatus.setHasFixedSize(true);

        // Built on the view data's own mDatas list object, the same one the processor and view
        // model reach through getViewData.
        approvalFilterTypeAdapter = new ApprovalFilterTypeAdapter(mViewData.mDatas);
        GridLayoutManager gridLayoutTypeManager= new GridLayoutManager(this, 4);
        recyclerviewApprovalType.setLayoutManager(gridLayoutTypeManager);
        recyclerviewApprovalType.setAdapter(approvalFilterTypeAdapter);
        recyclerviewApprovalType.setHasFixedSize(true);

        // Both grids get the same divider settings, the white colour and the dp_8 size, from the
        // base class helper.
        setHorizontalDivider(recyclerviewApprovalStatus,R.color.white,R.dimen.dp_8);
        setHorizontalDivider(recyclerviewApprovalType,R.color.white,R.dimen.dp_8);
    }

    @Override
    protected void initData() {
        mViewModel.init();
    }
    @Override
    protected void initEvent() {
        // One processor handles item-child clicks from both grids, and both adapters already exist
        // because initView created them.
        approvalFilterTypeAdapter.setOnItemChildClickListener(mProcessor);
        approvalFilterStatusAdapter.setOnItemChildClickListener(mProcessor);
    }

    /**
     * The picker icon, the confirm button and the enterprise name share this handler, and the
     * clicked view is passed on to the processor unchanged.
     */
    @OnClick({R.id.img_select_enterprise, R.id.tv_sure, R.id.tv_enterprise_name})
    public void click(View view){
        mProcessor.onClick(view);
    }

    public ApprovalFilterViewModel getViewModel() {
        return mViewModel;
    }

    public ApprovalFilterEventProcessor getProcessor() {
        return mProcessor;
    }
    public ApprovalFilterViewData getViewData() {
        return mViewData;
    }

    /**
     * Rebinds every item in both grids; call it after the status list or mViewData.mDatas changes.
     */
    public void refreshAllView(){
        approvalFilterTypeAdapter.notifyDataSetChanged();
        approvalFilterStatusAdapter.notifyDataSetChanged();
    }

    public ApprovalFilterStatusAdapter getApprovalFilterStatusAdapter() {
        return approvalFilterStatusAdapter;
    }

    public ApprovalFilterTypeAdapter getApprovalFilterTypeAdapter() {
        return approvalFilterTypeAdapter;
    }

    /**
     * data must be non-null; its name is shown, and both id and name are kept in the view data for
     * later reads through getViewData.
     */
    public void updateTheirEnterprise(SignMainBean data) {
        tvEnterpriseName.setText(data.getName());
        mViewData.companyId = data.getId();
        mViewData.companyName = data.getName();
    }

}
