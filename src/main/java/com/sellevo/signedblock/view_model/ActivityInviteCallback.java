/*
 * Handles the reply to an activity invitation sent by SearchPersonalViewModel.activityInvite: on
 * success it shows the already-sent toast and closes the search screen that view model holds.
 */
package com.sellevo.signedblock.view_model;

import android.app.Activity;

import com.blankj.utilcode.util.ToastUtils;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.network.RxCallback;

class ActivityInviteCallback
        extends RxCallback<Object> {
    final SearchPersonalViewModel viewModel;

    ActivityInviteCallback(SearchPersonalViewModel searchPersonalViewModel, Activity activity) {
        super(activity);
        this.viewModel = searchPersonalViewModel;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Turns on the base callback's progress flag once the base start step has run.
        this.setShowProgress(true);
    }

    @Override
    public void onSuccess(Object resultData, String msg) {
        ToastUtils.showShort(R.string.already_send_invite);
        this.viewModel.mActivity.finish();
    }
}
