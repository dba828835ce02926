/*
 * A two-step password entry screen that behaves differently depending on two intent extras. "type"
 * chooses between the transaction-password endpoints ("transaction") and the sign-password
 * endpoints (anything else). "check_pwd_code" chooses which title and prompt onCreate shows and
 * which mode its input-finish listener passes to setOrUpdatePwd. Mode 0 makes the entry match the
 * password from the previous screen. Modes 1 and 2 accept the entry as it is. setOrUpdatePwd
 * either sends a CustomEncryptUtil-wrapped request and opens SetOrUpdatePwdSuccessActivity when it
 * succeeds, or forwards the entry to ModifySignPasswordActivityNext3 for confirmation. Each
 * password is passed through EscyEncryptUtils.initEncryption with the user's mobile number
 * prefixed.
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
import com.sellevo.signedblock.body.setting.PayPwdBody;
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
 * 设置或修改密码
 */
public class ModifySignPasswordActivityNext2 extends BaseActivity {

    /**
     * "transaction" routes to payPwd, restPayPwd or the pay-password confirm step. Any other value
     * follows the sign-password path. initData replaces the default with the "type" extra.
     */
    String mType= "sign";

    /**
     * Forwarded unchanged to every next screen, and sent as the last field of PayPwdBody.
     */
    String authCode = "";
    /**
     * 0 means confirm and set, 2 means set a new transaction password, and any other value means
     * enter a new password for a change (mode 1). It is read from the "check_pwd_code" extra and
     * sent on to the confirm screen.
     */
    private int check_pwd_code = 0 ;
    /**
     * The password entered on the previous screen. In mode 0 the new entry must equal it. On the
     * transaction path it fills the first encrypted field of PayPwdBody, and mode 1 forwards it as
     * "old_pwd".
     */
    private String setPwd = null ;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        PasswordViewLayout pwdView = (PasswordViewLayout) findViewById(R.id.pwd_view);

