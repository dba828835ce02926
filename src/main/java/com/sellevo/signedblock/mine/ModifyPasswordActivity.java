/*
 * Screen for changing the login password, with three password fields, each with a clear icon and a
 * show/hide icon, plus a submit button. initEvent attaches a text watcher to each field, and click
 * dispatches all seven tappable views by id. On submit, the trimmed inputs are checked, then on a
 * single-thread pool each password is hashed with SM3 together with the user's mobile number and
 * the request body is encrypted. The request is then posted from the UI thread. A successful reply
 * shows a toast and logs the user out.
 */
package com.sellevo.signedblock.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.ThreadUtils;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.bean.setting.NewPasswordBody;
import com.sellevo.signedblock.body.GlobalBody;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.network.RxManager;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.network.ThreadPoolManager;
import com.sellevo.signedblock.network.UserManager;
import com.sellevo.signedblock.utils.CustomEncryptUtil;
import com.sellevo.signedblock.utils.NumberAndLetterUtil;
import com.sellevo.signedblock.utils.YqlIntentUtils;
import com.sellevo.signedblock.utils.sm2util.SM3Digest;
import com.sellevo.signedblock.view.ModifyPasswordTextWatcher;

import org.bouncycastle.util.encoders.Hex;

/**
 * 修改密码
 *
 */
public class ModifyPasswordActivity extends BaseActivity {

    @BindView(R.id.et_modify_old_password)
    EditText mOldPassword; // 旧密码
    @BindView(R.id.et_modify_new_password)
    EditText mNewPassword; // 新密码
    @BindView(R.id.et_modify_confirm_new_password)
    EditText mConfirmPassword; // 确认新密码
    @BindView(R.id.btn_modify_password)
    Button mButton; // 提交按钮

    @BindView(R.id.iv_modify_clear_old_password)
    ImageView mClearOldPassword;
    @BindView(R.id.iv_modify_clear_new_password)
    ImageView mClearNewPassword;
    @BindView(R.id.iv_modify_clear_confirm_new_password)
    ImageView mClearConfirmPassword;

    @BindView(R.id.iv_modify_old_password_status) // 旧密码显示
    ImageView mOldPasswordStatus;
    /**
     * True while the old password is shown as plain text. oldPasswordStatus flips it, and the
     * starting false means the first tap reveals the text.
     */
    private boolean oldPasswordStatus = false;

    @BindView(R.id.iv_modify_new_password_status) // 新密码显示
    ImageView mNewPasswordStatus;
    private boolean newPasswordStatus = false;

    @BindView(R.id.iv_modify_confirm_password_status) // 确认新密码显示
    ImageView mConfirmPasswordStatus;
    private boolean confirmPasswordStatus = false;

