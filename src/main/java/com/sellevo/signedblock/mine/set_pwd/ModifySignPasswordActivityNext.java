/*
 * Shows a password keypad whose title and follow-up step depend on check_pwd_code and on whether
 * mType is "transaction". Code 0 sets a new password, code 2 sets a new transaction password, and
 * any other code first checks the current password with the server. Each path opens
 * ModifySignPasswordActivityNext2 with the type, the typed password as "set_pwd", the auth code
 * and a check code. The "backCode" extra decides whether the back icon and back key may close the
 * screen.
 */
package com.sellevo.signedblock.mine.set_pwd;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.ThreadUtils;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.body.CheckOutPayPwdBody;
import com.sellevo.signedblock.body.GlobalBody;
import com.sellevo.signedblock.body.PwdBody;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.network.RxManager;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.network.ThreadPoolManager;
import com.sellevo.signedblock.network.UserManager;
import com.sellevo.signedblock.utils.CustomEncryptUtil;
import com.sellevo.signedblock.utils.EscyEncryptUtils;
import com.sellevo.signedblock.utils.Logger;
import com.sellevo.signedblock.utils.StatusBarUtil;
import com.sellevo.signedblock.widget.OnPasswordInputFinish;
import com.sellevo.signedblock.widget.PasswordViewLayout;

public class ModifySignPasswordActivityNext extends BaseActivity {
    /**
     * Dereferenced in onCreate, back and dispatchKeyEvent, so the launching intent must carry a
     * "type" extra.
     */
    String mType = "";
    /**
     * Not used here; only forwarded to the next screen.
     */
    String authCode = "";
    int check_pwd_code = 0;
    private int backCode = 0;

    @Override
    protected int getLayout() {
        return R.layout.activity_modify_sign_pwd;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.e("UserManager.getInstance().getUserId():", "UserId = " + UserManager.getInstance().getUserId());
        Logger.e("UserManager.getInstance().getUserId():", "check_pwd_code = " + check_pwd_code);
        PasswordViewLayout pwdView = (PasswordViewLayout) findViewById(R.id.pwd_view);
        // The branches rely on initData having run inside super.onCreate; otherwise the defaults 0
        // and "" would always pick the set-new-password path.
        if (check_pwd_code == 0) {
            if (mType.equals("transaction")) {
                pwdView.getTitleView().setText(getString(R.string.set_transaction_pwd));
                pwdView.getContentView().setText(getString(R.string.set_transaction_pwd_title));
            } else {
                pwdView.getTitleView().setText(getString(R.string.set_sign_pwd));
                pwdView.getContentView().setText(getString(R.string.set_sign_pwd_title));
            }

            pwdView.setOnFinishInput(new OnPasswordInputFinish() {

                @Override
                public void inputFinish() {
                    Intent intent = new Intent(ModifySignPasswordActivityNext.this, ModifySignPasswordActivityNext2.class);
                    intent.putExtra("type", mType);
                    intent.putExtra("set_pwd", pwdView.getStrPassword());
                    intent.putExtra("authCode", authCode);
                    // This branch always forwards 0, so the next screen sees a first-time set.
                    intent.putExtra("check_pwd_code", 0);
                    startActivity(intent);

                }
            });
        } else if (check_pwd_code == 2) {
            pwdView.getTitleView().setText(getString(R.string.set_new_transaction_pwd));
            pwdView.getContentView().setText(getString(R.string.please_input_new_transaction_password));
            pwdView.setOnFinishInput(new OnPasswordInputFinish() {

                @Override
                public void inputFinish() {
                    Intent intent = new Intent(ModifySignPasswordActivityNext.this, ModifySignPasswordActivityNext2.class);
                    intent.putExtra("type", mType);
                    intent.putExtra("set_pwd", pwdView.getStrPassword());
                    intent.putExtra("authCode", authCode);
                    intent.putExtra("check_pwd_code", check_pwd_code);
                    startActivity(intent);

                }
            });
        } else {
            pwdView.getTitleView().setText(getString(R.string.change_password));
            if (mType.equals("transaction")) {
                pwdView.getContentView().setText(getString(R.string.please_enter_your_current_transaction_password));
            } else {
                pwdView.getContentView().setText(getString(R.string.please_enter_your_current_sign_password));
            }

            // For any code other than 0 or 2, such as 1, the typed value is the current password
            // and must pass a server check before moving on.
            pwdView.setOnFinishInput(new OnPasswordInputFinish() {

                @Override
                public void inputFinish() {
                    if (mType.equals("transaction")) {
                        checkOutTransactionPwd(pwdView);
                    } else {
                        checkOutSignPwd(pwdView);
                    }

                }
            });
        }

    }


