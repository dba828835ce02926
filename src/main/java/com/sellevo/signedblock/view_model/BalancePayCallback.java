/*
 * Last step of balance payment: when the reply has a non-empty code, it tells the model's
 * PayHelper to finish, passing the caller's type and the product name from the view data.
 */
package com.sellevo.signedblock.view_model;

import android.app.Activity;
import android.text.TextUtils;

import com.sellevo.signedblock.bean.common.BalancePayBean;
import com.sellevo.signedblock.network.RxCallback;

class BalancePayCallback extends RxCallback<BalancePayBean> {
    final OrderConfirmViewModel viewModel;
    private final String type;

    BalancePayCallback(OrderConfirmViewModel viewModel, Activity mActivity, String type) {
        super(mActivity);
        this.viewModel = viewModel;
        this.type = type;
    }

    @Override
    public void onStart() {
        super.onStart();
        setShowProgress(true);
    }

    @Override
    public void onSuccess(BalancePayBean balancePayBean, String message) {
        // The code is only tested here; it is not passed on.
        if (balancePayBean != null && !TextUtils.isEmpty(balancePayBean.getCode())) {
            viewModel.mPayHelper.startBalancePay(type, viewModel.mActivity.getViewData().getName());
        }
    }
}
