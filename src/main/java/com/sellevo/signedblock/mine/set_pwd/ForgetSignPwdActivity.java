/*
 * Lets the user request a verification code for the phone number of the current user and submit it
 * through ForgetSignPwdPresenter. The "type" and "check_pwd_code" extras, read in initData, decide
 * which code request click sends. Clicks reach click through the binding class, which switches on
 * the view id. A text watcher on the code field is given the clear icon and the commit button.
 */
package com.sellevo.signedblock.mine.set_pwd;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.login.text_watcher.ForgetSignPwdTextWatcher;
import com.sellevo.signedblock.network.UserManager;
import com.sellevo.signedblock.presenter.ForgetSignPwdPresenter;
import com.sellevo.signedblock.utils.StatusBarUtil;

public class ForgetSignPwdActivity extends BaseActivity {

    @BindView(R.id.et_forgot_phone_number)
    EditText mPhoneNumber;
    @BindView(R.id.et_forgot_auth_code)
    EditText mAuthCode;
    @BindView(R.id.iv_forgot_clear_phone_number)
    ImageView mClearPhoneNumber;
    @BindView(R.id.btn_forgot_commit)
    Button mCommit;
    @BindView(R.id.tv_forgot_get_auth_code)
    TextView mGetAuthCode;
    /**
     * Read from the "type" extra, so it is null when the extra is absent; every comparison calls
     * equals on the literal, so null is handled.
     */
    private String mType = "";
    private int check_pwd_code = 0;
    private int backCode = 0;

    /**
     * Built at field init with this activity, before any view is bound; its calls must wait until
     * binding has filled the fields.
     */
    private ForgetSignPwdPresenter mPresenter = new ForgetSignPwdPresenter(this);

    /**
     * Starts the screen with no extras: mType stays null and check_pwd_code 0, so a code request
     * takes the authCode branch.
     */
    public static void open(Context context) {
        Intent intent = new Intent(context, ForgetSignPwdActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_forget_sign_pwd;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBaseTvTitle.setText("找回签名密码");
        StatusBarUtil.setAndroidNativeLightStatusBar(this, false);
    }

    @Override
    protected void initData() {
        Intent intent = mActivity.getIntent();
        mType  = intent.getStringExtra("type");
        check_pwd_code = intent.getIntExtra("check_pwd_code", 0);
        backCode = intent.getIntExtra("backCode",0);
        // Prefills the number from the logged-in user; the presenter reads it back from this
        // field.
        mPhoneNumber.setText(UserManager.getInstance().getUser().getUserMobile());
    }

    @Override
    protected void initEvent() {
        mBaseIvBack.setOnClickListener(view -> this.finish());
        mAuthCode.addTextChangedListener(new ForgetSignPwdTextWatcher(mClearPhoneNumber, mCommit, mAuthCode));
    }

    @OnClick({R.id.tv_forgot_get_auth_code, R.id.iv_forgot_clear_phone_number, R.id.btn_forgot_commit})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_forgot_get_auth_code:
                // Transaction requests pass a numeric kind: check_pwd_code 2 sends 5, and any
                // other value, such as 0 or 1, sends 4.
                if ("transaction".equals(mType)) {
                    if (check_pwd_code == 2) {
                        mPresenter.authOnlineCode(mPhoneNumber, mGetAuthCode,5);
                    } else {
                        mPresenter.authOnlineCode(mPhoneNumber, mGetAuthCode,4);
                    }
                } else {
                    mPresenter.authCode(mPhoneNumber, mGetAuthCode);
                }
                break;
            case R.id.iv_forgot_clear_phone_number:
                // The clear icon empties the code field, not the phone field it is named for.
                mAuthCode.setText("");
                break;
            case R.id.btn_forgot_commit:
                mPresenter.commit(mPhoneNumber, mAuthCode, mType,check_pwd_code);
                break;
        }
    }
}
