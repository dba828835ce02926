/*
 * Runs the login screen where the user signs in with a phone number and a verification code. The
 * activity holds little logic of its own. It forwards text edits and clicks to a
 * VfCodeEventProcessor and leaves setup and exit to a VfCodeViewModel. Both are built with this
 * activity and act on the screen through the public getters and setters: the phone and code text,
 * clear-icon visibility, the login button's enabled state and the countdown display. On start, a
 * user who is already logged in is sent to MainActivity, and the storage and fine-location
 * permissions are requested. Pressing back and choosing account-password login both leave through
 * enterAccountPasswordLogin.
 */
package com.sellevo.signedblock.login;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.MainActivity;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.event_processor.VfCodeEventProcessor;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.network.UserManager;
import com.sellevo.signedblock.utils.StatusBarUtil;
import com.sellevo.signedblock.view_model.VfCodeViewModel;

public class VerificationCodeLoginActivity extends BaseActivity {

    /**
     * Both collaborators are built during field initialization and receive this activity, so each
     * instance lives exactly as long as the activity does.
     */
    private VfCodeEventProcessor mProcessor = new VfCodeEventProcessor(this);
    private VfCodeViewModel mViewModel = new VfCodeViewModel(this);
    
    @BindView(R.id.iv_login_clear_phone_number)
    ImageView mClearPhoneNumber;

    @BindView(R.id.iv_login_clear_password)
    ImageView mClearPassword;

    @BindView(R.id.btn_login)
    Button mLoginButton;

    @BindView(R.id.et_login_phone_number)
    EditText mEtPhoneNumber;

    @BindView(R.id.et_login_password)
    EditText mPassword;

    @BindView(R.id.tv_login_notice)
    TextView mNotice;

    @BindView(R.id.verification_tv_count_down)
    TextView mTvCountDown;

    @BindView(R.id.verification_tv_send)
    TextView mTvSend;

    @BindView(R.id.view_phone_number)
    View mViewPhoneNumber;

    @BindView(R.id.view_password)
    View mViewPassword;

    @Override
    public void beforeOnCreate(Bundle savedInstanceState) {
        // When a session already exists, this screen is skipped: MainActivity is started and this
        // activity finishes.
        if (UserManager.getInstance().isLogin()) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBaseToolbar.setBackgroundColor(Color.WHITE);

        StatusBarUtil.setAndroidNativeLightStatusBar(this, true);
        // The toolbar back arrow is hidden, so the system back key is the remaining way out, and
        // it goes through onBackPressed.
        mBaseIvBack.setVisibility(View.GONE);

        // 权限申请
        getAllPermissions();
    }

    /**
     * Asks for both permissions in one RxPermissions request, which emits a single combined result
     * that is true only if every permission is granted. If either is denied, a long toast asks the
     * user to enable them and the app's system details settings page opens with request code 1.
     */
    private void getAllPermissions() {
        RxPermissions rxPermission = new RxPermissions(this);
        rxPermission.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION)
                .compose(RxUtil.lifeCycle(this))
                .subscribe(granted -> {
                    if (!granted) {
                        ToastUtils.showLong(R.string.please_open_permission);
                        Intent localIntent = new Intent();
                        localIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // The "package" scheme with this app's own package name makes the settings
                        // intent open this app's page rather than a general settings list.
                        localIntent.setData(Uri.fromParts("package", getPackageName(), null));
                        startActivityForResult(localIntent, 1);
                    }
                });
    }

    @Override
    protected void initData() {
        mViewModel.init();
    }

    @Override
    protected void initEvent() {
        // One processor instance is registered on both inputs, so every edit to either field
        // reaches the same TextWatcher callbacks.
        mEtPhoneNumber.addTextChangedListener(mProcessor);
        mPassword.addTextChangedListener(mProcessor);
        mProcessor.focusLine(mEtPhoneNumber, mPassword, mViewPhoneNumber, mViewPassword);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_verification_code_login;
    }

    @OnClick({R.id.iv_login_clear_phone_number, R.id.iv_login_clear_password, R.id.btn_login,
            R.id.tv_register, R.id.verification_tv_send, R.id.tv_account_password_login})
    public void click(View view) {
        // All six ids bound to click arrive here and are passed on unchanged together with the
        // clicked view.
        mProcessor.onClick(view);
    }

    public void clearPhoneNumber() {
        mEtPhoneNumber.setText("");
    }

    public void clearVfCode() {
        mPassword.setText("");
    }

    public void enterAccountPasswordLogin() {
        // exitSaveStatus runs before finish. Because onBackPressed also calls this method, both
        // ways of leaving go through the same step.
        mViewModel.exitSaveStatus();
        finish();
    }

    @Override
    public void onBackPressed() {
        enterAccountPasswordLogin();
    }

    // region [ Getter and Setter ]----------------------------------------------------------------
    public VfCodeEventProcessor getProcessor() {
        return mProcessor;
    }

    public VfCodeViewModel getViewModel() {
        return mViewModel;
    }

    public String getPhoneNumber() {
        // The text is trimmed, so surrounding spaces never reach callers, and an entry made only
        // of spaces comes back as "".
        return mEtPhoneNumber.getText().toString().trim();
    }

    public void setPhoneNumber(String phoneNumber) {
        // A null or empty argument leaves the current field text as it is rather than clearing it.
        if (!TextUtils.isEmpty(phoneNumber)) {
            mEtPhoneNumber.setText(phoneNumber);
        }
    }

    public String getVfCode() {
        // The code is read from the field bound as mPassword (R.id.et_login_password) and trimmed
        // like the phone number.
        return mPassword.getText().toString().trim();
    }

    public void setClearPhoneVisibility(int visibility) {
        mClearPhoneNumber.setVisibility(visibility);
    }

    public void setClearVfCodeVisibility(int visibility) {
        mClearPassword.setVisibility(visibility);
    }

    public void setNextBtnEnable(boolean enable) {
        mLoginButton.setEnabled(enable);
    }

    /**
     * Replaces the send link with the countdown text. For example, second 45 is turned into the
     * string "45" and formatted into count_down_second. hideCountDownSecond swaps the two views
     * back.
     */
    public void setCountDownSecond(int second) {
        mTvCountDown.setVisibility(View.VISIBLE);
        mTvSend.setVisibility(View.GONE);
        mTvCountDown.setText(getString(R.string.count_down_second, second + ""));
    }

    public void hideCountDownSecond() {
        mTvCountDown.setVisibility(View.GONE);
        mTvSend.setVisibility(View.VISIBLE);
    }
}
