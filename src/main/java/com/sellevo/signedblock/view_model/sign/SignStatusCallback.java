/*
 * Receives the auth-status reply for FileChannelViewModel.isPersonAuth and stores it in the view
 * data and in UserSPUtils, then runs the caller's continuation.
 */
package com.sellevo.signedblock.view_model.sign;

import android.app.Activity;

import com.sellevo.signedblock.bean.common.SignStatusBean;
import com.sellevo.signedblock.callback.ResultCallback;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.utils.UserSPUtils;

class SignStatusCallback extends RxCallback<SignStatusBean> {

    final FileChannelViewModel viewModel;
    final boolean showDialog;
    final ResultCallback callback;

    SignStatusCallback(FileChannelViewModel viewModel, Activity activity, boolean showDialog, ResultCallback callback) {
        super(activity);
        this.viewModel = viewModel;
        this.showDialog = showDialog;
        this.callback = callback;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The progress indicator shows only for checks started by a click, not for the silent
        // check at start-up.
        setShowProgress(showDialog);
    }

    @Override
    public void onSuccess(SignStatusBean signStatusBean, String msg) {
        int status = signStatusBean.getAuthenticationStatus();
        viewModel.mActivity.getViewData().setAuthStatus(status);
        // isPersonAuth reuses a cached value only if it is above zero, so a stored 0 leads to a
        // fresh request next time.
        UserSPUtils.getInstance().setAuthStatus(status);
        if (status == 0) {
            viewModel.showPersonAuthDialog();
        }
        // Runs even after status 0; the click continuations check for 0 themselves and stop.
        if (callback != null) {
            callback.onSuccess(null);
        }
    }

}
