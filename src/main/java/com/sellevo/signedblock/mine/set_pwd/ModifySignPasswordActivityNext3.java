/*
 * A confirmation screen that asks the user to type again the new password received as "set_pwd"
 * and submits it only on an exact match. For "transaction" it calls updatePayPwd with three
 * encrypted values: set_pwd, the repeated entry and old_pwd. Any other type sends the user id and
 * the encrypted new password to setOrUpdatePwd. Either success opens SetOrUpdatePwdSuccessActivity
 * with type and authCode. Submission takes the same pool-then-UI-thread path as the previous step
 * and is skipped if the screen is destroyed.
 */
package com.sellevo.signedblock.mine.set_pwd;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.ThreadUtils;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.body.GlobalBody;
import com.sellevo.signedblock.body.PwdBody;
import com.sellevo.signedblock.body.UpdatePayPwdBody;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.network.RxManager;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.network.ThreadPoolManager;
import com.sellevo.signedblock.network.UserManager;
import com.sellevo.signedblock.utils.CustomEncryptUtil;
import com.sellevo.signedblock.utils.EscyEncryptUtils;
import com.sellevo.signedblock.utils.StatusBarUtil;
import com.sellevo.signedblock.widget.OnPasswordInputFinish;
import com.sellevo.signedblock.widget.PasswordViewLayout;

/**
 * 确认新密码并修改密码
 */
public class ModifySignPasswordActivityNext3 extends BaseActivity {


    /**
     * The new password from the previous step; the entry here must equal it.
     */
    private String setPwd = null;

    /**
     * The current transaction password, set only when the previous step sends "old_pwd". Otherwise
     * it stays null, and only the transaction request uses it.
     */
    private String oldPwd = null;

    /**
     * "transaction" selects the prompt text and the updatePayPwd request. Other values use the
     * sign-password request.
     */
    String mType= "sign";

    /**
     * Not sent to the server here, only passed on to the success screen.
     */
    String authCode = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PasswordViewLayout pwdView = (PasswordViewLayout) findViewById(R.id.pwd_view);
        pwdView.getTitleView().setText(getText(R.string.change_password));
        if (mType.equals("transaction")) {
            pwdView.getContentView().setText(getString(R.string.please_input_new_transaction_password_again));
        } else {
            pwdView.getContentView().setText(getString(R.string.please_input_new_sign_password_again));
        }
        pwdView.setOnFinishInput(new OnPasswordInputFinish() {
            @Override
            public void inputFinish() {
                String inputPwd = pwdView.getStrPassword();
                // A mismatch shows a toast and leaves the input open for another try. Nothing is
                // sent.
                if (!setPwd.equals(inputPwd)) {
                    ToastUtils.showShort(getString(R.string.The_passwords_is_wrong_please_input_again));
                    return;
                }
                // At this point inputPwd equals setPwd, so on the transaction path the first two
                // encrypted fields are identical.
                setOrUpdatePwd(inputPwd);
            }
        });


    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBaseToolbar.setBackgroundColor(Color.parseColor("#FFFFFF"));
        StatusBarUtil.setAndroidNativeLightStatusBar(this, true);
        //退出按钮状态
        mBaseIvBack.setImageResource(R.mipmap.pwd_back);
    }

    @Override
    protected void initData() {
        Intent intent = mActivity.getIntent();
        setPwd = intent.getStringExtra("set_pwd");
        oldPwd = intent.getStringExtra("old_pwd");
        mType = intent.getStringExtra("type");
        authCode = intent.getStringExtra("authCode");
    }

    @Override
    protected void initEvent() {
        mBaseIvBack.setOnClickListener(view -> finish());
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_modify_sign_pwd;
    }

    /**
     * 设置或修改密码
     * @param newPwd    新密码
     */
    public void setOrUpdatePwd(String newPwd) {
        // Posting back to the UI thread keeps the destroyed-screen check, the request and
        // startActivity on the main thread.
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            ThreadUtils.runOnUiThread(() -> {
                Activity mContext = (Activity) this.mContext;
                if (mContext == null || mContext.isDestroyed()) {
                    return;
                } else if (mType.equals("transaction")) {
                    // Fields in order: version "1.0", encrypted new password, encrypted repeated
                    // password, and encrypted old password. Each is prefixed with the user's
                    // mobile number before encryption.
                    UpdatePayPwdBody payPwdBody = new UpdatePayPwdBody( "1.0",
                            EscyEncryptUtils.initEncryption(UserManager.getInstance().getUser().getUserMobile() + setPwd),
                            EscyEncryptUtils.initEncryption(UserManager.getInstance().getUser().getUserMobile() + newPwd),
                            EscyEncryptUtils.initEncryption(UserManager.getInstance().getUser().getUserMobile() + oldPwd));   //修改交易密码
                    GlobalBody globalBody = CustomEncryptUtil.customEncrypt(payPwdBody);
                    RxManager.getMethod().updatePayPwd(globalBody).compose(RxUtil.schedulers(mActivity)).subscribe(new RxCallback<Object>(mActivity) {
                        @Override
                        public void onSuccess(Object o, String msg) {
                            Intent intent = new Intent(mContext, SetOrUpdatePwdSuccessActivity.class);
                            intent.putExtra("type", mType);
                            intent.putExtra("authCode", authCode);
                            mContext.startActivity(intent);
                        }
                    });
                } else {
                    // The sign request sends only the user id and the encrypted
                    // mobile-plus-new-password string.
                    PwdBody pwdBody = new PwdBody(UserManager.getInstance().getUserId(),EscyEncryptUtils.initEncryption(UserManager.getInstance().getUser().getUserMobile() + newPwd) );
                    GlobalBody globalBody = CustomEncryptUtil.customEncrypt(pwdBody);
                    RxManager.getMethod().setOrUpdatePwd(globalBody).compose(RxUtil.schedulers(mActivity)).subscribe(new RxCallback<Object>(mActivity) {
                        @Override
                        public void onSuccess(Object data, String msg) {
                            Intent intent = new Intent(mContext, SetOrUpdatePwdSuccessActivity.class);
                            intent.putExtra("type", mType);
                            intent.putExtra("authCode", authCode);
                            mContext.startActivity(intent);
                        }
                    });
                }

            });
        });
    }



}
