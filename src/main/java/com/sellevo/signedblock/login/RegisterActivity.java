/*
 * Collects phone, password and an optional invite code, checks them locally in next(), and on
 * success moves to AuthCodeActivity with all three values. An empty invite code moves on at once.
 * A non-empty one is first encrypted on a pool thread; the request is then subscribed from the
 * main thread, and the next screen opens only on a successful reply.
 */
package com.sellevo.signedblock.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.body.GlobalBody;
import com.sellevo.signedblock.body.InviteCodeBody;
import com.sellevo.signedblock.login.text_watcher.PasswordTextWatcher;
import com.sellevo.signedblock.login.text_watcher.PhoneTextWatcher;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.network.RxManager;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.network.ThreadPoolManager;
import com.sellevo.signedblock.presenter.RegisterPresenter;
import com.sellevo.signedblock.utils.CustomEncryptUtil;
import com.sellevo.signedblock.utils.NumberAndLetterUtil;
import com.sellevo.signedblock.utils.StatusBarUtil;

/**
 * Registration, step 1: phone, password and an optional invite code (checked by the server).
 * Step 2 (SMS code and the register call) is AuthCodeActivity.
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener {

    EditText mEtPhoneNumber;
    EditText mEtPassword;
    EditText mEtInviteCode;
    ImageView mClearPhoneNumber;
    ImageView mClearPassword;
    TextView mNotice;
    Button mNextButton;

    /**
     * The int is kept as the "type" extra; the only caller passes 0 (an ordinary account), and
     * the register request itself carries no type.
     */
    public static void open(Context context, int type) {
        Intent intent = new Intent(context, RegisterActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_register;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBaseIvBack.setImageResource(R.mipmap.back_blue);
        mBaseToolbar.setBackgroundColor(Color.WHITE);
        StatusBarUtil.setAndroidNativeLightStatusBar(this, true);
        mEtPhoneNumber = findViewById(R.id.et_register_phone_number);
        mEtPassword = findViewById(R.id.et_register_password);
        mEtInviteCode = findViewById(R.id.et_register_invite_code);
        mClearPhoneNumber = findViewById(R.id.iv_register_clear_phone_number);
        mClearPassword = findViewById(R.id.iv_register_clear_password);
        mNotice = findViewById(R.id.tv_register_notice);
        mNextButton = findViewById(R.id.btn_register_next);
    }

    /**
     * Nothing to load: the form starts empty and no extra is read here.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {
        mEtPhoneNumber.addTextChangedListener(new PhoneTextWatcher(mEtPassword, mNextButton, mClearPhoneNumber));
        mEtPassword.addTextChangedListener(new PasswordTextWatcher(mEtPhoneNumber, mNextButton, mClearPassword));
        // The presenter is used only to set up the focus lines and is not kept.
        new RegisterPresenter().focusLine(mEtPhoneNumber, mEtPassword,
                findViewById(R.id.view_register_phone_number), findViewById(R.id.view_register_password));
        // One listener serves all four views, so each id needs a matching case in onClick.
        for (int id : new int[]{R.id.iv_register_clear_phone_number, R.id.iv_register_clear_password,
                R.id.btn_register_next, R.id.tv_register_to_login}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_register_clear_phone_number:
                mEtPhoneNumber.setText("");
                break;
            case R.id.iv_register_clear_password:
                mEtPassword.setText("");
                break;
            case R.id.btn_register_next:
                next();
                break;
            case R.id.tv_register_to_login:
                // Closing returns to whatever screen opened registration.
                finish();
                break;
            default:
        }
    }

    private void next() {
        // All three inputs are trimmed, so a field of only spaces counts as empty.
        String phone = mEtPhoneNumber.getText().toString().trim();
        String password = mEtPassword.getText().toString().trim();
        String inviteCode = mEtInviteCode.getText().toString().trim();
        // Empty input is ignored without a notice, as on the login screen.
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(password)) {
            return;
        }
        if (!RegexUtils.isMobileExact(phone)) {
            showNotice(R.string.phone_no_specification);
            return;
        }
        // Length is checked first: "abc1234" fails with 7 characters, while "abc12345" reaches the
        // letter-and-digit check.
        if (password.length() < 8 || !NumberAndLetterUtil.isLetterDigit(password)) {
            showNotice(R.string.password_minimum_eight_digits_letter);
            return;
        }
        // A notice left over from an earlier attempt is cleared once the local checks pass.
        mNotice.setVisibility(View.GONE);
        if (TextUtils.isEmpty(inviteCode)) {
            // The empty invite code is passed on as it is.
            AuthCodeActivity.open(this, phone, password, inviteCode);
            return;
        }
        // A given invite code must be valid before the SMS step.
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            // Encryption runs on the single-thread pool, away from the main thread.
            GlobalBody body = CustomEncryptUtil.customEncrypt(new InviteCodeBody(inviteCode));
            // Back on the main thread, since the request and its callbacks are tied to this
            // activity.
            ThreadUtils.runOnUiThread(() -> {
                // The screen may have closed during encryption; then no request is sent.
                if (isDestroyed()) {
                    return;
                }
                RxManager.getMethod().inviteCode(body).compose(RxUtil.schedulers(this))
                        .subscribe(new RxCallback<Object>(this) {
                            @Override
                            public void onStart() {
                                super.onStart();
                                // The progress indicator is raised as soon as the request starts.
                                setShowProgress(true);
                            }

                            @Override
                            public void onSuccess(Object entity, String msg) {
                                // Only a successful reply moves on; failures go to RxCallback's
                                // own handling, and the form stays open for another try.
                                AuthCodeActivity.open(RegisterActivity.this, phone, password, inviteCode);
                            }
                        });
            });
        });
    }

    private void showNotice(int resId) {
        // The notice stays visible until a later next() passes the local checks and hides it.
        mNotice.setVisibility(View.VISIBLE);
        mNotice.setText(resId);
    }
}
