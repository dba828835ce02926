/*
 * Confirms a finished registration by showing the phone number from the intent. The login button
 * and the back key both lead to toLogin, which opens the login screen with that number filled in
 * and finishes this one.
 */
package com.sellevo.signedblock.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.utils.StatusBarUtil;

/**
 * Registration, last step: shows the registered phone and leads back to the login screen, which
 * starts a fresh task with the phone filled in.
 */
public class RegisterSuccessActivity extends BaseActivity {

    private String mPhoneNumber;

    public static void open(Context context, String phoneNumber) {
        Intent intent = new Intent(context, RegisterSuccessActivity.class);
        intent.putExtra("phoneNumber", phoneNumber);
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_register_success;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBaseToolbar.setBackgroundColor(Color.WHITE);
        StatusBarUtil.setAndroidNativeLightStatusBar(this, true);
        // No back arrow; this screen is left only through toLogin.
        mBaseIvBack.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        // A missing extra leaves the phone text empty and makes toLogin open the login screen with
        // no prefill.
        mPhoneNumber = getIntent().getStringExtra("phoneNumber");
        ((TextView) findViewById(R.id.tv_register_success_phone)).setText(mPhoneNumber);
    }

    @Override
    protected void initEvent() {
        findViewById(R.id.btn_register_success_login).setOnClickListener(v -> toLogin());
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never returns to the earlier registration steps and goes to
        // login instead.
        toLogin();
    }

    private void toLogin() {
        // LoginActivity.open clears the task, which also removes the registration screens beneath.
        LoginActivity.open(this, mPhoneNumber);
        finish();
    }
}
