/*
 * Drives the unlimited-signing package order screen for UnlimitedSignPackageActivity. It loads
 * order details from the launching Intent into the activity's view data and tracks which package
 * row in the adapter is selected. It also creates orders and starts Alipay, WeChat or balance
 * payment for the current order number. Each network call follows the same path: CustomEncryptUtil
 * encrypts the request body on the shared single-thread pool, then the call is subscribed on the
 * UI thread only if the activity still exists. init must run before any payment callback fires,
 * because it builds mPayHelper, which those callbacks use.
 */
package com.sellevo.signedblock.view_model;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.ThreadUtils;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.adapter.UnlimitedSignPackageOrderAdapter;
import com.sellevo.signedblock.alipay.PayResult;
import com.sellevo.signedblock.bean.common.AlipayBean;
import com.sellevo.signedblock.bean.common.BalancePayBean;
import com.sellevo.signedblock.bean.common.BuyOrderBean;
import com.sellevo.signedblock.bean.common.PaySuccessEventBean;
import com.sellevo.signedblock.bean.common.WechatPayBean;
import com.sellevo.signedblock.bean.mypackage.UnlimitedSignPackageOrderBean;
import com.sellevo.signedblock.body.AlipayBody;
import com.sellevo.signedblock.body.BalanceBody;
import com.sellevo.signedblock.body.BuyOrderBody;
import com.sellevo.signedblock.body.GlobalBody;
import com.sellevo.signedblock.body.WechatPayBody;
import com.sellevo.signedblock.dialog.WaitDialog;
import com.sellevo.signedblock.helper.PayHelper;
import com.sellevo.signedblock.mine.my_package.MyPackageActivity;
import com.sellevo.signedblock.mine.my_package.OrderConfirmActivity;
import com.sellevo.signedblock.mine.my_package.UnlimitedSignPackageActivity;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.network.RxManager;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.network.ThreadPoolManager;
import com.sellevo.signedblock.utils.CustomEncryptUtil;
import com.sellevo.signedblock.utils.sm2util.SM3Digest;
import com.sellevo.signedblock.view_data.UnlimitedSignPackageOrdeViewData;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Map;

import org.bouncycastle.util.encoders.Hex;
import org.greenrobot.eventbus.EventBus;

/**
 * Describe:无限签套餐订单
 */
public class UnlimitedSignPackageOrderViewModel {
    UnlimitedSignPackageActivity mActivity;

    /**
     * Built in init and null until then; the payment success callbacks and mHandler's sender both
     * depend on it.
     */
    PayHelper mPayHelper;
    private final int WHAT_ALI_PAY_RESULT = 1;

    public UnlimitedSignPackageOrderViewModel(UnlimitedSignPackageActivity activity) {
        this.mActivity = activity;
    }

    public void init() {
        Intent intent = mActivity.getIntent();
        UnlimitedSignPackageOrdeViewData viewData = mActivity.getViewData();
        // companyId is stored before the null check, so it is set on the view data even when the
        // screen closes at once.
        BuyOrderBean buyOrderBean = intent.getParcelableExtra("BuyOrderBean");
        viewData.setCompanyId(intent.getStringExtra("companyId"));

        // Without an order there is no order number to pay for, so the screen closes and every
        // other view data field stays unset.
        if (buyOrderBean == null) {
            mActivity.finish();
            return;
        }

        viewData.setOrderNo(buyOrderBean.getOrderNo());
        viewData.setName(buyOrderBean.getGoodsName());
        viewData.setPrice(buyOrderBean.getPaymentPrice());
        viewData.setFavorable(buyOrderBean.isFavorable());
        viewData.setInfo(intent.getStringExtra("info"));
        viewData.setGivePartBean(intent.getParcelableExtra("MainPartViewBean"));
        // The extra is cast unchecked to Class; a missing extra leaves null.
        viewData.setSuccessOpenActivity((Class) intent.getSerializableExtra("successOpenActivity"));

        viewData.setWxAppid(mActivity.getResources().getString(R.string.wx_appid));
        viewData.setAliAppid(mActivity.getResources().getString(R.string.ali_appid));
        // mHandler is handed to PayHelper together with both app ids read from string resources;
        // the final argument is passed as given.
        mPayHelper = new PayHelper(mHandler, mActivity, viewData.getWxAppid(), viewData.getAliAppid(),
                1);
    }