        // These branches read check_pwd_code and mType, which only initData sets from the intent.
        // Otherwise the defaults 0 and "sign" apply.
        if (check_pwd_code == 0) {
            if (mType.equals("transaction")) {
                pwdView.getTitleView().setText(getString(R.string.set_transaction_pwd));
            } else {
                pwdView.getTitleView().setText(getString(R.string.set_sign_pwd));
            }
            pwdView.getContentView().setText(getString(R.string.please_set_password_again));
            pwdView.setOnFinishInput(new OnPasswordInputFinish() {
                @Override
                public void inputFinish() {
                    String inputPwd = pwdView.getStrPassword();
                    // With set_pwd "123456", typing "123456" moves on to setOrUpdatePwd(…, 0).
                    // Typing "123457" only shows the mismatch toast, so the user can type again.
                    if (!setPwd.equals(inputPwd)) {
                        ToastUtils.showShort(getString(R.string.The_passwords_is_wrong_please_input_again));
                        return;
                    }
                    setOrUpdatePwd(pwdView, 0);
                }
            });
        } else if (check_pwd_code == 2) {
            pwdView.getTitleView().setText(getString(R.string.set_new_transaction_pwd));
            pwdView.getContentView().setText(getString(R.string.please_input_new_transaction_password_again));

            pwdView.setOnFinishInput(new OnPasswordInputFinish() {
                @Override
                public void inputFinish() {
                    // There is no match check in this mode. The entry goes straight to restPayPwd
                    // as the second encrypted field, and set_pwd fills the first.
                    setOrUpdatePwd(pwdView, 2);

                }
            });
        } else {
            // Every check_pwd_code other than 0 and 2, for example 1 or 5, lands here and uses
            // mode 1.
            pwdView.getTitleView().setText(getString(R.string.change_password));
            if (mType.equals("transaction")) {
                pwdView.getContentView().setText(getString(R.string.please_input_new_transaction_password));
            } else {
                pwdView.getContentView().setText(getString(R.string.please_input_new_sign_password));
            }

            pwdView.setOnFinishInput(new OnPasswordInputFinish() {
                @Override
                public void inputFinish() {
                    setOrUpdatePwd(pwdView, 1);
                }
            });
        }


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
        mType = intent.getStringExtra("type");
        check_pwd_code = intent.getIntExtra("check_pwd_code",0) ;
        setPwd = intent.getStringExtra("set_pwd") ;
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
     *
     * @param pwd  密码输入控件
     * @param type 0-设置密码  1- 修改密码  2-设置新交易密码
     */
    public void setOrUpdatePwd(PasswordViewLayout pwd, int type) {
        // The task goes to the single-thread pool but at once posts itself back to the UI thread.
        // All the view reads, network subscriptions and startActivity calls below therefore run on
        // the main thread, in the order they were submitted.
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            ThreadUtils.runOnUiThread(() -> {
                Activity mContext = (Activity) this.mContext;
                // If the screen has been destroyed before the posted work runs, nothing is sent
                // and no screen is opened.
                if (mContext == null || mContext.isDestroyed()) {
                    return;
                } else if (mType.equals("transaction")) {
                    String mTransactionPwd = pwd.getStrPassword();
                    // The body is built before the switch, so mode 1 also builds and encrypts one
                    // without sending it. In mode 0 setPwd already equals the entry, so the two
                    // encrypted fields are identical.
                    PayPwdBody payPwdBody = new PayPwdBody("1.0",
                            EscyEncryptUtils.initEncryption(UserManager.getInstance().getUser().getUserMobile() + setPwd),
                            EscyEncryptUtils.initEncryption(UserManager.getInstance().getUser().getUserMobile() + mTransactionPwd),
                            authCode);
                    GlobalBody globalBody = CustomEncryptUtil.customEncrypt(payPwdBody);
                    switch (type) {
                        case 0: //设置交易密码
                            // Only success is handled here: it opens the success screen with type
                            // and authCode. Failure handling is left to RxCallback.
                            RxManager.getMethod().payPwd(globalBody).compose(RxUtil.schedulers(mActivity)).subscribe(new RxCallback<Object>(mActivity) {
                                @Override
                                public void onSuccess(Object o, String msg) {
                                    Intent intent = new Intent(mContext, SetOrUpdatePwdSuccessActivity.class);
                                    intent.putExtra("type", mType);
                                    intent.putExtra("authCode", authCode);

                                    mContext.startActivity(intent);
                                }
                            });
                            break;
                        case 1: // 跳转确认新密码
                            // Mode 1 makes no request. The previous password goes out as old_pwd
                            // and the new entry as set_pwd, so the confirm screen can send old,
                            // new and repeated passwords together.
                            Intent intent = new Intent(mContext, ModifySignPasswordActivityNext3.class);
                            intent.putExtra("type", mType);
                            intent.putExtra("authCode", authCode);
                            intent.putExtra("old_pwd", setPwd);
                            intent.putExtra("set_pwd", pwd.getStrPassword());
                            intent.putExtra("check_pwd_code", check_pwd_code);
                            mContext.startActivity(intent);
                            break;
                        case 2:  //重置交易密码
                            RxManager.getMethod().restPayPwd(globalBody).compose(RxUtil.schedulers(mActivity)).subscribe(new RxCallback<Object>(mActivity) {
                                @Override
                                public void onSuccess(Object o, String msg) {
                                    Intent intent = new Intent(mContext, SetOrUpdatePwdSuccessActivity.class);
                                    intent.putExtra("type", mType);
                                    intent.putExtra("authCode", authCode);
                                    mContext.startActivity(intent);
                                }
                            });
                            break;
                        default:
                            break;
                    }

                } else {
                    // On the sign path only type 1 is singled out. Modes 0 and 2 both fall through
                    // to the same setOrUpdatePwd request.
                    String signPwd = pwd.getStrPassword();
                    if (type == 1) {
                        // No old_pwd is sent here, because the confirm screen's sign path reads
                        // only set_pwd.
                        Intent intent = new Intent(mContext, ModifySignPasswordActivityNext3.class);
                        intent.putExtra("type", mType);
                        intent.putExtra("authCode", authCode);
                        intent.putExtra("set_pwd", signPwd);
                        mContext.startActivity(intent);
                        return;
                    }

                    // The request carries the user id and the encrypted mobile-plus-entry string,
                    // with no old password.
                    String newPwd = EscyEncryptUtils.initEncryption(UserManager.getInstance().getUser().getUserMobile() + signPwd);
                    PwdBody pwdBody = new PwdBody(UserManager.getInstance().getUserId(), newPwd);
                    GlobalBody globalBody = CustomEncryptUtil.customEncrypt(pwdBody);
                    RxManager.getMethod().setOrUpdatePwd(globalBody).compose(RxUtil.schedulers(mActivity)).subscribe(new RxCallback<Object>(mActivity) {
                        @Override
                        public void onSuccess(Object data, String msg) {
                            // In the sign path type 1 moves to the confirm screen before any
                            // server call, so it does not reach this callback.
                            if (type == 1) {
                                Intent intent = new Intent(mContext, ModifySignPasswordActivityNext3.class);
                                intent.putExtra("type", mType);
                                intent.putExtra("authCode", authCode);
                                intent.putExtra("set_pwd", pwd.getStrPassword());
                                mContext.startActivity(intent);
                                return;
                            }
                            // Reached for modes 0 and 2 once the server accepts the new sign
                            // password.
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
