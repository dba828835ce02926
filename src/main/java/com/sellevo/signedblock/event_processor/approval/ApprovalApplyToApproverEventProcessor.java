/*
 * Routes clicks on the apply-to-approver screen to its view model: the enterprise icon and name
 * both open the enterprise picker, the apply button commits the form, and back closes the
 * activity.
 */
package com.sellevo.signedblock.event_processor.approval;

import android.view.View;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.approval.ApprovalApplyToApproverActivity;

public class ApprovalApplyToApproverEventProcessor implements View.OnClickListener {

    private String TAG = "ApprovalApplyToApproverEventProcessor";
    private ApprovalApplyToApproverActivity mActivity;

    public ApprovalApplyToApproverEventProcessor(ApprovalApplyToApproverActivity activity) {
        this.mActivity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Two ids share one action, so a tap on either view opens the picker.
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
}