    //验证旧的交易密码是否正确
    private void checkOutTransactionPwd(PasswordViewLayout pwdView) {
        // The pool task only posts the work back to the main thread, so the view reads and the
        // request setup run on the UI thread.
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() ->
                ThreadUtils.runOnUiThread(() -> {
                    // Skips the request if the screen is gone or destroyed by the time the posted
                    // task runs.
                    if (this.mContext == null) return;
                    if (((Activity) this.mContext).isDestroyed()) return;

                    String payPwd = pwdView.getStrPassword();


                    // The password is combined with the user's mobile number, passed through
                    // initEncryption, wrapped in CheckOutPayPwdBody, and the whole body is passed
                    // through customEncrypt.
                    GlobalBody body = CustomEncryptUtil.customEncrypt(new CheckOutPayPwdBody(EscyEncryptUtils.initEncryption(UserManager.getInstance().getUser().getUserMobile() + payPwd)));

                    RxManager.getMethod()
                            .checkOutPayPwd(body)
                            .compose(RxUtil.schedulers(mActivity))
                            .subscribe(new RxCallback<Object>(mActivity) {
                                @Override
                                public void onSuccess(Object result, String message) {
                                    Intent intent = new Intent(ModifySignPasswordActivityNext.this, ModifySignPasswordActivityNext2.class);
                                    intent.putExtra("type", mType);
                                    // The checked current password is what goes out as "set_pwd",
                                    // with the original check code, for example 1.
                                    intent.putExtra("set_pwd", pwdView.getStrPassword());
                                    intent.putExtra("authCode", authCode);
                                    intent.putExtra("check_pwd_code", ModifySignPasswordActivityNext.this.check_pwd_code);
                                    startActivity(intent);
                                }
                            });
                }));

    }

    //验证旧的签名密码是否正确
    public void checkOutSignPwd(PasswordViewLayout pwdView) {
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() ->
                ThreadUtils.runOnUiThread(() -> {
                    if (this.mContext == null) return;
                    if (((Activity) this.mContext).isDestroyed()) return;

                    String payPwd = pwdView.getStrPassword();

                    // Unlike the transaction check, this body also carries the user id alongside
                    // the encrypted mobile-plus-password value.
                    GlobalBody body = CustomEncryptUtil.customEncrypt(new PwdBody(
                            UserManager.getInstance().getUserId(),  EscyEncryptUtils.initEncryption(UserManager.getInstance().getUser().getUserMobile() + payPwd)));

                    RxManager.getMethod()
                            .checkOutSignPwd(body)
                            .compose(RxUtil.schedulers(mActivity))
                            .subscribe(new RxCallback<Object>(mActivity) {
                                @Override
                                public void onSuccess(Object result, String message) {
                                    Intent intent = new Intent(ModifySignPasswordActivityNext.this, ModifySignPasswordActivityNext2.class);
                                    intent.putExtra("type", mType);
                                    intent.putExtra("set_pwd", pwdView.getStrPassword());
                                    intent.putExtra("authCode", authCode);
                                    intent.putExtra("check_pwd_code", ModifySignPasswordActivityNext.this.check_pwd_code);
                                    startActivity(intent);
                                }
                            });
                }));

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBaseToolbar.setBackgroundColor(Color.parseColor("#FFFFFF"));
        StatusBarUtil.setAndroidNativeLightStatusBar(this, true);
        mBaseIvBack.setImageResource(R.mipmap.pwd_back);

    }

    @Override
    protected void initData() {
        Intent intent = mActivity.getIntent();
        mType = intent.getStringExtra("type");
        check_pwd_code = intent.getIntExtra("check_pwd_code", 0);
        backCode = intent.getIntExtra("backCode", 0);
        authCode = intent.getStringExtra("authCode");
    }

    @Override
    protected void initEvent() {
        back();
    }

    /**
     * When backCode is 1 the back icon cannot close the screen; it shows a toast with the
     * set-password hint for the current type.
     */
    private void back() {
        if(backCode != 1 ) {
            mBaseIvBack.setOnClickListener(view -> finish());
        }else{
            mBaseIvBack.setOnClickListener(view -> {
                if (mType.equals("transaction")) {
                    ToastUtils.showShort(getString(R.string.set_transaction_pwd_title));
                } else {
                    ToastUtils.showShort(getString(R.string.set_sign_pwd_title));
                }
            });
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Matches only the key code, not the action, so both the press and the release of back
        // reach this branch.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if(backCode != 1 ) {
                finish();
                // Closes the screen; returning false leaves the event unconsumed.
                return false;
            }else {
                if (mType.equals("transaction")) {
                    ToastUtils.showShort(getString(R.string.set_transaction_pwd_title));
                } else {
                    ToastUtils.showShort(getString(R.string.set_sign_pwd_title));
                }
                // Consuming the event keeps the system from closing the screen while leaving is
                // blocked.
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }
}
