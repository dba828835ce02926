/*
 * Handles the response to the user-list approval submission sent by
 * SetApprovalProcessViewModel.commitData2. It shows progress during the request, and on success it
 * opens the success screen with the green icon flag and then finishes the current activity.
 */
package com.sellevo.signedblock.view_model.approval;

import android.app.Activity;

import com.sellevo.signedblock.activity.ApplyForSuccessActivity;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.utils.ActivityStartManager;

class ApprovalUsersSubmitCallback extends RxCallback<Object> {
    final SetApprovalProcessViewModel viewModel;

    ApprovalUsersSubmitCallback(SetApprovalProcessViewModel viewModel, Activity activity) {
        super(activity);
        this.viewModel = viewModel;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Progress display is turned on only after the base class has done its own start handling.
        setShowProgress(true);
    }

    @Override
    public void onSuccess(Object bean, String msg) {
        // The success handling matches the role-based submit: open the success screen, then close
        // this activity.
        ActivityStartManager.startActivity(viewModel.mActivity, ApplyForSuccessActivity.class, "isShowGreenIcon", true);
        viewModel.mActivity.finish();
    }
}
