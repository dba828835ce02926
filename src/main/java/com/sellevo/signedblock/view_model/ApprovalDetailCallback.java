/*
 * Handles the reply to an approval-detail request: on success it opens the contract screen from
 * the view model's activity with the returned file path, approval id and seal approval, passing a
 * fixed 1.
 */
package com.sellevo.signedblock.view_model;

import android.app.Activity;

import com.sellevo.signedblock.bean.result.ApprovalDetailResult;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.utils.AppvovalYqlIntentUtils;

class ApprovalDetailCallback extends RxCallback<ApprovalDetailResult> {
    final ContractMsgViewModel2 viewModel;

    ApprovalDetailCallback(ContractMsgViewModel2 model, Activity activity) {
        super(activity);
        viewModel = model;
    }

    @Override
    public void onSuccess(ApprovalDetailResult resullt, String code) {
        AppvovalYqlIntentUtils.intentStartContract(null, viewModel.mActivity, resullt.getFilePath(), resullt.getApprovalId(), 1, resullt.getSealApproval());
    }
}
