/*
 * Drives the sign-password recovery screens: two methods request a verification SMS, and commit
 * checks an entered code before opening the next step. Each method validates input on the calling
 * thread, builds any request body on the shared single-thread pool, then moves back to the UI
 * thread and subscribes through RxManager with an RxCallback bound to the same activity. Every
 * network step casts the stored Context to Activity, so the presenter must be created with an
 * Activity. A successful code request starts a CustomPwdCountDownTimer on the get-code button, and
 * a successful check forwards the code to ModifySignPasswordActivityNext.
 */
package com.sellevo.signedblock.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.ThreadUtils;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.body.AuthCodeBody;
import com.sellevo.signedblock.body.GlobalBody;
import com.sellevo.signedblock.callback.ForgetSignPasswordCallback;
import com.sellevo.signedblock.mine.set_pwd.ModifySignPasswordActivityNext;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.network.RxManager;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.network.ThreadPoolManager;
import com.sellevo.signedblock.network.UserManager;
import com.sellevo.signedblock.utils.CustomEncryptUtil;
import com.sellevo.signedblock.view.CustomPwdCountDownTimer;

public class ForgetSignPwdPresenter implements ForgetSignPasswordCallback {
    /**
     * Declared as a Context but cast to Activity for the lifecycle check and the Rx callbacks. Any
     * other kind of Context fails with ClassCastException once a request reaches the UI-thread
     * step.
     */
    Context mContext;

    public ForgetSignPwdPresenter(Context context) {
        mContext = context;
    }

    @Override
    public void authCode(EditText mEtUserPhone, TextView getAuthCode) {
        String phone = mEtUserPhone.getText().toString().trim();

        // isMobileExact applies the utility library's strict mobile-number pattern. An empty or
        // malformed number only shows a toast, and no request is sent.
        if (!RegexUtils.isMobileExact(phone)) {
            ToastUtils.showShort(mContext.getString(R.string.phone_no_specification));
            return;
        }

        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            // The code type is fixed at 1 here, whereas authOnlineCode takes the type from its
            // caller.
            AuthCodeBody body = new AuthCodeBody("1.0", phone, 1);
            GlobalBody globalBody = CustomEncryptUtil.customEncrypt(body);

            ThreadUtils.runOnUiThread(() -> {
                // The activity can be destroyed while the body is built on the pool thread.
                // Bailing out here avoids subscribing with a dead activity.
                if (mContext == null || ((Activity) mContext).isDestroyed()) return;

                RxManager.getMethod().authCode(globalBody)
                        .compose(RxUtil.schedulers((Activity) mContext))
                        .subscribe(new RxCallback<Object>((Activity) mContext) {


                            @Override
                            public void onStart() {
                                super.onStart();
                                setShowProgress(true);

                            }

                            @Override
                            public void onSuccess(Object bean, String msg) {
                                // A new timer is created on each success and given 60000, 1000 and
                                // the get-code TextView. The button's later state is left to that
                                // timer, not to this presenter.
                                CustomPwdCountDownTimer customCountDownTimer = new CustomPwdCountDownTimer(60000, 1000, mContext, getAuthCode);
                                customCountDownTimer.start();
                            }

                        });
            });
        });

    }

    @Override
    public void authOnlineCode(EditText mEtUserPhone, TextView getAuthCode, int codeType) {
        String phone = mEtUserPhone.getText().toString().trim();

        if (!RegexUtils.isMobileExact(phone)) {
            ToastUtils.showShort(mContext.getString(R.string.phone_no_specification));
            return;
        }

        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            AuthCodeBody body = new AuthCodeBody("1.0", phone, codeType);

            GlobalBody globalBody = CustomEncryptUtil.customEncrypt(body);

            ThreadUtils.runOnUiThread(() -> {
                if (mContext == null || ((Activity) mContext).isDestroyed()) return;

                // Same flow as authCode, but through the authOnlineCode endpoint and with the
                // codeType chosen by the caller.
                RxManager.getMethod().authOnlineCode(globalBody)
                        .compose(RxUtil.schedulers((Activity) mContext))
                        .subscribe(new RxCallback<Object>((Activity) mContext) {


                            @Override
                            public void onStart() {
                                super.onStart();
                                setShowProgress(true);
                            }

                            @Override
                            public void onSuccess(Object bean, String msg) {
                                CustomPwdCountDownTimer customCountDownTimer = new CustomPwdCountDownTimer(60000, 1000, mContext, getAuthCode);
                                customCountDownTimer.start();
                            }

                        });
            });
        });

    }

    @Override
    public void commit(EditText mEtUserPhone, EditText mEtAuthCode,String type,int checkPwdCode) {
        String phone = mEtUserPhone.getText().toString().trim();
        String pwd = mEtAuthCode.getText().toString().trim();

        // An empty phone or code returns silently, with no toast, unlike the format check below.
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(pwd)) {
            return;
        }

        if (!RegexUtils.isMobileExact(phone)) {
            ToastUtils.showShort(mContext.getString(R.string.phone_no_specification));
            return;
        }

        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {

            ThreadUtils.runOnUiThread(() -> {
                if (mContext == null || ((Activity) mContext).isDestroyed()) return;

                // The request uses the logged-in user's mobile from UserManager together with the
                // typed code, so the typed phone only decides whether the request is made. No body
                // is built here, so the pool task does nothing but hand straight back to the UI
                // thread.
                RxManager.getMethod().signPwdSmsCodeSelect(UserManager.getInstance().getUser().getUserMobile(), pwd).compose(RxUtil.schedulers((Activity) mContext))
                        .subscribe(new RxCallback<Object>((Activity) mContext) {

                            @Override
                            public void onStart() {
                                super.onStart();
                                setShowProgress(true);
                            }

                            @Override
                            public void onSuccess(Object bean, String msg) {
                                // The verified code is forwarded as the authCode extra, along with
                                // the caller's type and checkPwdCode. This activity is not
                                // finished, so Back returns to it.
                                Intent intent = new Intent(mContext, ModifySignPasswordActivityNext.class);
                                intent.putExtra("type",type);
                                intent.putExtra("authCode",pwd);
                                intent.putExtra("check_pwd_code",checkPwdCode);
                                mContext.startActivity(intent);
                            }
                        });
            });
        });
    }

}
