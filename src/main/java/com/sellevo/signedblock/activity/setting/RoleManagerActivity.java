/*
 * Lists an enterprise's roles with pull-to-refresh, child clicks, child long clicks and an
 * add-role row, all handled by the event processor. initData starts the view model.
 * dispatchTouchEvent records where and when each touch starts, and on lift it asks the processor's
 * actionUp whether to swallow the tap. The processor reads the start position through getTouchRawX
 * and getTouchRawY. It calls setInterceptTouch after a long press, so that the same lift is not
 * checked. refreshEnterpriseName reads mViewData.mCertificateBean, so the bean must be set before
 * that method is called.
 */
package com.sellevo.signedblock.activity.setting;

import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.adapter.setting.RoleListAdapter;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.event_processor.setting.RoleManagerEventProcessor;
import com.sellevo.signedblock.view_data.setting.RoleManagerViewData;
import com.sellevo.signedblock.view_model.setting.RoleManagerViewModel;

/**
 * Roles of an enterprise (extras "CertificateBean", "actionType"): add, rename in place, delete
 * (swipe or long press), open a role's members or functional permissions.
 */
public class RoleManagerActivity extends BaseActivity {
    private SwipeRefreshLayout mRefreshLayout;
    private TextView mTvName;
    private RoleListAdapter mAdapter;
    /** Raw position and time of the last touch down; the long-press popup opens there. */
    private float mTouchRawX, mTouchRawY;
    private long mDownTime;
    /** Set by a long press, so the finger lifting from it does not cancel a row edit. */
    private boolean mInterceptTouch;

    private RoleManagerViewModel mViewModel = new RoleManagerViewModel(this);
    private RoleManagerEventProcessor mProcessor = new RoleManagerEventProcessor(this);
    private RoleManagerViewData mViewData = new RoleManagerViewData();

    @Override
    protected int getLayout() {
        return R.layout.activity_role_manager;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBaseTvTitle.setText(R.string.role_manager_title);
        mRefreshLayout = findViewById(R.id.role_manager_srl);
        mTvName = findViewById(R.id.role_manager_tv_name);
        RecyclerView rv = findViewById(R.id.role_manager_rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new RoleListAdapter(mViewData.mDatas);
        mAdapter.bindToRecyclerView(rv);
    }

    @Override
    protected void initData() {
        mViewModel.init();
    }

    @Override
    protected void initEvent() {
        mRefreshLayout.setOnRefreshListener(mProcessor);
        mAdapter.setOnItemChildClickListener(mProcessor);
        mAdapter.setOnItemChildLongClickListener(mProcessor);
        findViewById(R.id.role_manager_ll_add_role).setOnClickListener(mProcessor);
    }

    /** A tap outside the row being renamed ends the edit and is not passed on. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each touch down resets the long-press flag, so the flag only affects the gesture in
        // which it was set.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mTouchRawX = ev.getRawX();
            mTouchRawY = ev.getRawY();
            // actionUp receives this wall-clock time together with the start position and the lift
            // event.
            mDownTime = System.currentTimeMillis();
            mInterceptTouch = false;
        } else if (ev.getAction() == MotionEvent.ACTION_UP && !mInterceptTouch
                && mProcessor.actionUp(ev, mTouchRawX, mTouchRawY, mDownTime)) {
            // Turning the lift into a cancel means the view under the finger sees its gesture
            // cancelled and fires no click. The event is still dispatched so that views can reset
            // their pressed state.
            ev.setAction(MotionEvent.ACTION_CANCEL);
        }
        return super.dispatchTouchEvent(ev);
    }

    public void setInterceptTouch() {
        mInterceptTouch = true;
    }

    public float getTouchRawX() {
        return mTouchRawX;
    }

    public float getTouchRawY() {
        return mTouchRawY;
    }

    public void refreshEnterpriseName() {
        // This throws NullPointerException if mCertificateBean is still null.
        mTvName.setText(mViewData.mCertificateBean.getCompanyName());
    }

    /**
     * The refresh spinner is turned on by the pull gesture itself, so loading code only needs this
     * method to hide it again.
     */
    public void stopRefreshing() {
        mRefreshLayout.setRefreshing(false);
    }

    public RoleListAdapter getAdapter() {
        return mAdapter;
    }

    public RoleManagerViewModel getViewModel() {
        return mViewModel;
    }

    public RoleManagerEventProcessor getProcessor() {
        return mProcessor;
    }

    public RoleManagerViewData getViewData() {
        return mViewData;
    }
}