    /**
     * Starts this screen with an explicit intent that carries no extras.
     */
    public static void open(Context context) {
        context.startActivity(new Intent(context, ModifyPasswordActivity.class));
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBaseTvTitle.setText(getString(R.string.change_login_pwd));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {
        // Back simply finishes the activity; nothing typed is kept.
        mBaseIvBack.setOnClickListener(view -> finish()); // 返回按钮

        // Each field gets its own watcher instance. Every watcher receives all three fields and
        // the submit button, and only its own clear icon, which is the last argument.
        mOldPassword.addTextChangedListener(new ModifyPasswordTextWatcher(mButton, mOldPassword, mNewPassword, mConfirmPassword, mClearOldPassword));
        mNewPassword.addTextChangedListener(new ModifyPasswordTextWatcher(mButton, mOldPassword, mNewPassword, mConfirmPassword, mClearNewPassword));
        mConfirmPassword.addTextChangedListener(new ModifyPasswordTextWatcher(mButton, mOldPassword, mNewPassword, mConfirmPassword, mClearConfirmPassword));
    }

    @OnClick({R.id.btn_modify_password, R.id.iv_modify_clear_old_password, R.id.iv_modify_clear_new_password, R.id.iv_modify_clear_confirm_new_password, R.id.iv_modify_old_password_status, R.id.iv_modify_new_password_status, R.id.iv_modify_confirm_password_status})
    public void click(View view) {
        // Chooses the action by view id. Only the seven ids in the annotation reach this method,
        // so every case here is covered.
        switch (view.getId()) {
            case R.id.btn_modify_password: // 提交按钮
                modifyPaddword();
                break;
            case R.id.iv_modify_clear_old_password: // 旧密码清除按钮
                mOldPassword.setText("");
                break;
            case R.id.iv_modify_clear_new_password: // 新密码清除按钮
                mNewPassword.setText("");
                break;
            case R.id.iv_modify_clear_confirm_new_password: // 确认新密码清除按钮
                mConfirmPassword.setText("");
                break;
            case R.id.iv_modify_old_password_status: // 旧密码是否显示按钮
                oldPasswordStatus();
                break;
            case R.id.iv_modify_new_password_status: // 新密码是否显示按钮
                newPasswordStatus();
                break;
            case R.id.iv_modify_confirm_password_status: // 确认新密码是否显示按钮
                confirmPasswordStatus();
                break;
        }
    }

    /**
     * 修改密码网络请求
     */
    private void modifyPaddword() {
        // Inputs are trimmed, so leading or trailing spaces never count toward the length check
        // and are never hashed.
        String oldPassword = mOldPassword.getText().toString().trim();
        String newPassword = mNewPassword.getText().toString().trim();
        String confirmNewPassword = mConfirmPassword.getText().toString().trim();

        // If any field is empty, the submit ends silently with no toast.
        if (TextUtils.isEmpty(oldPassword) ||
                TextUtils.isEmpty(newPassword) ||
                TextUtils.isEmpty(confirmNewPassword)) {
            return;
        }

        // All three values, the old password included, must be at least eight characters long and
        // pass isLetterDigit. For example, "abc1234" has seven characters and is rejected here,
        // before any hashing.
        if (oldPassword.length() < 8 || !NumberAndLetterUtil.isLetterDigit(oldPassword)
                || newPassword.length() < 8 || !NumberAndLetterUtil.isLetterDigit(newPassword)
                || confirmNewPassword.length() < 8 || !NumberAndLetterUtil.isLetterDigit(confirmNewPassword)) {
            ToastUtils.showShort(getString(R.string.password_minimum_eight_digits_letter_special_character));
            return;
        }


        // The values were already trimmed, so "abc12345" and "abc12345 " count as the same
        // password here.
        if (!newPassword.equals(confirmNewPassword)) {
            ToastUtils.showShort("两次密码不一致");
            return;
        }

        // Hashing and encryption run on the shared single-thread pool, off the main thread; the
        // network call is started back on the UI thread further down.
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {

            // The mobile number is put in front of each password before hashing, so the same
            // password gives different digests for different accounts.
            String userName = UserManager.getInstance().getUser().getUserMobile();

            // 新密码
            byte[] newPasswordBytes = (userName + newPassword).getBytes();
            // SM3 gives a 256-bit digest, so 32 bytes are reserved, and Hex.encode turns them into
            // a 64-character lowercase hex string.
            byte[] newPasswordSM3 = new byte[32];
            SM3Digest newDigest = new SM3Digest();
            newDigest.update(newPasswordBytes, 0, newPasswordBytes.length);
            newDigest.doFinal(newPasswordSM3, 0);
            String newSm3Password = new String(Hex.encode(newPasswordSM3));

            // 原密码
            byte[] originPasswordBytes = (userName + oldPassword).getBytes();
            byte[] originPasswordSM3 = new byte[32];
            SM3Digest originDigest = new SM3Digest();
            originDigest.update(originPasswordBytes, 0, originPasswordBytes.length);
            originDigest.doFinal(originPasswordSM3, 0);
            String originSm3Password = new String(Hex.encode(originPasswordSM3));

            // The arguments are, in order: "1.0", 2, the mobile number, the new digest, the old
            // digest and the new password as typed.
            NewPasswordBody newPasswordBody = new NewPasswordBody("1.0", 2, userName, newSm3Password, originSm3Password, newPassword);

            // The request carries this encrypted wrapper, not newPasswordBody itself.
            GlobalBody globalBody = CustomEncryptUtil.customEncrypt(newPasswordBody);

            ThreadUtils.runOnUiThread(() -> {
                // The activity may have been closed while the pool thread was hashing; in that
                // case no request is sent.
                if (mActivity != null && !mActivity.isDestroyed()){
                    RxManager.getMethod()
                            .newPassword(globalBody)
                            .compose(RxUtil.schedulers(this))
                            .subscribe(new RxCallback<Object>(this) {
                                @Override
                                public void onStart() {
                                    super.onStart();
                                    // Turns on the callback's progress display after the base
                                    // onStart has run.
                                    this.setShowProgress(true);
                                }

                                @Override
                                public void onSuccess(Object data, String message) {
                                    // Only onSuccess is overridden; a failure is left to
                                    // RxCallback's own handling, and the user stays on this
                                    // screen.
                                    ToastUtils.showShort("密码修改成功");
                                    // 退回登录页面
                                    YqlIntentUtils.loginOut(ModifyPasswordActivity.this);
                                }
                            });
                }
            });

        });
    }

    /**
     * 确认新密码是否显示
     */
    private void confirmPasswordStatus() {
        // Switches between masked text (TEXT with the PASSWORD variation) and plain TEXT, and
        // swaps the eye icon to match. The flag records which state is now current.
        if (confirmPasswordStatus) {
            mConfirmPasswordStatus.setImageResource(R.mipmap.password_hide);
            mConfirmPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            confirmPasswordStatus = false;
        } else {
            mConfirmPasswordStatus.setImageResource(R.mipmap.password_show);
            mConfirmPassword.setInputType(InputType.TYPE_CLASS_TEXT);
            confirmPasswordStatus = true;
        }
        // Puts the cursor at the length of the trimmed text. With trailing spaces, the cursor
        // lands before them.
        mConfirmPassword.setSelection(mConfirmPassword.getText().toString().trim().length());
    }

    /**
     * 新密码是否显示
     */
    private void newPasswordStatus() {
        // The same toggle as confirmPasswordStatus, applied to the new-password field and its own
        // flag.
        if (newPasswordStatus) {
            mNewPasswordStatus.setImageResource(R.mipmap.password_hide);
            mNewPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            newPasswordStatus = false;
        } else {
            mNewPasswordStatus.setImageResource(R.mipmap.password_show);
            mNewPassword.setInputType(InputType.TYPE_CLASS_TEXT);
            newPasswordStatus = true;
        }
        mNewPassword.setSelection(mNewPassword.getText().toString().trim().length());
    }

    /**
     * 旧密码是否显示
     */
    private void oldPasswordStatus() {
        // The same toggle again, for the old-password field and oldPasswordStatus.
        if (oldPasswordStatus) {
            mOldPasswordStatus.setImageResource(R.mipmap.password_hide);
            mOldPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            oldPasswordStatus = false;
        } else {
            mOldPasswordStatus.setImageResource(R.mipmap.password_show);
            mOldPassword.setInputType(InputType.TYPE_CLASS_TEXT);
            oldPasswordStatus = true;
        }
        mOldPassword.setSelection(mOldPassword.getText().toString().trim().length());
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_modify_password;
    }

}
