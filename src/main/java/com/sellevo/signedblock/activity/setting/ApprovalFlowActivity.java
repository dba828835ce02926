/*
 * Shows a company's list of flows in a RecyclerView with pull-to-refresh and load-more, and hands
 * every user action to ApprovalFlowEventProcessor. The activity owns the views, the view model is
 * called for setup and listing, and ApprovalFlowViewData holds the shared state that
 * refreshAllView reads: items, company certificate and jumpPage. The processor reaches back into
 * the activity through the public getters and helpers such as stopRefreshing and
 * setInterceptTouch. The time and position of each touch-down are recorded here, so that on
 * release the processor can decide whether to swallow the gesture.
 */
package com.sellevo.signedblock.activity.setting;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.adapter.setting.ApprovalFlowListAdapter;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.event_processor.setting.ApprovalFlowEventProcessor;
import com.sellevo.signedblock.utils.StatusBarUtil;
import com.sellevo.signedblock.view.CustomConstraintLayout;
import com.sellevo.signedblock.view.CustomLoadmoreView;
import com.sellevo.signedblock.view_data.setting.ApprovalFlowViewData;
import com.sellevo.signedblock.view_model.setting.ApprovalFlowViewModel;

public class ApprovalFlowActivity extends BaseActivity {
    @BindView(R.id.approval_flow_cl_root)
    CustomConstraintLayout mClRoot;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.approval_flow_tv_name)
    TextView mTvName;
    @BindView(R.id.approval_flow_rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.approval_flow_srl)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.approval_flow_tv_rolelist)
    TextView approvalFlowTvRolelist;
    @BindView(R.id.tv_add_flow)
    TextView tvAddFlow;
    @BindView(R.id.approval_flow_tl)
    Toolbar mToolbar;

    /**
     * Time and raw screen position of the latest ACTION_DOWN. They are handed to the processor on
     * ACTION_UP and exposed through getTouchRawX and getTouchRawY.
     */
    private long mDownTime;
    private float mTouchRawX;
    private float mTouchRawY;

    private ApprovalFlowListAdapter mAdapter;
    /**
     * Created when the activity object is constructed, before any lifecycle callback, so these
     * constructors receive the activity before its views are bound.
     */
    private ApprovalFlowViewModel mViewModel = new ApprovalFlowViewModel(this);
    private ApprovalFlowEventProcessor mProcessor = new ApprovalFlowEventProcessor(this);
    private ApprovalFlowViewData mViewData = new ApprovalFlowViewData();


    @Override
    protected void initView(Bundle savedInstanceState) {
        mRefreshLayout.setColorSchemeColors(Color.BLUE, Color.RED, Color.BLUE);
        // The base class toolbar is hidden. This layout's own toolbar is registered as the
        // ImmersionBar title bar instead, under a white status bar.
        mBaseToolbar.setVisibility(View.GONE);
        ImmersionBar.with(this)
                .titleBar(mToolbar)
                .statusBarColor(R.color.white)
                .init();
        StatusBarUtil.setAndroidNativeLightStatusBar(this,true);

        // The adapter is built over the view data's mDatas list and uses a custom footer view for
        // the load-more state.
        mAdapter = new ApprovalFlowListAdapter(mViewData.mDatas);
        mAdapter.setLoadMoreView(new CustomLoadmoreView());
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
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so getList(0, 1) is repeated each time the
        // activity returns to the foreground, for example after a screen it opened is closed.
        mViewModel.getList(0, 1);
    }

    @Override
    protected void initEvent() {
        // Uses mAdapter, so initView must already have run. The processor is the listener for
        // child clicks, child long clicks, swipe refresh and load more; load more is tied to
        // mRecyclerView.
        mAdapter.setOnItemChildClickListener(mProcessor);
        mAdapter.setOnItemChildLongClickListener(mProcessor);
        mRefreshLayout.setOnRefreshListener(mProcessor);
        mAdapter.setOnLoadMoreListener(mProcessor, mRecyclerView);
    }


    @OnClick({R.id.iv_back, R.id.approval_flow_ll_add})
    public void onClick(View view) {
        mProcessor.onClick(view);
    }

    /**
     * Sets the company name from mCertificateBean, which must be non-null here. It then picks the
     * title, list header and add-button text by jumpPage: 57 gives the contract sign flow strings,
     * 58 the contract issued ones and 75 the contract seal ones. Any other value leaves those
     * three texts as the layout set them.
     */
    public void refreshAllView() {
        mTvName.setText(mViewData.mCertificateBean.getCompanyName());
        if (mViewData.jumpPage == 57) {
            mTvTitle.setText(getString(R.string.set_contract_sign_flow));
            approvalFlowTvRolelist.setText(getString(R.string.contract_sign_flow_type_list));
            tvAddFlow.setText(getString(R.string.add_contract_sign_flow));
        }else if (mViewData.jumpPage == 58){
            mTvTitle.setText(getString(R.string.set_contract_issued_flow));
            approvalFlowTvRolelist.setText(getString(R.string.contract_issued_flow_type_list));
            tvAddFlow.setText(getString(R.string.add_contract_issued_flow));
        }else if (mViewData.jumpPage == 75){
            mTvTitle.setText(getString(R.string.set_contract_seal_flow));
            approvalFlowTvRolelist.setText(getString(R.string.contract_seal_flow_type_list));
            tvAddFlow.setText(getString(R.string.add_contract_seal_flow));
        }
    }

    public ApprovalFlowListAdapter getAdapter() {
        return mAdapter;
    }

    public ApprovalFlowViewModel getViewModel() {
        return mViewModel;
    }

    public ApprovalFlowEventProcessor getProcessor() {
        return mProcessor;
    }

    public ApprovalFlowViewData getViewData() {
        return mViewData;
    }

    /**
     * On ACTION_DOWN, stores the time and raw coordinates. On ACTION_UP, passes them to
     * mProcessor.actionUp; a true result consumes the release, so no child view receives it. Moves
     * and every other action pass straight to normal dispatch.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownTime = System.currentTimeMillis();
                mTouchRawX = event.getRawX();
                mTouchRawY = event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                if (mProcessor.actionUp(event, mTouchRawX, mTouchRawY, mDownTime)) {
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    public float getTouchRawX() {
        return mTouchRawX;
    }

    public float getTouchRawY() {
        return mTouchRawY;
    }

    /**
     * Turns on touch interception in the root layout; nothing in this class turns it back off.
     */
    public void setInterceptTouch() {
        mClRoot.setInterceptTouch(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results reach the processor only after the base class has handled them.
        mProcessor.onActivityResult(requestCode,resultCode,data);
    }

    /**
     * Ends the pull-to-refresh spinner that a swipe started.
     */
    public void stopRefreshing() {
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views once the base onCreate has returned.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_approval_flow;
    }
}
