/*
 * Handles the approval filter screen. Enterprise clicks open the picker. Row clicks in the type
 * and status lists update the selection through the view model. The confirm button copies the
 * chosen company, status and type from the view data into a result intent before closing.
 */
package com.sellevo.signedblock.event_processor.approval;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.approval.ApprovalFilterActivity;
import com.sellevo.signedblock.bean.approval.ApprovalFilterTypeBean;
import com.sellevo.signedblock.view_data.approval.ApprovalFilterViewData;

public class ApprovalFilterEventProcessor implements View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener {

    private String TAG = "ApprovalFilterEventProcessor";
    private ApprovalFilterActivity mActivity;

    public ApprovalFilterEventProcessor(ApprovalFilterActivity activity) {
        this.mActivity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_select_enterprise:
            case R.id.tv_enterprise_name:
                mActivity.getViewModel().showSelectTheirEnterprise();
                break;
            case R.id.tv_sure:
                // These extra keys are the contract with whoever reads this result; renaming one
                // here loses that value on the receiving side.
                Intent data = new Intent();
                ApprovalFilterViewData viewData = mActivity.getViewData();
                data.putExtra("companyId", viewData.companyId);
                data.putExtra("companyName", viewData.companyName);
                data.putExtra("approvalStatus", viewData.approvalStatus);
                data.putExtra("approvalStatusName", viewData.approvalStatusName);
                data.putExtra("approvalTypeId", viewData.approvalTypeId);
                data.putExtra("approvalTypeName", viewData.approvalTypeName);
                // The result code is 1, not Activity.RESULT_OK (which is -1), so the caller must
                // test for 1.
                mActivity.setResult(1, data);
                mActivity.finish();
                break;
        }
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // One listener serves both lists, and the child view id decides which adapter the position
        // belongs to, so each id must stay specific to its own list's item layout.
        switch (view.getId()) {
            case R.id.item_check:
                ApprovalFilterTypeBean b = mActivity.getApprovalFilterTypeAdapter().getItem(position);
                mActivity.getViewModel().clickSelectedApprovalType(b, position);
                break;
            case R.id.rl_approval_status:
                ApprovalFilterTypeBean bean = mActivity.getApprovalFilterStatusAdapter().getItem(position);
                mActivity.getViewModel().clickSelectedApprovalStatus(bean, position);
                break;
        }
    }
}
