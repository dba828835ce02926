package com.sellevo.signedblock.view_model;

import android.app.Activity;

import com.sellevo.signedblock.bean.common.BuyOrderBean;
import com.sellevo.signedblock.bean.common.MainPartViewBean;
import com.sellevo.signedblock.dialog.WaitDialog;
import com.sellevo.signedblock.mine.my_package.MyPackageActivity;
import com.sellevo.signedblock.mine.my_package.OrderConfirmActivity;
import com.sellevo.signedblock.network.RxCallback;

import java.text.DecimalFormat;

/**
 * Result of the order request: on success it opens order confirmation with a formatted price
 * label.
 */
class PackageOrderCallback
        extends RxCallback<BuyOrderBean> {
    final SearchPersonalViewModel this$0;
    final MainPartViewBean val$signatoryBean;
    final WaitDialog val$waitDialog;

    PackageOrderCallback(SearchPersonalViewModel searchPersonalViewModel, Activity activity, MainPartViewBean mainPartViewBean, WaitDialog waitDialog) {
        super(activity);
        this.this$0 = searchPersonalViewModel;
        this.val$signatoryBean = mainPartViewBean;
        this.val$waitDialog = waitDialog;
    }

    @Override
    public void onSuccess(BuyOrderBean buyOrderBean, String msg) {
        if (buyOrderBean == null) return;
        // The pattern shows at most two decimals and drops trailing zeros, so 12.50 becomes "12.5"
        // and 12.00 becomes "12".
        DecimalFormat decimalFormat = new DecimalFormat("0.##");
        String amountPrice = decimalFormat.format(buyOrderBean.getAmountPrice());
        // Produces a label such as "¥12.5/1" followed by the unit.
        String priceNum = String.format("¥%s/%s%s", amountPrice, buyOrderBean.getNumber(), buyOrderBean.getUnit());
        OrderConfirmActivity.open(this.this$0.mActivity, buyOrderBean, priceNum, "1", this.val$signatoryBean, MyPackageActivity.class);
    }

    @Override
    public void onFinish(boolean success) {
        super.onFinish(success);
        // Dismissed on every outcome, so the dialog shown before the request always closes.
        this.val$waitDialog.dismiss();
    }
}
