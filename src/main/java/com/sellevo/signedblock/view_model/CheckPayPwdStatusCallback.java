/*
 * Records whether a transaction password is set, which confirmPay reads for balance payments:
 * success sets the flag to 1, and failure resets it to 0 so the set-password prompt appears.
 */
package com.sellevo.signedblock.view_model;

import android.app.Activity;

import com.sellevo.signedblock.network.RxCallback;

class CheckPayPwdStatusCallback extends RxCallback<Object> {
    final OrderConfirmViewModel viewModel;

    CheckPayPwdStatusCallback(OrderConfirmViewModel viewModel, Activity mActivity) {
        super(mActivity);
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess(Object result, String message) {
        viewModel.check_transaction_pwd_code = 1;
    }

    @Override
    public void onFailure(String reason) {
        super.onFailure(reason);
        viewModel.check_transaction_pwd_code = 0;
    }
}
