/*
 * Shows the list of contract subjects in a pull-to-refresh list. Refresh, item clicks and the next
 * button all go to one event processor, and the view model's init is started from initData.
 * refreshAllView checks the stored authentication status and may prompt the user. refreshPart
 * reloads the list from the view data. The processor and view model reach the adapter, data and
 * refresh spinner through the public getters and setRefreshing.
 */
package com.sellevo.signedblock.activity.sign_contract;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.adapter.sign_contract.SelectContractSubjectAdapter;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.dialog.ConfirmDialog;
import com.sellevo.signedblock.dialog.IosStyleDialog;
import com.sellevo.signedblock.event_processor.SelectContractSubjectEventProcessor;
import com.sellevo.signedblock.utils.UserSPUtils;
import com.sellevo.signedblock.utils.YqlIntentUtils;
import com.sellevo.signedblock.view_data.contract.SelectContractSubjectViewData;
import com.sellevo.signedblock.view_model.SelectContractSubjectViewModel;

public class SelectContractSubjectActivity extends BaseActivity {
    @BindView(R.id.sr_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_flow_layout)
    LinearLayout llFlowLayout;

    private SelectContractSubjectAdapter mAdapter;

    /**
     * These are constructed with the activity object, before any view exists.
     */
    private SelectContractSubjectViewModel mViewModel = new SelectContractSubjectViewModel(this);
    private SelectContractSubjectEventProcessor mProcessor = new SelectContractSubjectEventProcessor(this);
    private SelectContractSubjectViewData mViewData = new SelectContractSubjectViewData();

    @Override
    protected int getLayout() {
        return R.layout.activity_select_contract_subject;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBaseTvTitle.setText("区块链电子合同");
        mRefreshLayout.setColorSchemeColors(Color.BLUE, Color.RED, Color.BLUE);

        // bindToRecyclerView attaches the adapter to the list, so no separate setAdapter call is
        // made.
        mAdapter = new SelectContractSubjectAdapter(mViewData.mDatas);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this);
        linearLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager2);
        mAdapter.bindToRecyclerView(mRecyclerView);
        llFlowLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        mViewModel.init();
    }

    @Override
    protected void initEvent() {
        // The processor serves as both the refresh listener and the item click listener.
        mRefreshLayout.setOnRefreshListener(mProcessor);
        // Item clicks are wired only if initView has already created the adapter.
        if (mAdapter != null) {
            mAdapter.setOnItemClickListener(mProcessor);
        }
    }

    @OnClick(R.id.btn_next)
    public void onClick(View v) {
        mProcessor.onClick(v);
    }

    public SelectContractSubjectAdapter getAdapter() {
        return mAdapter;
    }

    public SelectContractSubjectViewModel getViewModel() {
        return mViewModel;
    }

    public SelectContractSubjectEventProcessor getProcessor() {
        return mProcessor;
    }

    public SelectContractSubjectViewData getViewData() {
        return mViewData;
    }

    /**
     * Lets the processor or view model start or stop the pull-to-refresh spinner.
     */
    public void setRefreshing(boolean isRefreshing) {
        mRefreshLayout.setRefreshing(isRefreshing);
    }

    /**
     * Only an auth status of exactly 0 opens the dialog. Any other value shows nothing.
     */
    public void refreshAllView() {
        if (UserSPUtils.getInstance().getAuthStatus() == 0) {
            showPersonAuthDialog();
        }
    }

    public void showPersonAuthDialog() {
        // Only the confirm button starts the audit status query. Taps on any other dialog view are
        // ignored.
        ConfirmDialog dialog = new ConfirmDialog(mActivity, 13, v -> {
            if (v.getId() == R.id.dialog_confirm_tv_confirm) {
                YqlIntentUtils.queryAuditStatus(mActivity);
            }
        });
        dialog.showDialog();
    }

    /**
     * Tells the user that the institution's legal representative has not completed institution
     * authentication, so contract signing is not possible.
     */
    public void showEnterpriseAuthDialog() {
        new IosStyleDialog(mActivity).builder()
                .setTitle("")
                .setMsg("该机构法人未进行机构认证，不能进行合同签约")
                .setPositiveButton(mActivity.getString(R.string.affirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).show();
    }

    /**
     * Reads getSignMainList, which may be a different list from the mDatas list given to the
     * adapter in initView.
     */
    public void refreshPart() {
        mAdapter.setNewData(mViewData.getSignMainList());
        mAdapter.notifyDataSetChanged();
    }
}
