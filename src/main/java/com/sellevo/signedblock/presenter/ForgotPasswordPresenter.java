/*
 * Runs the forgot-login-password screen: authCode requests a verification SMS, commit validates
 * the form and submits a reset, and focusLine links underline colours to field focus. Errors are
 * written into one error TextView supplied by the caller rather than shown as toasts. Each network
 * call validates input on the caller's thread and does body building on the shared single-thread
 * pool, including an SM3 hash in commit. It then checks on the UI thread that the activity is
 * alive before subscribing via RxManager, and the Context must be an Activity because each of
 * these steps casts it.
 */
package com.sellevo.signedblock.presenter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.ThreadUtils;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.bean.setting.NewPasswordBody;
import com.sellevo.signedblock.body.AuthCodeBody;
import com.sellevo.signedblock.body.GlobalBody;
import com.sellevo.signedblock.callback.ForgotPasswordCallback;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.network.RxManager;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.network.ThreadPoolManager;
import com.sellevo.signedblock.utils.CustomEncryptUtil;
import com.sellevo.signedblock.utils.NumberAndLetterUtil;
import com.sellevo.signedblock.utils.sm2util.SM3Digest;
import com.sellevo.signedblock.view.CustomPwdCountDownTimer;

import org.bouncycastle.util.encoders.Hex;

public class ForgotPasswordPresenter implements ForgotPasswordCallback {
    Context mContext;

    public ForgotPasswordPresenter(Context context) {
        mContext = context;
    }

    @Override
    public void authCode(EditText mEtUserPhone, TextView getAuthCode, TextView mTvPassWordError) {
        String phone = mEtUserPhone.getText().toString().trim();

        if (!RegexUtils.isMobileExact(phone)) {
            // Format errors go into the inline error label instead of a toast, and no request is
            // sent.
            mTvPassWordError.setText(mContext.getString(R.string.phone_no_specification));
            return;
        }

        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            // Code type 1 is used here, the same value the sign-password presenter sends from its
            // authCode.
            AuthCodeBody body = new AuthCodeBody("1.0", phone, 1);
            GlobalBody globalBody = CustomEncryptUtil.customEncrypt(body);

            ThreadUtils.runOnUiThread(() -> {
                // The activity may be destroyed while the body is encoded off the UI thread.
                // Returning here avoids subscribing with a dead activity.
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
                                // Each success creates a fresh timer bound to the get-code
                                // TextView, with the arguments 60000 and 1000.
                                CustomPwdCountDownTimer customCountDownTimer = new CustomPwdCountDownTimer(60000, 1000, mContext, getAuthCode);
                                customCountDownTimer.start();
                            }

                        });
            });
        });

    }

    @Override
    public void commit(EditText mEtUserPhone, EditText mEtAuthCode, EditText mEtNewPwd, EditText mEtConfirmPwd, TextView mTvPassWordError, int type) {
        String phone = mEtUserPhone.getText().toString().trim();
        String authCode = mEtAuthCode.getText().toString().trim();
        String newPwd = mEtNewPwd.getText().toString().trim();
        String confirmPwd = mEtConfirmPwd.getText().toString().trim();

        // Any empty field aborts silently, leaving the error label unchanged.
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(authCode) || TextUtils.isEmpty(newPwd) || TextUtils.isEmpty(confirmPwd)) {
            return;
        }

        if (!RegexUtils.isMobileExact(phone)) {
            mTvPassWordError.setText(mContext.getString(R.string.phone_no_specification));
            return;
        }

        if (type == 1) {
            // The new password needs at least 8 characters and must pass
            // NumberAndLetterUtil.isLetterDigit. For example, abc1234 fails on length alone, while
            // abc12345 reaches the isLetterDigit check.
            if (newPwd.length() < 8 || !NumberAndLetterUtil.isLetterDigit(newPwd)) {
                mTvPassWordError.setText(mContext.getString(R.string.password_minimum_eight_digits_letter_special_character));
                return;
            }
        } else {
            if (newPwd.length() < 8 || !NumberAndLetterUtil.isLetterDigit(newPwd)) {
                mTvPassWordError.setText(mContext.getString(R.string.password_minimum_eight_digits_letter_special_character));
                return;
            }
        }

        // Both values were trimmed above, so passwords that differ only in leading or trailing
        // spaces count as equal.
        if (!newPwd.equals(confirmPwd)) {
            mTvPassWordError.setText(mContext.getString(R.string.password_difference));
            return;
        }

        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            // SM3 yields a 256-bit digest, hence the 32-byte buffer that doFinal fills from offset
            // 0.
            byte[] hash = new byte[32];
            // The digest input is the phone followed directly by the new password, encoded with
            // the platform default charset. For example, phone 13800000000 and password abc12345
            // are hashed as the 19-character string 13800000000abc12345.
            byte[] rawData = (phone + newPwd).getBytes();
            SM3Digest digest;
            // SM3
            digest = new SM3Digest();
            digest.update(rawData, 0, rawData.length);
            digest.doFinal(hash, 0);
            // Bouncy Castle's Hex encoder turns the 32 bytes into a 64-character lowercase hex
            // string.
            String encodeString = new String(Hex.encode(hash));
            // The body carries version 1.0, a fixed 1, the phone, the hex digest, the auth code
            // and the new password string itself. It is then passed through customEncrypt before
            // sending.
            NewPasswordBody body = new NewPasswordBody("1.0", 1, phone, encodeString, authCode, newPwd);
            GlobalBody globalBody = CustomEncryptUtil.customEncrypt(body);

            ThreadUtils.runOnUiThread(() -> {
                if (mContext == null || ((Activity) mContext).isDestroyed()) return;

                RxManager.getMethod().newPassword(globalBody).compose(RxUtil.schedulers((Activity) mContext))
                        .subscribe(new RxCallback<Object>((Activity) mContext) {

                            @Override
                            public void onStart() {
                                super.onStart();
                                setShowProgress(true);
                            }

                            @Override
                            public void onSuccess(Object bean, String msg) {
                                // After a successful reset, a toast confirms it and the activity
                                // finishes, returning to the screen below it in the back stack.
                                ToastUtils.showShort(mContext.getString(R.string.password_reset_success));
                                ((Activity) mContext).finish();
                            }
                        });
            });
        });
    }

    @Override
    public void focusLine(EditText mEtUserPhone, EditText mEtAuthCode, EditText pwd, EditText confirmPwd, View mViewPhone, View mViewAuth, View mViewPwd, View mViewConfirmPwd) {
        // Only installs listeners; no colour is set until a field first gains or loses focus.
        changeFocus(mEtUserPhone, mViewPhone);
        changeFocus(mEtAuthCode, mViewAuth);
        changeFocus(pwd, mViewPwd);
        changeFocus(confirmPwd, mViewConfirmPwd);
    }

    private void changeFocus(EditText editText, View view) {
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // parseColor reads the focused value as #RRGGBB and the unfocused one as
                // #AARRGGBB. setOnFocusChangeListener replaces any focus listener set earlier on
                // the same field.
                view.setBackgroundColor(Color.parseColor(hasFocus ? "#0B3082" : "#FFEBECED"));
            }
        });
    }


}
