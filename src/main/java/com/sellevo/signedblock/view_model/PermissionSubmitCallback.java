/*
 * Handles the reply to a role permission submit: progress is shown from the start of the request,
 * and on success a toast confirms the change and the permission screen is closed.
 */
package com.sellevo.signedblock.view_model;

import android.app.Activity;

import com.blankj.utilcode.util.ToastUtils;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.network.RxCallback;

class PermissionSubmitCallback extends RxCallback<Object> {
    final FunctionalAuthorityViewModel viewModel;

    PermissionSubmitCallback(FunctionalAuthorityViewModel model, Activity activity) {
        super(activity);
        viewModel = model;
    }

    @Override
    public void onStart() {
        super.onStart();
        setShowProgress(true);
    }

    @Override
    public void onSuccess(Object listBeans, String code) {
        ToastUtils.showShort(viewModel.mActivity.getString(R.string.set_success));
        viewModel.mActivity.finish();
    }
}
