/*
 * Drives the reset-password screen, where the user enters a phone number, an auth code, a new
 * password and its confirmation. Requests for a code and the final submit go to
 * ForgotPasswordPresenter, along with the views each one needs. open() puts loginCheckStatus into
 * the Intent, initData reads it back, and the commit click forwards it unchanged. Each input field
 * gets its own text watcher, which is also given the commit button and the other fields. Two
 * boolean flags track whether each password field currently shows its text in plain form.
 */
package com.sellevo.signedblock.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.login.text_watcher.ForgotAuthCodeTextWatcher;
import com.sellevo.signedblock.login.text_watcher.ForgotPasswordConfirmTextWatcher;
import com.sellevo.signedblock.login.text_watcher.ForgotPasswordTextWatcher;
import com.sellevo.signedblock.login.text_watcher.ForgotPhoneNumberTextWatcher;
import com.sellevo.signedblock.presenter.ForgotPasswordPresenter;
import com.sellevo.signedblock.utils.StatusBarUtil;

/**
 * @ClassName: ForgotPasswordActivity
 * @Description:忘记密码类
 */
public class ForgotPasswordActivity extends BaseActivity {

    @BindView(R.id.et_forgot_phone_number)
    EditText mPhoneNumber;
    @BindView(R.id.et_forgot_new_password)
    EditText mPassword;
    @BindView(R.id.et_forgot_new_password_confirm)
    EditText mPasswordConfirm;
    @BindView(R.id.et_forgot_auth_code)
    EditText mAuthCode;
    @BindView(R.id.iv_forgot_clear_phone_number)
    ImageView mClearPhoneNumber;
    @BindView(R.id.btn_forgot_commit)
    Button mCommit;
    @BindView(R.id.iv_forgot_password_status)
    ImageView mPasswordStatus;
    /**
     * True while the new-password field shows plain text; only the iv_forgot_password_status
     * branch of click() flips it.
     */
    private boolean passwordStatus = false;
    @BindView(R.id.iv_forgot_password_confirm_status)
    ImageView mPasswordConfirmStatus;
    /**
     * Same role as passwordStatus, for the confirmation field; only the
     * iv_forgot_password_confirm_status branch flips it.
     */
    private boolean confirmPasswordStatus = false;
    @BindView(R.id.iv_forgot_clear_password)
    ImageView mClearPassword;
    @BindView(R.id.iv_forgot_clear_password_confirm)
    ImageView mPasswordConfirmClear;
    @BindView(R.id.tv_forgot_get_auth_code)
    TextView mGetAuthCode;
    @BindView(R.id.tv_login_notice)
    TextView mNotice;
    @BindView(R.id.view_forgot_number)
    View mViewNumber;
    @BindView(R.id.view_forgot_auth_code)
    View mViewAuthCode;
    @BindView(R.id.view_new_password)
    View mViewPassword;
    @BindView(R.id.view_forgot_confirm_password)
    View mViewConfirmPassword;
    /**
     * Created during field initialisation with this activity, so it exists before any lifecycle
     * callback runs.
     */
    private ForgotPasswordPresenter mPresenter = new ForgotPasswordPresenter(this);

    /**
     * Value taken from the launching Intent; it stays 0 when the extra is absent and is passed
     * unchanged to the presenter on commit.
     */
    int loginCheckStatus = 0;

