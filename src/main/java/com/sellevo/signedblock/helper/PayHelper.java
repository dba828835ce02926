/*
 * Starts payments for one activity through Alipay, WeChat Pay or the account balance. Alipay's
 * blocking payV2 call runs on a new thread, and its result map returns through the caller's
 * Handler under the message code given at construction. WeChat Pay copies a WechatPayBean into a
 * PayReq and sends it through an API object that is created and registered with the app ID on
 * first use. Balance pay only shows a success dialog whose confirm button closes the activity.
 */
package com.sellevo.signedblock.helper;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.bean.common.WechatPayBean;
import com.sellevo.signedblock.dialog.BalancePaySucceedDialog;

import java.util.Map;

public class PayHelper {
    private String RSA_PRIVATE = "";
    private String RSA2_PRIVATE;
    private String ALIPAY_APPID;
    private Handler mHandler;
    private Activity mActivity;
    private IWXAPI mWxapi;
    private String WECHAT_APPID;
    private int WHAT_ALI_PAY_RESULT;
    private BalancePaySucceedDialog balancePaySucceedDialog;
    /**
     * The Handler decides which thread receives Alipay results, and WHAT_ALI_PAY_RESULT is the
     * what value the caller must match in handleMessage.
     */
    public PayHelper(Handler handler, Activity activity, String WECHAT_APPID,
                             String ALIPAY_APPID, int WHAT_ALI_PAY_RESULT) {
        this.mHandler = handler;
        this.mActivity = activity;
        this.WECHAT_APPID = WECHAT_APPID;
        this.ALIPAY_APPID = ALIPAY_APPID;
        this.WHAT_ALI_PAY_RESULT = WHAT_ALI_PAY_RESULT;
    }

    public void startAliPay(final String orderInfo) {
        // payV2 blocks until payment ends, so it runs off the UI thread and only the message
        // crosses back via mHandler.
        final Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(mActivity);
            Map<String, String> result = alipay.payV2(orderInfo, true);
            Message msg = new Message();
            msg.what = WHAT_ALI_PAY_RESULT;
            msg.obj = result;
            mHandler.sendMessage(msg);
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    public void startWxPay(WechatPayBean bean) {
        String appId = bean.getAppid();
        String partnerId = bean.getMch_id();
        String prepayId = bean.getPrepay_id();
        String nonceStr = bean.getNonce_str();
        String timeStamp = bean.getTime_stamp();

        PayReq request = new PayReq();
        request.appId = appId;
        request.partnerId = partnerId;
        request.prepayId = prepayId;
        request.nonceStr = nonceStr;
        request.timeStamp = timeStamp;
        request.packageValue = "Sign=WXPay";
        request.sign = bean.getSign();

        // The API object is built and registered once, then reused for every later WeChat payment
        // from this helper.
        if (mWxapi == null) {
            mWxapi = WXAPIFactory.createWXAPI(mActivity, WECHAT_APPID, false);
            mWxapi.registerApp(WECHAT_APPID);
        }
        mWxapi.sendReq(request);
    }
    /**
     * 用余额支付
     */
    public void startBalancePay(String result, String orderId) {
        //支付成功显示弹窗
        balancePaySucceedDialog = new BalancePaySucceedDialog(mActivity,
                false,
                mActivity.getResources().getString(R.string.warm_prompt),
                1,
                mActivity.getResources().getString(R.string.pay_succeed),
                mActivity.getResources().getString(R.string.confirm),
                mActivity.getResources().getString(R.string.cancel));
        // Confirming dismisses the dialog and finishes the paying activity.
        balancePaySucceedDialog.setConfirmOnClickListener(v -> {
            balancePaySucceedDialog.dismiss();
            mActivity.finish();
        });
        balancePaySucceedDialog.showDialog();
    }
}
