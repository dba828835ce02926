/*
 * Handles the response to the role-based approval submission sent by
 * SetApprovalProcessViewModel.commitData. It shows progress while the request runs, and on success
 * it opens the success screen and closes the current activity.
 */
package com.sellevo.signedblock.view_model.approval;

import android.app.Activity;

import com.sellevo.signedblock.activity.ApplyForSuccessActivity;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.utils.ActivityStartManager;

class ApprovalRolesSubmitCallback extends RxCallback<Object> {
    final SetApprovalProcessViewModel viewModel;

    ApprovalRolesSubmitCallback(SetApprovalProcessViewModel viewModel, Activity activity) {
        super(activity);
        this.viewModel = viewModel;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The progress flag is set after the base onStart runs, so it is in place before the
        // request itself proceeds.
        setShowProgress(true);
    }

    @Override
    public void onSuccess(Object bean, String msg) {
        // The success screen is opened first and the current activity is finished afterwards, so
        // the user lands on the success page.
        ActivityStartManager.startActivity(viewModel.mActivity, ApplyForSuccessActivity.class, "isShowGreenIcon", true);
        viewModel.mActivity.finish();
    }
}
