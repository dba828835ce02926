/*
 * Registration screen that requests a verification code for a phone number, then submits the
 * registration with that code. open packs the phone number, password and invite code into the
 * intent, and both network steps read them back from there. Each step builds and encrypts its body
 * on a single-thread pool, then switches to the UI thread to send it through RxManager, and drops
 * the request if the activity was destroyed meanwhile. A successful code request reveals the code
 * layout and starts a 60-second resend countdown; a successful registration opens the success
 * screen.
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

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.ThreadUtils;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.body.AuthCodeBody;
import com.sellevo.signedblock.body.GlobalBody;
import com.sellevo.signedblock.body.RegisterBody;
import com.sellevo.signedblock.login.text_watcher.AuthCodeTextWatcher;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.network.RxManager;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.network.ThreadPoolManager;
import com.sellevo.signedblock.utils.CustomEncryptUtil;
import com.sellevo.signedblock.utils.StatusBarUtil;
import com.sellevo.signedblock.utils.sm2util.SM3Digest;
import com.sellevo.signedblock.view.CustomCountDownTimer;

import org.bouncycastle.util.encoders.Hex;

/**
 * 验证码界面
 */
public class AuthCodeActivity extends BaseActivity {

    @BindView(R.id.cl_auth_code)
    ConstraintLayout mAuthCodeLayout;
    @BindView(R.id.tv_auth_code_phone_number)
    TextView mPhoneNumber;
    @BindView(R.id.tv_auth_code_time)
    TextView mTime;
    @BindView(R.id.iv_clear_auth_code)
    ImageView mClear;
    @BindView(R.id.et_auth_code)
    EditText mAuthCode;
    @BindView(R.id.tv_send_auth_code)
    TextView mSendAuthCode;
    @BindView(R.id.btn_auth_code_commit)
    Button mCommitButton;
    @BindView(R.id.view_auth_code_line)
    View mViewLine;

    CustomCountDownTimer mCustomCountDownTimer;

    /**
     * These extra keys must match the ones read in sendAuthCode and commit. The password is sent
     * as given and is also hashed at commit.
     */
    public static void open(Context context, String phoneNumber, String password,String inviteCode) {
        Intent intent = new Intent(context, AuthCodeActivity.class);
        intent.putExtra("phoneNumber", phoneNumber);
        intent.putExtra("password",password);
        intent.putExtra("inviteCode",inviteCode);
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_auth_code;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Restyles the toolbar inherited from BaseActivity for this white screen.
        mBaseIvBack.setImageResource(R.mipmap.back_blue);
        mBaseToolbar.setBackgroundColor(Color.WHITE);
        StatusBarUtil.setAndroidNativeLightStatusBar(this, true);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {
        mBaseIvBack.setOnClickListener(v -> finish());
        // The watcher is given the clear icon and the commit button so it can update them as the
        // code text changes.
        AuthCodeTextWatcher mTextWatcher = new AuthCodeTextWatcher(mClear, mCommitButton);
        mAuthCode.addTextChangedListener(mTextWatcher);
        // 焦点处理
        mAuthCode.setOnFocusChangeListener((view, b) -> {
            mViewLine.setBackgroundColor(Color.parseColor(b ? "#0B3082" : "#FFEBECED"));
        });
    }

    @OnClick({R.id.iv_clear_auth_code,
            R.id.tv_send_auth_code,
            R.id.btn_auth_code_commit})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_clear_auth_code: {
                mAuthCode.setText("");
                break;
            }
            case R.id.tv_send_auth_code: {
                sendAuthCode();
                break;
            }
            case R.id.btn_auth_code_commit: {
                commit();
                break;
            }
        }
    }

    private void sendAuthCode() {
        // Encryption runs on the pool thread, and the network call starts back on the UI thread.
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            String phoneNumber = getIntent().getStringExtra("phoneNumber");
            // The version string and 0 are fixed request values; the phone number comes from the
            // extra set by open.
            AuthCodeBody authCodeBody = new AuthCodeBody("1.0", phoneNumber, 0);
            GlobalBody body = CustomEncryptUtil.customEncrypt(authCodeBody);
            ThreadUtils.runOnUiThread(() -> {
                // The activity may be destroyed while encryption runs, and in that case no request
                // is sent.
                if (mActivity == null || mActivity.isDestroyed()) {
                    return;
                }
                RxManager.getMethod().authCode(body).compose(RxUtil.schedulers(this))
                        .subscribe(new RxCallback<Object>(this) {
                            @Override
                            public void onStart() {
                                super.onStart();
                                // Turns on the callback's progress display for this request.
                                setShowProgress(true);
                            }

                            @Override
                            public void onSuccess(Object entity, String result) {
                                // Switches the send button to its sent look and reveals the code
                                // layout.
                                mSendAuthCode.setBackgroundResource(R.drawable.auth_code_sended_shape);
                                mSendAuthCode.setTextColor(Color.parseColor("#FF979899"));
                                mAuthCodeLayout.setVisibility(View.VISIBLE);
                                String str = getIntent().getStringExtra("phoneNumber");
                                // Splits the number 3-4-4 and needs at least 11 characters, so
                                // 12345678901 shows as 123 4567 8901.
                                String s = str.substring(0, 3);
                                String s1 = str.substring(3, 7);
                                String s2 = str.substring(7, 11);
                                mPhoneNumber.setText(s + " " + s1 + " " + s2);

                                // Counts down 60 seconds in 1-second ticks, driving the time label
                                // and the send button.
                                mCustomCountDownTimer = new CustomCountDownTimer(60 * 1000, 1000,
                                        AuthCodeActivity.this, mTime, mSendAuthCode);
                                mCustomCountDownTimer.start();
                            }
                        });
            });

        });

    }

    private void commit() {
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            // An empty or blank code ends the submit quietly, with no request sent.
            String authCode = mAuthCode.getText().toString().trim();
            if (TextUtils.isEmpty(authCode)) {
                return;
            }
            String phoneNumber = getIntent().getStringExtra("phoneNumber");
            String password = getIntent().getStringExtra("password");
            // SM3 produces a 32-byte digest, so md fits it exactly. Hex encoding turns it into a
            // 64-character string sent alongside the plain password.
            byte[] md = new byte[32];
            // The hash input is the phone number followed directly by the password, encoded with
            // the platform default charset.
            byte[] msg1 = (phoneNumber + password).getBytes();
            SM3Digest sm3 = new SM3Digest();
            sm3.update(msg1, 0, msg1.length);
            sm3.doFinal(md, 0);
            String mm = new String(Hex.encode(md));
            String inviteCode = getIntent().getStringExtra("inviteCode");
            // The version string and 15 are fixed values passed as given.
            RegisterBody registerBody = new RegisterBody("1.0",
                    phoneNumber, mm, password, authCode,inviteCode,15);
            GlobalBody body = CustomEncryptUtil.customEncrypt(registerBody);
            ThreadUtils.runOnUiThread(() -> {
                if (isDestroyed()) {
                    return;
                }
                RxManager.getMethod().register(body).compose(RxUtil.schedulers(this))
                        .subscribe(new RxCallback<Object>(this) {
                            @Override
                            public void onStart() {
                                super.onStart();
                                setShowProgress(true);
                            }

                            @Override
                            public void onSuccess(Object entity, String result) {
                                // On success this opens the success screen with the phone number;
                                // this activity does not finish itself here.
                                RegisterSuccessActivity.open(AuthCodeActivity.this, phoneNumber);
                            }
                        });
            });

        });

    }
}
