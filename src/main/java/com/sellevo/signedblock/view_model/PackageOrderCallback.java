/*
 * Receives the order created by SearchPersonalViewModel.createOrder, builds a price label from it
 * and opens the order confirmation screen for the chosen signer. The wait dialog that createOrder
 * shows is closed here when the request ends.
 */
package com.sellevo.signedblock.view_model;

import android.app.Activity;

import com.sellevo.signedblock.bean.common.BuyOrderBean;
import com.sellevo.signedblock.bean.common.MainPartViewBean;
import com.sellevo.signedblock.dialog.WaitDialog;
import com.sellevo.signedblock.mine.my_package.MyPackageActivity;
import com.sellevo.signedblock.mine.my_package.OrderConfirmActivity;
import com.sellevo.signedblock.network.RxCallback;

import java.text.DecimalFormat;

class PackageOrderCallback
        extends RxCallback<BuyOrderBean> {
    final SearchPersonalViewModel viewModel;
    final MainPartViewBean signatoryBean;
    final WaitDialog waitDialog;

    PackageOrderCallback(SearchPersonalViewModel searchPersonalViewModel, Activity activity, MainPartViewBean mainPartViewBean, WaitDialog waitDialog) {
        super(activity);
        this.viewModel = searchPersonalViewModel;
        this.signatoryBean = mainPartViewBean;
        this.waitDialog = waitDialog;
    }

    @Override
    public void onSuccess(BuyOrderBean buyOrderBean, String msg) {
        if (buyOrderBean == null) return;
        DecimalFormat decimalFormat = new DecimalFormat("0.##");
        String amountPrice = decimalFormat.format(buyOrderBean.getAmountPrice());
        // DecimalFormat "0.##" drops trailing zeros, so an amount of 12.50 with number 100 and
        // unit "pcs" gives "¥12.5/100pcs".
        String priceNum = String.format("¥%s/%s%s", amountPrice, buyOrderBean.getNumber(), buyOrderBean.getUnit());
        OrderConfirmActivity.open(this.viewModel.mActivity, buyOrderBean, priceNum, "1", this.signatoryBean, MyPackageActivity.class);
    }

    @Override
    public void onFinish(boolean hasError) {
        super.onFinish(hasError);
        // Closing the dialog in onFinish covers a failed request and a null order as well as a
        // success.
        this.waitDialog.dismiss();
    }
}