    /**
     * Starts this screen from any Context; the extra's key string must match the one read in
     * initData.
     */
    public static void open(Context context, int loginCheckStatus) {

        Intent intent = new Intent(context, ForgotPasswordActivity.class);
        intent.putExtra("loginCheckStatus", loginCheckStatus);
        context.startActivity(intent);
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {

        // The back icon and toolbar are inherited from BaseActivity; this screen switches them to
        // a blue arrow on a white bar and requests a light status bar.
        mBaseIvBack.setImageResource(R.mipmap.back_blue);
        mBaseToolbar.setBackgroundColor(Color.WHITE);
        StatusBarUtil.setAndroidNativeLightStatusBar(this, true);

    }

    @Override
    protected void initData() {
        // getIntExtra returns 0 when the activity was started without this extra, for example by
        // an Intent not built through open().
        loginCheckStatus = getIntent().getIntExtra("loginCheckStatus", 0);
    }

    @Override
    protected void initEvent() {
        // Back only closes the screen and makes no presenter call.
        mBaseIvBack.setOnClickListener(v -> finish());

        // One watcher per field; each gets the commit button and the remaining three inputs, and
        // the phone, password and confirm watchers also get their clear icon.
        mPhoneNumber.addTextChangedListener(new ForgotPhoneNumberTextWatcher(mClearPhoneNumber, mCommit, mAuthCode, mPassword, mPasswordConfirm));
        mAuthCode.addTextChangedListener(new ForgotAuthCodeTextWatcher(mCommit, mPhoneNumber, mPassword, mPasswordConfirm));
        mPassword.addTextChangedListener(new ForgotPasswordTextWatcher(mClearPassword, mCommit, mAuthCode, mPhoneNumber, mPasswordConfirm));
        mPasswordConfirm.addTextChangedListener(new ForgotPasswordConfirmTextWatcher(mPasswordConfirmClear, mCommit, mAuthCode, mPhoneNumber, mPassword));

        // Passes the four inputs and then the four underline views, both in the same field order:
        // number, auth code, password, confirm.
        mPresenter.focusLine(mPhoneNumber, mAuthCode, mPassword, mPasswordConfirm, mViewNumber, mViewAuthCode, mViewPassword, mViewConfirmPassword);
    }

    /**
     * A single handler serves all seven listed views; a view id not in this list never reaches it.
     */
    @OnClick({R.id.tv_forgot_get_auth_code, R.id.iv_forgot_clear_phone_number, R.id.btn_forgot_commit,
            R.id.iv_forgot_password_status, R.id.iv_forgot_password_confirm_status,
            R.id.iv_forgot_clear_password, R.id.iv_forgot_clear_password_confirm})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_forgot_get_auth_code:
                // Sends the phone field, the get-code label and the notice text to the presenter.
                mPresenter.authCode(mPhoneNumber, mGetAuthCode, mNotice);
                break;
            case R.id.iv_forgot_clear_phone_number:
                // Setting empty text counts as an edit, so the phone watcher runs as it would for
                // typing.
                mPhoneNumber.setText("");
                break;
            case R.id.btn_forgot_commit:
                // The flag read in initData is passed through here, unchanged, with all four
                // inputs and the notice view.
                mPresenter.commit(mPhoneNumber, mAuthCode, mPassword, mPasswordConfirm, mNotice, loginCheckStatus);
                break;
            case R.id.iv_forgot_password_status:
                // When the text is shown (true), switch back to masked password input and the hide
                // icon; otherwise reveal it as plain text. Either way the flag ends opposite to
                // where it started.
                if (passwordStatus) {
                    mPasswordStatus.setImageResource(R.mipmap.password_hide);
                    mPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    passwordStatus = false;
                } else {
                    mPasswordStatus.setImageResource(R.mipmap.password_show);
                    mPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_NORMAL);
                    passwordStatus = true;
                }
                // Changing the input type can move the cursor, so it is placed at the trimmed text
                // length. For "abc" that is 3, the end of the text; for "ab " it is 2, before the
                // trailing space.
                mPassword.setSelection(mPassword.getText().toString().trim().length());
                break;
            case R.id.iv_forgot_password_confirm_status:
                // Mirrors the password toggle above for the confirmation field and its own flag.
                if (confirmPasswordStatus) {
                    mPasswordConfirmStatus.setImageResource(R.mipmap.password_hide);
                    mPasswordConfirm.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    confirmPasswordStatus = false;
                } else {
                    mPasswordConfirmStatus.setImageResource(R.mipmap.password_show);
                    mPasswordConfirm.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_NORMAL);
                    confirmPasswordStatus = true;
                }
                mPasswordConfirm.setSelection(mPasswordConfirm.getText().toString().trim().length());
                break;
            case R.id.iv_forgot_clear_password:
                mPassword.setText("");
                break;
            case R.id.iv_forgot_clear_password_confirm:
                mPasswordConfirm.setText("");
                break;
            // Only ids from the @OnClick list can arrive, so the default branch does nothing.
            default:
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_forgot_password;
    }
}
