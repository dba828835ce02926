/*
 * Runs the SMS verification-code login screen for VerificationCodeLoginActivity: it checks the
 * phone number, requests a code, shows a resend countdown, and logs in. The countdown counter
 * mSecond is decremented in a loop on an RxJava io thread and displayed on the main thread, and
 * isDestroy ends that loop. exitSaveStatus stores the countdown's end time and the phone number in
 * YqlMemoryUtils, and init reads them back so that a reopened screen resumes the remaining
 * seconds. Network calls encrypt their bodies on the single-thread pool and subscribe on the UI
 * thread only while the activity still exists.
 */
package com.sellevo.signedblock.view_model;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.ThreadUtils;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.MainActivity;
import com.sellevo.signedblock.body.AuthCodeBody;
import com.sellevo.signedblock.body.GlobalBody;
import com.sellevo.signedblock.body.LoginBody;
import com.sellevo.signedblock.bean.common.UserBean;
import com.sellevo.signedblock.login.VerificationCodeLoginActivity;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.network.RxManager;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.network.ThreadPoolManager;
import com.sellevo.signedblock.network.UserManager;
import com.sellevo.signedblock.utils.CustomEncryptUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import static android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS;

/**
 * Describe: 验证码登录
 */
public class VfCodeViewModel {
    VerificationCodeLoginActivity mActivity;
    private String TAG = "VfCodeViewModel";
    private final int SEND_CODE_COUNT_DOWN_SECOND = 60;//重新发送验证码的倒计时时间
    /**
     * Set by a successful login and by exitSaveStatus; once true, the countdown loop exits at its
     * next check, and nothing here resets it.
     */
    boolean isDestroy;
    boolean isSendedVfCode;//是否发送了验证码

    public VfCodeViewModel(VerificationCodeLoginActivity activity) {
        this.mActivity = activity;
    }

