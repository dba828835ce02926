/*
 * Receives the WeChat pay parameters for OrderConfirmViewModel, showing progress while the request
 * runs and passing the whole response to the model's PayHelper to open WeChat pay.
 */
package com.sellevo.signedblock.view_model;

import android.app.Activity;

import com.sellevo.signedblock.bean.common.WechatPayBean;
import com.sellevo.signedblock.network.RxCallback;

class WechatPayCallback extends RxCallback<WechatPayBean> {
    final OrderConfirmViewModel viewModel;

    WechatPayCallback(OrderConfirmViewModel viewModel, Activity mActivity) {
        super(mActivity);
        this.viewModel = viewModel;
    }

    @Override
    public void onStart() {
        super.onStart();
        setShowProgress(true);
    }

    @Override
    public void onSuccess(WechatPayBean wechatPayBean, String message) {
        // A null response starts nothing.
        if (wechatPayBean == null) {
            return;
        }
        viewModel.mPayHelper.startWxPay(wechatPayBean);
    }
}
