/*
 * Shows a refreshable, load-more list of approval flows with a commit button. Refresh, load-more,
 * item and button events go to an event processor, data work goes to a view model, and shared
 * state lives in an AssignFlowViewData object. initView builds the adapter over the view data's
 * list; initEvent then registers the processor as listener, so initView must run first. The view
 * model and processor call back into the public methods here and reach the shared objects through
 * the getters.
 */
package com.sellevo.signedblock.activity.sign;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.adapter.sign.AssignFlowAdapter;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.event_processor.sign.AssignFlowEventProcessor;
import com.sellevo.signedblock.utils.PreferenceUtil;
import com.sellevo.signedblock.utils.StatusBarUtil;
import com.sellevo.signedblock.utils.ViewUtils;
import com.sellevo.signedblock.view.CustomLoadmoreView;
import com.sellevo.signedblock.view_data.sign.AssignFlowViewData;
import com.sellevo.signedblock.view_model.sign.AssignFlowViewModel;

import java.io.File;

public class AssignFlowActivity extends BaseActivity {
    @BindView(R.id.assign_flow_rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.assign_flow_btn)
    Button mButton;
    @BindView(R.id.assign_flow_srl)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.assign_flow_tv_name)
    TextView mTvName;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    private ImageView mIvSelect;
    private AssignFlowAdapter mAdapter;

    /**
     * These three are created at field initialisation, before onCreate runs, so the view model and
     * processor receive this activity before any of its views are bound.
     */
    private AssignFlowViewModel mViewModel = new AssignFlowViewModel(this);
    private AssignFlowEventProcessor mProcessor = new AssignFlowEventProcessor(this);
    private AssignFlowViewData mViewData = new AssignFlowViewData();

    @Override
    protected int getLayout() {
        return R.layout.activity_assign_flow;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The refresh spinner cycles through blue, red, blue.
        mRefreshLayout.setColorSchemeColors(Color.BLUE, Color.RED, Color.BLUE);
        // The base toolbar is hidden because this layout has its own toolbar. titleBar makes
        // ImmersionBar offset that toolbar below the status bar.
        mBaseToolbar.setVisibility(View.GONE);
        mTvTitle.setText(R.string.assign_approval_flow);
        ImmersionBar.with(this).titleBar(toolbar).init();
        StatusBarUtil.setAndroidNativeLightStatusBar(this, true);

        // The adapter is given mViewData.mDatas, the same list the view model and processor reach
        // through getViewData.
        mAdapter = new AssignFlowAdapter(mViewData.mDatas);
        mAdapter.setLoadMoreView(new CustomLoadmoreView());

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.bindToRecyclerView(mRecyclerView);
    }

    /**
     * Builds an extra row, styled like a flow item, that stands for the empty flow bean.
     * setHeaderFooterEmpty(true, true) lets header and footer show together with the adapter's
     * empty view.
     */
    public void addFooterView() {
        mAdapter.setHeaderFooterEmpty(true, true);
        RelativeLayout relativeLayout = new RelativeLayout(mContext);
        // Inflating with relativeLayout as the root attaches the row to it and returns
        // relativeLayout itself. The footer is therefore the wrapper holding one item row.
        View view = View.inflate(mContext, R.layout.item_assign_flow, relativeLayout);
        // mIvSelect is assigned only here, so setEmptyFlowSelect depends on this method having run
        // first.
        mIvSelect = view.findViewById(R.id.item_assign_flow_iv_select);

        final TextView textView = view.findViewById(R.id.item_assign_flow_tv_name);
        textView.setText(R.string.placeholder_approval_flow_name);

        // When order equals 3, the row is still built and gets its click listener, but it is never
        // added to the list.
        if (mViewData.order != 3) mAdapter.addFooterView(relativeLayout);

        // Tapping the extra row selects mEmptyFlowBean through the view model, the same way as a
        // list item.
        relativeLayout.setOnClickListener(v -> mViewModel.selectItem(mViewData.mEmptyFlowBean));
    }

    /**
     * Keeps the bean's isSelect flag and the footer icon's selected state matching each other.
     */
    public void setEmptyFlowSelect(boolean itemSelect) {
        mViewData.mEmptyFlowBean.isSelect = itemSelect;
        mIvSelect.setSelected(itemSelect);
    }

    @Override
    protected void initData() {
        PreferenceUtil.init(this);
        mViewModel.init(mTvTitle);
    }

    @Override
    protected void initEvent() {
        mRefreshLayout.setOnRefreshListener(mProcessor);
        // Load-more is tied to mRecyclerView. mAdapter must already exist, so this depends on
        // initView having run.
        mAdapter.setOnLoadMoreListener(mProcessor, mRecyclerView);
        mAdapter.setOnItemClickListener(mProcessor);
    }

    /**
     * Clicks on the commit button and the back icon both go to the processor, which receives the
     * clicked view.
     */
    @OnClick({R.id.assign_flow_btn, R.id.iv_back})
    public void onClick(View view) {
        mProcessor.onClick(view);
    }

    public void refreshEnterpriseName() {
        ViewUtils.setText(mTvName, mViewData.mEnterpriseName);
    }

    public void updateBtnStatus() {
        // The enabled state copies commitEnable, so that flag must be updated in the view data
        // before this is called.
        mButton.setEnabled(mViewData.commitEnable);
    }

    public void stopRefreshing() {
        mRefreshLayout.setRefreshing(false);
    }

    public AssignFlowAdapter getAdapter() {
        return mAdapter;
    }

    public AssignFlowViewModel getViewModel() {
        return mViewModel;
    }

    public AssignFlowEventProcessor getProcessor() {
        return mProcessor;
    }

    public AssignFlowViewData getViewData() {
        return mViewData;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 0 with non-null data is handled. The path is always the same: the
        // external storage path plus "/sensetime/interactive_liveness/motionLivenessResult.txt",
        // and that full file path is what the view model receives.
        if (null != data && 0 == requestCode) {
            String filePath = Environment.getExternalStorageDirectory().getPath() + "/sensetime/";
            String faceResDir = filePath + "interactive_liveness/";
            File directory = new File(faceResDir);
            String result = directory.getAbsolutePath() + File.separator + "motionLivenessResult.txt";
            mViewModel.faceResult(result);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The view model is notified after the base class has run its own destroy work.
        mViewModel.onDestroyActivity();
    }
}
