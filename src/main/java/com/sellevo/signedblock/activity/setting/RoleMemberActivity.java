/*
 * Shows a role's members in a vertical list with pull-to-refresh. A view model, an event processor
 * and a view-data object are created along with the activity, and the view model and processor
 * receive the activity itself. initView builds the adapter, initData starts the view model, and
 * initEvent routes clicks, refreshes and activity results to the processor. The public getters,
 * setRoleName and stopRefreshing let those helpers reach the adapter and update the screen.
 */
package com.sellevo.signedblock.activity.setting;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.adapter.setting.RoleMemberAdapter;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.event_processor.setting.RoleMemberEventProcessor;
import com.sellevo.signedblock.utils.StatusBarUtil;
import com.sellevo.signedblock.view_data.setting.RoleMemberViewData;
import com.sellevo.signedblock.view_model.setting.RoleMemberViewModel;

public class RoleMemberActivity extends BaseActivity {
    @BindView(R.id.role_member_tl)
    Toolbar mToolbar;
    @BindView(R.id.role_member_rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.role_member_tv_name)
    TextView mTvName;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.role_member_srl)
    SwipeRefreshLayout mRefreshLayout;
    /**
     * Stays null until initView runs, so initEvent and getAdapter depend on initView having run
     * first.
     */
    private RoleMemberAdapter mAdapter;
    /**
     * Built with the field declarations, before any lifecycle callback, so mViewData already
     * exists when initView reads its list.
     */
    private RoleMemberViewModel mViewModel = new RoleMemberViewModel(this);
    private RoleMemberEventProcessor mProcessor = new RoleMemberEventProcessor(this);
    private RoleMemberViewData mViewData = new RoleMemberViewData();

    @Override
    protected int getLayout() {
        return R.layout.activity_role_member;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mRefreshLayout.setColorSchemeColors(Color.BLUE, Color.RED, Color.BLUE);
        // mBaseToolbar comes from BaseActivity and is hidden because this layout has its own
        // toolbar, mToolbar, which ImmersionBar places below the status bar.
        mBaseToolbar.setVisibility(View.GONE);
        mTvTitle.setText(R.string.role_member_manager);
        ImmersionBar.with(this).titleBar(mToolbar).statusBarColor(R.color.white).init();
        StatusBarUtil.setAndroidNativeLightStatusBar(this,true);

        mAdapter = new RoleMemberAdapter(mViewData.mDatas);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.bindToRecyclerView(mRecyclerView);
    }

    @Override
    protected void initData() {
        mViewModel.init();
    }

    @Override
    protected void initEvent() {
        // One processor object handles both item-child clicks and swipe refreshes, so both kinds
        // of event arrive in one place.
        mAdapter.setOnItemChildClickListener(mProcessor);
        mRefreshLayout.setOnRefreshListener(mProcessor);
    }

    @OnClick({R.id.iv_back, R.id.role_member_tv_add_member})
    public void onClick(View view) {
        mProcessor.onClick(view);
    }


    public RoleMemberAdapter getAdapter() {
        return mAdapter;
    }

    public RoleMemberViewModel getViewModel() {
        return mViewModel;
    }

    public RoleMemberEventProcessor getProcessor() {
        return mProcessor;
    }

    public RoleMemberViewData getViewData() {
        return mViewData;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mProcessor.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Reads mViewData.mRoleBean directly, so mRoleBean must be set before this call or a
     * NullPointerException is thrown.
     */
    public void setRoleName() {
        mTvName.setText(mViewData.mRoleBean.roleName);
    }
    public void stopRefreshing(){
        // Hides the spinner that a swipe started; the refresh listener alone does not clear it.
        mRefreshLayout.setRefreshing(false);
    }


}
