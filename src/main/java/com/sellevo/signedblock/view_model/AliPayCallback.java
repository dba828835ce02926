/*
 * Receives the Alipay order-info response for OrderConfirmViewModel. It shows progress while the
 * request runs and passes the returned code to the model's PayHelper to open Alipay.
 */
package com.sellevo.signedblock.view_model;

import android.app.Activity;
import android.text.TextUtils;

import com.sellevo.signedblock.bean.common.AlipayBean;
import com.sellevo.signedblock.network.RxCallback;

class AliPayCallback extends RxCallback<AlipayBean> {
    final OrderConfirmViewModel viewModel;

    AliPayCallback(OrderConfirmViewModel viewModel, Activity mActivity) {
        super(mActivity);
        this.viewModel = viewModel;
    }

    @Override
    public void onStart() {
        super.onStart();
        setShowProgress(true);
    }

    @Override
    public void onSuccess(AlipayBean alipayBean, String message) {
        // A null bean or an empty code starts nothing and shows no message.
        if (alipayBean != null && !TextUtils.isEmpty(alipayBean.getCode())) {
            viewModel.mPayHelper.startAliPay(alipayBean.getCode());
        }
    }
}
