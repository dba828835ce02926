/*
 * Routes taps, refresh and paging for the physical seal application list fragment to its view
 * model, adapter and other screens. Refresh clears the adapter and reloads. Load-more derives the
 * next page number from how many rows the view data already holds and its page size. Row taps open
 * either a contract view or the in-chapter approval flow screen, depending on the row's query
 * type.
 */
package com.sellevo.signedblock.event_processor.physical_seal_apply_for;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.physical_seal_apply_for.InChapterApplyFlowPathActivity;
import com.sellevo.signedblock.activity.physical_seal_apply_for.PhysicalSealApplyForListFragment;
import com.sellevo.signedblock.activity.physical_seal_apply_for.SealManageActivity;
import com.sellevo.signedblock.adapter.physical_seal_apply_for.PhysicalSealApplyForListAdapter;
import com.sellevo.signedblock.bean.physical_seal_apply_for.PhysicalSealMainListResult;
import com.sellevo.signedblock.utils.ActivityStartManager;
import com.sellevo.signedblock.utils.AppvovalYqlIntentUtils;
import com.sellevo.signedblock.view_data.physical_seal_apply_for.PhysicalSealApplyForListViewData;

public class PhysicalSealApplyForListEventProcessor implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener {
    private PhysicalSealApplyForListFragment mFragment;

    public PhysicalSealApplyForListEventProcessor(PhysicalSealApplyForListFragment mfragment) {
        mFragment= mfragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both the selector icon and the enterprise name open the same enterprise picker.
            case R.id.img_select_enterprise:
            case R.id.tv_enterprise_name:
                mFragment.getViewModel().showSelectTheirEnterprise();
                break;
            case R.id.tv_seal_manage:
                // Opens the seal management screen with tab 1 and jumpPage 82 as extras.
                ActivityStartManager.startActivity(mFragment.getContext(), SealManageActivity.class, "tab", 1, "jumpPage",82);
                break;
            default:
                break;

        }
    }

    /**
     * 刷新列表
     */
    @Override
    public void onRefresh() {
        // Clearing the rows and hiding the empty view before the refresh keeps stale rows and the
        // empty placeholder off screen until the new page arrives.
        PhysicalSealApplyForListAdapter adapter1 = mFragment.getAdapter();
        adapter1.getData().clear();
        adapter1.notifyDataSetChanged();
        if (adapter1.getEmptyView() != null) {
            adapter1.getEmptyView().setVisibility(View.INVISIBLE);
        }
        mFragment.getViewModel().refresh();
    }

    /**
     * 加载下一页
     */
    @Override
    public void onLoadMoreRequested() {
        PhysicalSealApplyForListViewData viewData = mFragment.getViewData();
        // Pages are numbered from 1 and assume full pages: with 20 rows loaded and pageSize 10, 20
        // / 10 + 1 gives page 3; integer division drops a partial last page, so 25 rows also give
        // page 3.
        int i = viewData.mDatas.size() / viewData.pageSize + 1;
        mFragment.getViewModel().getList(0, i);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter item is cast to PhysicalSealMainListResult, so this listener only fits
        // adapters holding that type.
        PhysicalSealMainListResult item = (PhysicalSealMainListResult) adapter.getItem(position);
        switch (view.getId()) {
            case R.id.ll_parent_layout:
                // A row with queryType 1 opens through the contract helper, passing the row's file
                // path, its approval id and the fragment's own queryType. Any other row opens the
                // flow screen with the approval id, the row's queryType, companyId and both status
                // fields as extras.
                if (item.getQueryType() == 1) {
                    AppvovalYqlIntentUtils.intentStartContract(
                            null, mFragment.getActivity(), item.getFilePath(), item.getApprovalId(), mFragment.getViewData().queryType,1
                    );
                }else {
                    ActivityStartManager.startActivity(mFragment.getActivity(), InChapterApplyFlowPathActivity.class, "approvalId", item.getApprovalId(), "queryType", item.getQueryType(), "companyId", mFragment.getViewData().companyId
                            , "approvalStatus", item.getApprovalStatus()
                            , "approvalStatusText", item.getApprovalStatusText()
                    );

                }
                break;

            default:
                break;
        }
    }
}
