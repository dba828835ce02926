/*
 * Handles the file approval-process picker. Enterprise clicks open the picker, the apply button
 * commits, and back closes the activity. A tap on a process row records its id in the view data
 * and marks the row selected through the view model.
 */
package com.sellevo.signedblock.event_processor.approval;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.approval.SelectFileApprovalProcessActivity;
import com.sellevo.signedblock.bean.common.SelectFileApprovalProcessListBean;

public class SelectFileApprovalProcessEventProcessor implements View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener {

    private SelectFileApprovalProcessActivity mActivity;

    public SelectFileApprovalProcessEventProcessor(SelectFileApprovalProcessActivity activity) {
        this.mActivity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.img_select_enterprise:
            case R.id.tv_enterprise_name:
                mActivity.getViewModel().showSelectTheirEnterprise();
                break;
            case R.id.btn_apply_for:
                mActivity.getViewModel().commitData();
                break;
        }
    }

    public void back() {
        mActivity.finish();
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only taps on the ll_layout child react; other child views are ignored.
        switch (view.getId()){
            case R.id.ll_layout:
                SelectFileApprovalProcessListBean item = mActivity.getAdapter().getItem(position);
                // flowId is set before clickSelected, so the view data already holds the new id
                // when the view model handles the selection.
                mActivity.getViewData().flowId = item.getId();
                mActivity.getViewModel().clickSelected(item,position);
                break;
        }
    }
}
