/*
 * Watches one input, showing its clear icon while it has text. The next-step button becomes
 * register_yes_shape only when the watched text, the auth code, the pwd and the confirmPwd fields
 * all have content. Any empty value among the four sets register_no_shape. Edits to the three
 * other fields do not trigger this check on their own.
 */
package com.sellevo.signedblock.login.text_watcher;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.sellevo.signedblock.R;

public class ForgotPhoneNumberTextWatcher implements TextWatcher {
    private EditText mAuthCode, mPassword, mConfirmPassword;
    private Button mButton;
    private ImageView mClear;

    public ForgotPhoneNumberTextWatcher(@NonNull ImageView clearPhone, @NonNull Button
            btnNextStep, @NonNull EditText authCode, @NonNull EditText pwd, @NonNull EditText
            confirmPwd) {
        mClear = clearPhone;
        mButton = btnNextStep;
        mAuthCode = authCode;
        mPassword = pwd;
        mConfirmPassword = confirmPwd;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The untrimmed length is used for both the icon and the first condition.
        int length = s.length();
        mClear.setVisibility(length > 0 ? View.VISIBLE : View.GONE);
        // The three other fields are trimmed before testing, so spaces alone in any of them count
        // as empty.
        String authCode = mAuthCode.getText().toString().trim();
        String pwd = mPassword.getText().toString().trim();
        String confirmPwd = mConfirmPassword.getText().toString().trim();
        // Only emptiness is checked, and pwd and confirmPwd are not compared. For example, "a" and
        // "b" with the other two filled give register_yes_shape.
        if (length > 0 && !TextUtils.isEmpty(authCode) && !TextUtils.isEmpty(pwd) && !TextUtils
                .isEmpty(confirmPwd)) {
            mButton.setBackgroundResource(R.drawable.register_yes_shape);
        } else {
            mButton.setBackgroundResource(R.drawable.register_no_shape);
        }

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
