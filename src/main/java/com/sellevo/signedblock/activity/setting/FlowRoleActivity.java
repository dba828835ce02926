/*
 * Runs the screen for binding approval roles. It puts a list adapter over the role list in
 * FlowRoleViewData and lets FlowRoleViewModel load data through init(). FlowRoleEventProcessor
 * handles item clicks, the back icon and the confirm button. init runs from initData and again on
 * every onResume. The public refreshAllView and refreshBtnEnable copy the view data's enable flag
 * onto the confirm button.
 */
package com.sellevo.signedblock.activity.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.adapter.setting.FlowRoleAdapter;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.bean.setting.RoleBean;
import com.sellevo.signedblock.event_processor.setting.FlowRoleEventProcessor;
import com.sellevo.signedblock.utils.StatusBarUtil;
import com.sellevo.signedblock.view_data.setting.FlowRoleViewData;
import com.sellevo.signedblock.view_model.setting.FlowRoleViewModel;

import java.util.List;

/**
 * <pre>
 *     desc   : 绑定审批角色
 * </pre>
 */

public class FlowRoleActivity extends BaseActivity {

    @BindView(R.id.flow_role_tl)
    Toolbar mToolbar;
    @BindView(R.id.flow_role_rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.flow_role_btn_confirm)
    Button mBtnAffirm;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    private FlowRoleAdapter mAdapter;
    /**
     * Created with this activity at construction, before any bound view exists.
     */
    private FlowRoleViewModel mViewModel = new FlowRoleViewModel(this);
    private FlowRoleEventProcessor mProcessor = new FlowRoleEventProcessor(this);
    private FlowRoleViewData mViewData = new FlowRoleViewData();

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBaseToolbar.setVisibility(View.GONE);
        mTvTitle.setText(R.string.bind_approval_role);
        ImmersionBar.with(this).titleBar(mToolbar).init();
        StatusBarUtil.setAndroidNativeLightStatusBar(this, true);
        // The adapter shares the view data's mDatas list rather than holding its own.
        mAdapter = new FlowRoleAdapter(mViewData.mDatas);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);
        // BaseQuickAdapter inflates a layout-id empty view against the RecyclerView it is bound
        // to, so binding has to happen before the setEmptyView call on the next line.
        mAdapter.bindToRecyclerView(mRecyclerView);
        mAdapter.setEmptyView(R.layout.view_empty_staff);
    }

    @Override
    protected void initData() {
        mViewModel.init();
    }

    @Override
    protected void initEvent() {
        mAdapter.setOnItemClickListener(mProcessor);
    }

    @OnClick({R.id.iv_back, R.id.flow_role_btn_confirm})
    public void onClick(View view) {
        mProcessor.onClick(view);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The roles reload on every resume, in addition to the load from initData.
        mViewModel.init();
    }

    /**
     * Sets the confirm label to the sure string, then applies the current mConfirmBtnEnable flag.
     */
    public void refreshAllView(List<RoleBean> mDatas) {
        mBtnAffirm.setText(getString(R.string.sure));
        refreshBtnEnable();
    }

    public void refreshBtnEnable() {
        // The button changes only when this runs; setting mConfirmBtnEnable alone has no visible
        // effect.
        mBtnAffirm.setEnabled(mViewData.mConfirmBtnEnable);
    }

    public FlowRoleAdapter getAdapter() {
        return mAdapter;
    }

    public FlowRoleViewModel getViewModel() {
        return mViewModel;
    }

    public FlowRoleEventProcessor getProcessor() {
        return mProcessor;
    }

    public FlowRoleViewData getViewData() {
        return mViewData;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_flow_role;
    }
}