    public void init() {
        Long vfCodeTime = null;
        try {
            // The stored value is the absolute end time in milliseconds written by exitSaveStatus;
            // a value of the wrong type is caught and treated as no saved time.
            vfCodeTime = (Long) YqlMemoryUtils.getInstance().getData("key_vf_code_time");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (vfCodeTime != null) {
            // The remaining milliseconds are rounded to the nearest second: 12,400 ms gives 12.9,
            // truncated to 12, and 12,600 ms gives 13; an expired time gives zero or less, so no
            // countdown starts.
            int second = (int) ((vfCodeTime - System.currentTimeMillis()) * 1f / 1000 + 0.5f);
            if (second > 0) {
                startCountDown(second);
            }
        }

        // The phone number is restored whether or not a countdown remains, and may be null if
        // nothing was saved.
        mActivity.setPhoneNumber((String) YqlMemoryUtils.getInstance().getData("key_vf_code_phone_number"));
    }

    public void login(String phoneNumber, String vfcode) {
        // Empty input returns without a message, while a malformed number shows a toast.
        if (TextUtils.isEmpty(phoneNumber)
                || TextUtils.isEmpty(vfcode)) {
            return;
        }
        if (!RegexUtils.isMobileExact(phoneNumber)) {
            ToastUtils.showShort(R.string.phone_no_specification);
            return;
        }


        KeyboardUtils.hideSoftInput(mActivity);
        // The dialog cannot be cancelled by the user and stays open until onFinish, which runs
        // after success or error.
        AlertDialog alertDialog = showLoginDialog();
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            GlobalBody body = CustomEncryptUtil.customEncrypt(new LoginBody(
                    "1.0", phoneNumber, vfcode, 2));
            ThreadUtils.runOnUiThread(() -> {
                if (mActivity != null && !mActivity.isDestroyed()) {
                    RxManager.getMethod().login(body).compose(RxUtil.schedulers(mActivity)).subscribe(new RxCallback<UserBean>(mActivity) {
                        @Override
                        public void onSuccess(UserBean bean, String msg) {
                            // Stops the resend countdown loop before the screen is left.
                            isDestroy = true;
                            UserManager.getInstance().login(bean);
                            MainActivity.open(mActivity);
                            mActivity.finish();
                        }

                        @Override
                        public void onFinish(boolean hasError) {
                            super.onFinish(hasError);
                            alertDialog.dismiss();
                        }
                    });
                }
            });
        });
    }

    private AlertDialog showLoginDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setCancelable(false);
        builder.setView(View.inflate(mActivity, R.layout.dialog_login, null));
        return builder.show();
    }

    /**
     * 发送验证码
     */
    private void sendAuthCode(String phone) {
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            GlobalBody body = CustomEncryptUtil.customEncrypt(new AuthCodeBody(
                    "1.0", phone, 3));
            ThreadUtils.runOnUiThread(() -> {
                if (mActivity != null && !mActivity.isDestroyed()) {
                    RxManager.getMethod().authCode(body).compose(RxUtil.schedulers(mActivity)).subscribe(new RxCallback<Object>(mActivity) {
                        @Override
                        public void onStart() {
                            super.onStart();
                            setShowProgress(true);
                        }

                        @Override
                        public void onSuccess(Object object, String msg) {
                            // isSendedVfCode only becomes true after the server accepts the
                            // request.
                            isSendedVfCode = true;
                            startCountDown(SEND_CODE_COUNT_DOWN_SECOND);
                        }
                    });
                }
            });
        });
    }

    private int mSecond;

    final void startCountDown(int second) {
        if (second <= 0) {
            return;
        }

        // mSecond is shared with the io-thread loop and with exitSaveStatus, which saves whatever
        // count remains.
        mSecond = second;
        mActivity.setCountDownSecond(second);
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                // With 60, the loop emits 59 at once and then one lower value per second, reaching
                // 0 after about 59 seconds, and the UI hides the counter on 0; a stop through
                // isDestroy ends without emitting 0.
                while (mSecond > 0 && !isDestroy) {
                    mSecond--;
                    emitter.onNext(mSecond);
                    SystemClock.sleep(1000);
                }
                emitter.onComplete();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> {
                    if (mActivity != null && !mActivity.isDestroyed()) {
                        mActivity.setCountDownSecond(integer);
                        if (integer <= 0) {
                            mActivity.hideCountDownSecond();
                        }
                    }
                });
    }

    public void clickSendVfCode() {
        if (!RegexUtils.isMobileExact(mActivity.getPhoneNumber())) {
            ToastUtils.showShort(R.string.phone_no_specification);
            return;
        }
        sendAuthCode(mActivity.getPhoneNumber());
    }

    public void clickLogin() {
        // Login goes ahead only when both storage-write and fine-location permissions are granted;
        // otherwise the app's system settings page opens with request code 1 so the user can grant
        // them.
        boolean isGrantedStorage = PermissionUtils.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        boolean isGrantedLocation = PermissionUtils.isGranted(Manifest.permission.ACCESS_FINE_LOCATION);
        if (isGrantedStorage && isGrantedLocation) {
            login(mActivity.getPhoneNumber(), mActivity.getVfCode());
        } else {
            ToastUtils.showLong(R.string.please_open_permission);
            Intent intent = new Intent(ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", mActivity.getPackageName(), null));
            mActivity.startActivityForResult(intent, 1);
        }
    }

    public boolean isSendedVfCode() {
        return isSendedVfCode;
    }

    public void exitSaveStatus() {
        // Stops the countdown, then saves its end time as now plus the remaining seconds times
        // 1000, so 25 seconds left gives now + 25,000 ms; nothing is saved once the countdown has
        // reached 0.
        isDestroy = true;
        if (mSecond > 0) {
            long vfCodeTime = System.currentTimeMillis() + mSecond * 1000;
            YqlMemoryUtils.getInstance().setData("key_vf_code_time", vfCodeTime);
            YqlMemoryUtils.getInstance().setData("key_vf_code_phone_number", mActivity.getPhoneNumber());
        }
    }
}
