/*
 * Runs the password login screen. initView binds the views, and it must come before initData and
 * initEvent, since both use those fields. initData reads the intent extras and asks the presenter
 * to run the version check. initEvent wires the listeners. The presenter answers through
 * setSmsCodeViewVisibility, which sets mLoginType, and login later passes mLoginType back to the
 * presenter to decide whether the SMS code is required. The countdown methods are the presenter's
 * way to swap the send link for remaining seconds and back.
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
import com.blankj.utilcode.util.Utils;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.base.BaseApplication;
import com.sellevo.signedblock.bean.common.VersionBean;
import com.sellevo.signedblock.login.text_watcher.PasswordTextWatcher;
import com.sellevo.signedblock.login.text_watcher.PhoneTextWatcher;
import com.sellevo.signedblock.presenter.LoginPresenter;
import com.sellevo.signedblock.utils.StatusBarUtil;
import com.sellevo.signedblock.utils.YqlUtils;

/**
 * Phone + password login. Logic lives in LoginPresenter; the SMS-code row is shown when the
 * version check asks for it (login type 1), otherwise the password alone is checked (type 0).
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Created together with the activity and handed this instance, before any view is bound.
     */
    private final LoginPresenter mPresenter = new LoginPresenter(this);

    EditText mEtPhoneNumber;
    EditText mEtPassword;
    EditText mEtSmsCode;
    ImageView mClearPhoneNumber;
    ImageView mClearPassword;
    TextView mNotice;
    TextView mTvSend;
    TextView mTvCountDown;
    Button mLoginButton;
    View mSmsCodeRow;
    View mViewPhoneNumber;
    View mViewPassword;
    View mViewSmsCode;

    /** 1: phone, password and SMS code; 0: phone and a password of at least 8 characters. */
    private int mLoginType = 0;
    /** Set when another app asked for the login; then the screen only closes after login. */
    private String mOtherAppIntoTag;

    /**
     * Starts a fresh task, so a logout or an expired session leaves nothing behind to go back to.
     * A null context (callback without activity) falls back to the application.
     */
    public static void open(Context context) {
        // A null phone number leaves the phone field empty on arrival.
        open(context, null);
    }

    static void open(Context context, String phoneNumber) {
        Context c = context != null ? context : Utils.getApp();
        Intent intent = new Intent(c, LoginActivity.class);
        // Read back in initData to prefill the phone field.
        intent.putExtra("phoneNumber", phoneNumber);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        c.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBaseToolbar.setBackgroundColor(Color.WHITE);
        StatusBarUtil.setAndroidNativeLightStatusBar(this, true);
        // No back arrow, in line with open(), which clears the task below this screen.
        mBaseIvBack.setVisibility(View.GONE);
        mEtPhoneNumber = findViewById(R.id.et_login_phone_number);
        mEtPassword = findViewById(R.id.et_login_password);
        mEtSmsCode = findViewById(R.id.et_login_sms_code);
        mClearPhoneNumber = findViewById(R.id.iv_login_clear_phone_number);
        mClearPassword = findViewById(R.id.iv_login_clear_password);
        mNotice = findViewById(R.id.tv_login_notice);
        mTvSend = findViewById(R.id.tv_login_send_sms_code);
        mTvCountDown = findViewById(R.id.tv_login_count_down);
        mLoginButton = findViewById(R.id.btn_login);
        mSmsCodeRow = findViewById(R.id.ll_login_sms_code);
        mViewPhoneNumber = findViewById(R.id.view_phone_number);
        mViewPassword = findViewById(R.id.view_password);
        mViewSmsCode = findViewById(R.id.view_sms_code);
        // The test-account picker is a debug aid only.
        findViewById(R.id.tv_login_test_account).setVisibility(BaseApplication.DEBUG ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initData() {
        // Null when the login was not requested by another app.
        mOtherAppIntoTag = getIntent().getStringExtra("otherAppIntoTag");
        String phone = getIntent().getStringExtra("phoneNumber");
        // A missing or empty extra keeps the field as the layout leaves it.
        if (!TextUtils.isEmpty(phone)) {
            mEtPhoneNumber.setText(phone);
        }
        // The answer arrives later through setSmsCodeViewVisibility; until then mLoginType stays 0
        // and the SMS row keeps its layout visibility.
        mPresenter.checkSmsCodeViewVisibility();
    }

    @Override
    protected void initEvent() {
        mEtPhoneNumber.addTextChangedListener(new PhoneTextWatcher(mEtPassword, mLoginButton, mClearPhoneNumber));
        mEtPassword.addTextChangedListener(new PasswordTextWatcher(mEtPhoneNumber, mLoginButton, mClearPassword));
        mPresenter.focusLine(mEtPhoneNumber, mEtPassword, mEtSmsCode, mViewPhoneNumber, mViewPassword, mViewSmsCode);
        // One listener serves all these views, so each id here needs a matching case in onClick.
        for (int id : new int[]{R.id.iv_login_clear_phone_number, R.id.iv_login_clear_password, R.id.btn_login,
                R.id.tv_login_send_sms_code, R.id.tv_sms_code_login, R.id.tv_register, R.id.tv_forgot_password,
                R.id.tv_login_test_account}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_login_clear_phone_number:
                mEtPhoneNumber.setText("");
                break;
            case R.id.iv_login_clear_password:
                mEtPassword.setText("");
                break;
            case R.id.btn_login:
                // The keyboard is hidden before the presenter checks and submits the form.
                YqlUtils.hideInputMethod(this);
                // mLoginType and mOtherAppIntoTag go along, so the presenter knows whether the SMS
                // code counts and what to do after success.
                mPresenter.login(mEtPhoneNumber, mEtPassword, mEtSmsCode, mNotice, mLoginType, mOtherAppIntoTag);
                break;
            case R.id.tv_login_send_sms_code: {
                // The number is checked here before any code is requested; an invalid one only
                // shows the notice and nothing is sent.
                String phone = mEtPhoneNumber.getText().toString().trim();
                if (!RegexUtils.isMobileExact(phone)) {
                    mNotice.setVisibility(View.VISIBLE);
                    mNotice.setText(R.string.phone_no_specification);
                    return;
                }
                mPresenter.sendAuthCode(phone);
                break;
            }
            case R.id.tv_sms_code_login:
                // Started without open()'s task flags, so going back returns to this screen.
                startActivity(new Intent(this, VerificationCodeLoginActivity.class));
                break;
            case R.id.tv_register:
                // 0 requests an ordinary account.
                RegisterActivity.open(this, 0);
                break;
            case R.id.tv_forgot_password:
                ForgotPasswordActivity.open(this, 0);
                break;
            case R.id.tv_login_test_account:
                mPresenter.showUserInfoDataPopView(this, mEtPhoneNumber, mEtPassword);
                break;
            default:
        }
    }

    /**
     * A build newer than the published version (still in review) logs in with the password alone;
     * published builds also ask for an SMS code.
     */
    public void setSmsCodeViewVisibility(VersionBean versionBean) {
        // Example: installed code 12 and published 11 gives 12 > 11, so type 0 and the row is
        // hidden; installed 11 and published 11 gives type 1, and the row is shown.
        mLoginType = YqlUtils.getVersionCode() > versionBean.getVersionNum() ? 0 : 1;
        mSmsCodeRow.setVisibility(mLoginType == 1 ? View.VISIBLE : View.GONE);
    }

    /** Swaps the send link for the countdown text; hideCountDownSecond swaps back. */
    public void setCountDownSecond(int second) {
        mTvCountDown.setVisibility(View.VISIBLE);
        mTvSend.setVisibility(View.GONE);
        // The seconds go into the string as text, e.g. 59 becomes "59" in the countdown format.
        mTvCountDown.setText(getString(R.string.count_down_second, second + ""));
    }

    public void hideCountDownSecond() {
        mTvCountDown.setVisibility(View.GONE);
        mTvSend.setVisibility(View.VISIBLE);
    }
}
