/*
 * Drives the order confirmation screen. init copies the order from the launching intent into the
 * view data and builds the PayHelper, then confirmPay starts the Alipay, WeChat or balance path
 * chosen in the view data. Every network call first passes through a single-thread pool, then
 * switches to the UI thread, skips the request if the activity is null or destroyed, and
 * subscribes a callback class that holds this model. Balance payment chains a password check into
 * the balance request and depends on check_transaction_pwd_code, which checkIsSetFundPwd fills in.
 */
package com.sellevo.signedblock.view_model;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.ThreadUtils;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.alipay.PayResult;
import com.sellevo.signedblock.bean.common.BuyOrderBean;
import com.sellevo.signedblock.bean.common.MainPartViewBean;
import com.sellevo.signedblock.bean.common.PaySuccessEventBean;
import com.sellevo.signedblock.body.AlipayBody;
import com.sellevo.signedblock.body.BalanceBody;
import com.sellevo.signedblock.body.CheckOutPayPwdBody;
import com.sellevo.signedblock.body.GlobalBody;
import com.sellevo.signedblock.body.WechatPayBody;
import com.sellevo.signedblock.dialog.BalancePaySucceedDialog;
import com.sellevo.signedblock.helper.PayHelper;
import com.sellevo.signedblock.mine.my_package.OrderConfirmActivity;
import com.sellevo.signedblock.mine.set_pwd.ForgetSignPwdActivity;
import com.sellevo.signedblock.network.RxManager;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.network.ThreadPoolManager;
import com.sellevo.signedblock.network.UserManager;
import com.sellevo.signedblock.utils.CustomEncryptUtil;
import com.sellevo.signedblock.utils.EscyEncryptUtils;
import com.sellevo.signedblock.utils.Logger;
import com.sellevo.signedblock.view_data.OrderConfirmViewData;
import com.sellevo.signedblock.widget.PopEnterPassword;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class OrderConfirmViewModel {
    /**
     * Package-visible so the callbacks can reach the view data through it.
     */
    OrderConfirmActivity mActivity;

    /**
     * Message code for Alipay results; this handler is handed to PayHelper in init.
     */
    private final int WHAT_ALI_PAY_RESULT = 1;
    /**
     * The no-argument Handler binds to the Looper of the thread that builds the model. A message
     * with what 1 must carry a Map<String, String> in obj, which is cast unchecked into PayResult.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case WHAT_ALI_PAY_RESULT:
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    // Only result status "9000" counts as paid and is posted on the default
                    // EventBus; any other status, including null, just shows the cancel toast.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        EventBus.getDefault().post(new PaySuccessEventBean("paySuccess"));
                    } else {
                        ToastUtils.showShort(mActivity.getText(R.string.cancle_pay));
                    }
                    break;
            }
        }
    };
    /**
     * Created in init and used by the Alipay, WeChat and balance callbacks, so init must run
     * before confirmPay.
     */
    PayHelper mPayHelper;
    /**
     * Starts at 0 and changes only through CheckPayPwdStatusCallback, so balance pay shows the
     * set-password prompt until checkIsSetFundPwd succeeds.
     */
    int check_transaction_pwd_code = 0;//0需要设置交易密码 1不需要设置交易密码

    public OrderConfirmViewModel(OrderConfirmActivity activity) {
        this.mActivity = activity;
    }

    /**
     * Without a BuyOrderBean extra the activity is finished and initSuccess is never called.
     */
    public void init() {
        Intent intent = mActivity.getIntent();
        OrderConfirmViewData data = mActivity.getViewData();
        BuyOrderBean orderBean = intent.getParcelableExtra("BuyOrderBean");
        if (intent != null && orderBean != null) {
            // Order type 2 also copies the company head count and stores the type; other types
            // leave the view data's order type untouched.
            if (orderBean.getOrderType() == 2) {
                data.setCompanyPeopleNumber(intent.getIntExtra("companyPeople", 0));
                data.setOrderType(orderBean.getOrderType());
                data.setExpirationDate(orderBean.getEffectiveDays());
            } else {
                data.setExpirationDate(orderBean.getEffectiveDays());
            }
        }
        if (orderBean == null) {
            mActivity.finish();
            return;
        }
        data.setCreateTime(orderBean.getCreateTime());
        data.setOrderNo(orderBean.getOrderNo());
        data.setName(orderBean.getGoodsName());
        data.setPrice(orderBean.getPaymentPrice());
        data.setAmountPrice(orderBean.getAmountPrice());
        data.setFavorable(orderBean.isFavorable());
        data.setInfo(intent.getStringExtra("info"));
        // Absent extras are stored as null.
        data.setGivePartBean((MainPartViewBean) intent.getParcelableExtra("MainPartViewBean"));
        data.setSuccessOpenActivity((Class) intent.getSerializableExtra("successOpenActivity"));
        data.setWxAppid(mActivity.getString(R.string.wx_appid));
        data.setAliAppid(mActivity.getString(R.string.ali_appid));
        // Built only after the app ids are stored, because it reads them back from the view data.
        mPayHelper = new PayHelper(mHandler, mActivity, data.getWxAppid(), data.getAliAppid(),
                1);

        mActivity.initSuccess();
    }

    /**
     * Pay way 1 is Alipay, 2 is WeChat and 3 is balance; any other value does nothing.
     * constraintLayout and type are used only on the balance path.
     */
    public void confirmPay(ConstraintLayout constraintLayout, String type) {
        OrderConfirmViewData viewData = mActivity.getViewData();
        switch (viewData.getSelectedPayWay()) {
            case 1:
                getAliOderInfo();
                break;
            case 2:
                // Checked by package name; when the app is missing, only a toast is shown.
                if (AppUtils.isAppInstalled("com.tencent.mm")) {
                    getWechatOrderInfo();
                } else {
                    ToastUtils.showShort(mActivity.getText(R.string.no_Wechat_please_install));
                }
                break;
            case 3:
                // With no transaction password recorded, a prompt offers to open
                // ForgetSignPwdActivity in transaction mode instead of asking for a password.
                if (check_transaction_pwd_code == 0) {
                    BalancePaySucceedDialog balancePaySucceedDialog = new BalancePaySucceedDialog(mActivity, true,
                            mActivity.getResources().getString(R.string.warm_prompt), 2,
                            mActivity.getResources().getString(R.string.input_transaction_pwd_anquan),
                            mActivity.getResources().getString(R.string.confirm),
                            mActivity.getResources().getString(R.string.cancel));
                    balancePaySucceedDialog.setConfirmOnClickListener(v -> {
                        Intent intent = new Intent(mActivity, ForgetSignPwdActivity.class);
                        intent.putExtra("type", "transaction");
                        intent.putExtra("check_pwd_code", 0);
                        intent.putExtra("backCode", 0);
                        mActivity.startActivity(intent);
                    });
                    balancePaySucceedDialog.showDialog();
                } else {
                    showTransactionPwdBoard(constraintLayout, type);
                }
                break;
        }
    }


    /**
     * Builds and encrypts the order-number body off the UI thread, then sends it from the UI
     * thread; AliPayCallback opens Alipay with the reply.
     */
    private void getAliOderInfo() {
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            AlipayBody alipayBody = new AlipayBody(mActivity.getViewData().getOrderNo());
            Logger.d("getAliOderInfo getOrderNo", mActivity.getViewData().getOrderNo());
            GlobalBody body = CustomEncryptUtil.customEncrypt(alipayBody);
            ThreadUtils.runOnUiThread(() -> {
                // Covers the screen closing while the body was being encrypted.
                if (mActivity == null || mActivity.isDestroyed()) {
                    return;
                }
                RxManager.getMethod().alipayInfo(body)
                        .compose(RxUtil.schedulers(mActivity))
                        .subscribe(new AliPayCallback(this, mActivity));
            });
        });
    }

    /**
     * Same pattern as getAliOderInfo, with WechatPayCallback handling the reply.
     */
    private void getWechatOrderInfo() {
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            WechatPayBody wechatPayBody = new WechatPayBody(mActivity.getViewData().getOrderNo());
            GlobalBody body = CustomEncryptUtil.customEncrypt(wechatPayBody);
            ThreadUtils.runOnUiThread(() -> {
                if (mActivity == null || mActivity.isDestroyed()) {
                    return;
                }
                RxManager.getMethod().wechatPayInfo(body)
                        .compose(RxUtil.schedulers(mActivity))
                        .subscribe(new WechatPayCallback(this, mActivity));
            });
        });
    }

    /**
     * Called by CheckTransactionPwdCallback after the password check passes; pwd is already
     * encoded, and type is carried through to BalancePayCallback.
     */
    final void getBalanceOrderInfo(String pwd, String type) {
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            BalanceBody balanceBody = new BalanceBody(mActivity.getViewData().getOrderNo(), pwd);
            GlobalBody body = CustomEncryptUtil.customEncrypt(balanceBody);
            ThreadUtils.runOnUiThread(() -> {
                if (mActivity == null || mActivity.isDestroyed()) {
                    return;
                }
                RxManager.getMethod().balancePayInfo(body)
                        .compose(RxUtil.schedulers(mActivity))
                        .subscribe(new BalancePayCallback(this, mActivity, type));
            });
        });
    }

    /**
     * Reads the user id on the pool thread, then asks whether a transaction password exists; the
     * result only updates check_transaction_pwd_code.
     */
    public void checkIsSetFundPwd() {
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            String userId = UserManager.getInstance().getUserId();
            ThreadUtils.runOnUiThread(() -> {
                if (mActivity == null || mActivity.isDestroyed()) {
                    return;
                }
                RxManager.getMethod().checkPayPwdStatus(userId)
                        .compose(RxUtil.schedulers(mActivity))
                        .subscribe(new CheckPayPwdStatusCallback(this, mActivity));
            });
        });
    }

    /**
     * showAtLocation is posted to constraintLayout, so it runs from that view's queue once the
     * view is attached instead of immediately.
     */
    public void showTransactionPwdBoard(ConstraintLayout constraintLayout, String type) {
        PopEnterPassword popEnterPassword = new PopEnterPassword(mActivity);
        popEnterPassword.pwdView.textAmount.setText(mActivity.getString(R.string.input_transaction_pwd));
        popEnterPassword.pwdView.textShouxuFei.setText(mActivity.getString(R.string.input_transaction_pwd_title));
        constraintLayout.post(() -> popEnterPassword.showAtLocation(constraintLayout, Gravity.CENTER, 0, 0));
        // Each entered password goes straight to server verification with the same type.
        popEnterPassword.initPasswordInput(mActivity, password -> {
            checkOutTransactionPwd(password, type);
        });
    }

    /**
     * Here the pool task only schedules UI-thread work, and the body is built and encrypted there.
     * The password is sent as the encoded mobile-plus-password string.
     */
    public void checkOutTransactionPwd(String password, String type) {
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            ThreadUtils.runOnUiThread(() -> {
                if (mActivity == null || mActivity.isDestroyed()) {
                    return;
                }
                CheckOutPayPwdBody checkOutPayPwdBody = new CheckOutPayPwdBody(
                        EscyEncryptUtils.initEncryption(UserManager.getInstance().getUser().getUserMobile() + password)
                );
                GlobalBody body = CustomEncryptUtil.customEncrypt(checkOutPayPwdBody);
                // On success, CheckTransactionPwdCallback encodes the same password again and
                // starts the balance payment.
                RxManager.getMethod().checkOutPayPwd(body)
                        .compose(RxUtil.schedulers(mActivity))
                        .subscribe(new CheckTransactionPwdCallback(this, mActivity, password, type));

            });
        });
    }
}