    /**
     * Created as a field initializer when the view model is constructed; the no-argument Handler
     * binds to that thread's Looper, so messages are handled on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case WHAT_ALI_PAY_RESULT:
                    // A message with what equal to WHAT_ALI_PAY_RESULT carries a Map of result
                    // fields in obj, wrapped in PayResult to read the status; other message codes
                    // are ignored.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    // Only the status string "9000" posts a paySuccess event on the default
                    // EventBus; any other status, null included, shows the cancel toast.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        EventBus.getDefault().post(new PaySuccessEventBean("paySuccess"));
                    } else {
                        ToastUtils.showShort(mActivity.getText(R.string.cancle_pay));
                    }
                    break;
            }
        }

        ;
    };

    public void confirmPay() {
        // 1 selects Alipay, 2 WeChat and 3 balance; any other value does nothing.
        switch (mActivity.getViewData().getSelectedPayWay()) {
            case 1://支付宝
                getAliOderInfo();
                break;
            case 2://微信
                // The WeChat order is only requested when the WeChat package is installed;
                // otherwise a toast asks the user to install it.
                if (AppUtils.isAppInstalled("com.tencent.mm")) {
                    getWechatOrderInfo();
                } else {
                    ToastUtils.showShort(mActivity.getText(R.string.no_Wechat_please_install));
                }
                break;
            case 3://余额
                //写死的密码
                getBalanceOrderInfo("PAY_PASSWORD_PLACEHOLDER");
                break;
        }
    }

    /**
     * 获取阿里支付信息
     */
    private void getAliOderInfo() {
        // Encryption runs off the UI thread, and the result is handed back to the UI thread to
        // subscribe.
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            GlobalBody body = CustomEncryptUtil.customEncrypt(new AlipayBody(mActivity.getViewData().getOrderNo()));
            ThreadUtils.runOnUiThread(() -> {
                // The activity may have been destroyed while the body was being encrypted; in that
                // case the request is not made.
                if (mActivity != null && !mActivity.isDestroyed()) {
                    RxManager.getMethod().alipayInfo(body).compose(RxUtil.schedulers(mActivity)).subscribe(new RxCallback<AlipayBean>(mActivity) {
                        @Override
                        public void onStart() {
                            super.onStart();
                            setShowProgress(true);
                        }

                        @Override
                        public void onSuccess(AlipayBean alipayBean, String msg) {
                            if (alipayBean != null) {
                                // Alipay starts only with a non-empty code from the server; a null
                                // bean or an empty code ends silently.
                                if (!android.text.TextUtils.isEmpty(alipayBean.getCode())) {
                                    mPayHelper.startAliPay(alipayBean.getCode());
                                }
                            }
                        }
                    });
                }
            });
        });
    }

    /**
     * 获取微信支付信息
     */
    private void getWechatOrderInfo() {
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            GlobalBody body = CustomEncryptUtil.customEncrypt(new WechatPayBody(mActivity.getViewData().getOrderNo()));
            ThreadUtils.runOnUiThread(() -> {
                if (mActivity != null && !mActivity.isDestroyed()) {
                    RxManager.getMethod().wechatPayInfo(body).compose(RxUtil.schedulers(mActivity)).subscribe(new RxCallback<WechatPayBean>(mActivity) {
                        @Override
                        public void onStart() {
                            super.onStart();
                            setShowProgress(true);
                        }

                        @Override
                        public void onSuccess(WechatPayBean wechatPayBean, String msg) {
                            // A null response ends silently; otherwise the whole bean goes to
                            // PayHelper to start WeChat payment.
                            if (wechatPayBean == null) {
                                return;
                            }
                            mPayHelper.startWxPay(wechatPayBean);
                        }
                    });
                }
            });
        });
    }

    /**
     * 获取余额支付信息
     *
     * @param passWord 密码
     */
    private void getBalanceOrderInfo(String passWord) {
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            // 密码经 SM3 摘要后以十六进制提交
            byte[] srcData = new byte[32];
            // SM3 produces a 32-byte digest into srcData, which is hex-encoded to 64 characters;
            // only that digest, not the raw text, goes into BalanceBody.
            byte[] sourceData = passWord.getBytes();
            SM3Digest sm3Digest = new SM3Digest();
            sm3Digest.update(sourceData, 0, sourceData.length);
            sm3Digest.doFinal(srcData, 0);
            String payPaassword = new String(Hex.encode(srcData));
            GlobalBody body = CustomEncryptUtil.customEncrypt(new BalanceBody(mActivity.getViewData().getOrderNo(), payPaassword));
            ThreadUtils.runOnUiThread(() -> {
                if (mActivity != null && !mActivity.isDestroyed()) {
                    RxManager.getMethod().balancePayInfo(body).compose(RxUtil.schedulers(mActivity)).subscribe(new RxCallback<BalancePayBean>(mActivity) {
                        @Override
                        public void onStart() {
                            super.onStart();
                            setShowProgress(true);
                        }

                        @Override
                        public void onSuccess(BalancePayBean wechatPayBean, String msg) {
                            if (wechatPayBean != null) {
                                // PayHelper is told about balance payment only when the response
                                // carries a non-empty code; the arguments "1" and "" are fixed.
                                if (!android.text.TextUtils.isEmpty(wechatPayBean.getCode())) {
                                    mPayHelper.startBalancePay("1", "");
                                }
                            }
                        }
                    });
                }
            });
        });
    }

    /**
     * 创建订单
     *
     * @param goodsId             产品的id
     * @param price               价格
     * @param companyPeopleNumber 公司人数
     * @param companyId           公司的id
     * @param paymentType         支付的id
     */
    public void createOrder(String goodsId,double price, String companyPeopleNumber, String companyId, String paymentType) {
        // The wait dialog is shown before the background work starts and is dismissed in onFinish,
        // which runs after success or error.
        WaitDialog dialog = new WaitDialog(mActivity);
        dialog.showDialog();
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            // price is not sent in the request; it is used only to build the display text.
            GlobalBody body = CustomEncryptUtil.customEncrypt(new BuyOrderBody(
                    goodsId,
                    companyPeopleNumber, companyId, paymentType));
            ThreadUtils.runOnUiThread(() -> {
                if (mActivity != null && !mActivity.isDestroyed()) {
                    RxManager.getMethod().buyOrder(body).compose(RxUtil.schedulers(mActivity)).subscribe(new RxCallback<BuyOrderBean>(mActivity) {


                        @Override
                        public void onSuccess(BuyOrderBean buyOrderBean, String msg) {
                            if (buyOrderBean == null) {
                                return;
                            }
                            String priceText;
                            // For per-person orders the caller's price is shown with the
                            // per-person label, formatted with at most two decimals: 12.5 gives
                            // "¥12.5/" plus the label, and 10.0 gives "¥10/" plus the label.
                            if (buyOrderBean.getOrderType() == 2) {//1.固定价格订单 2.按人数展示价格订单
                                priceText = String.format("¥%s/%s",new DecimalFormat("0.##").format(price),
                                        mActivity.getResources().getString(R.string.per_perple));
                            }else {
                                // For other order types the server's amount price, number and unit
                                // are joined: an amount of 199.0, number 12 and unit u give
                                // "¥199/12u".
                                priceText = String.format("¥%s/%s%s",new DecimalFormat("0.##").format(buyOrderBean.getAmountPrice()),
                                        buyOrderBean.getNumber(), buyOrderBean.getUnit());
                            }
                            // Integer.valueOf needs companyPeopleNumber to be a decimal integer
                            // string, or it throws NumberFormatException; MyPackageActivity is
                            // passed as the class to open after a successful confirmation.
                            OrderConfirmActivity.open(mActivity, Integer.valueOf(companyPeopleNumber), buyOrderBean, priceText,
                                    null, MyPackageActivity.class);

                        }
                        @Override
                        public void onFinish(boolean hasError) {
                            super.onFinish(hasError);
                            dialog.dismiss();
                        }
                    });
                }
            });
        });
    }

    /**
     * 获取被选中的套餐Bean
     *
     * @return 返回被选中的套餐Bean
     */
    public UnlimitedSignPackageOrderBean getSelectedSetMeal() {
        // Returns the first selected item in list order, or null when the list is empty or nothing
        // is selected.
        List<UnlimitedSignPackageOrderBean> data = mActivity.getAdapter().getData();
        if (data.size() == 0) {
            return null;
        }
        for (int i = 0; i < data.size(); i++) {
            UnlimitedSignPackageOrderBean mealBean = data.get(i);
            if (mealBean.isSelected()) {
                return mealBean;
            }
        }
        return null;
    }

    /**
     * position is an index into the data list; adapter positions add the header count, so with 1
     * header, data index 2 is adapter position 3.
     */
    public void clickItem(int position, UnlimitedSignPackageOrderBean itemBean) {
        UnlimitedSignPackageOrderAdapter adapter = mActivity.getAdapter();
        List<UnlimitedSignPackageOrderBean> data = adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            UnlimitedSignPackageOrderBean bean = data.get(i);
            // Items are compared by identity, so only the clicked object itself is skipped and
            // every other selected item is cleared.
            if (bean == itemBean) {
                continue;
            }

            if (bean.isSelected()) {
                bean.setSelected(false);
                // Only rows whose selection actually changed are refreshed.
                adapter.notifyItemChanged(mActivity.getHeaderLayoutCount() + i);
            }
        }
        // The clicked item is set and refreshed even if it was already selected, which leaves it
        // as the only selected item.
        itemBean.setSelected(true);
        adapter.notifyItemChanged(position + mActivity.getHeaderLayoutCount());
    }
}
