/*
 * After the server verifies the entered transaction password, starts the balance payment through
 * the model and keeps the caller's type.
 */
package com.sellevo.signedblock.view_model;

import android.app.Activity;

import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.network.UserManager;
import com.sellevo.signedblock.utils.EscyEncryptUtils;

class CheckTransactionPwdCallback extends RxCallback<Object> {
    final OrderConfirmViewModel viewModel;
    private final String password;
    private final String type;

    CheckTransactionPwdCallback(OrderConfirmViewModel viewModel, Activity mActivity, String password, String type) {
        super(mActivity);
        this.viewModel = viewModel;
        this.password = password;
        this.type = type;
    }

    @Override
    public void onSuccess(Object o, String message) {
        // Encodes the user's mobile number joined with the raw password again, the same value
        // checkOutTransactionPwd sent, and submits it with the order.
        viewModel.getBalanceOrderInfo(EscyEncryptUtils.initEncryption(UserManager.getInstance().getUser().getUserMobile() + password), type);
    }
}
