/*
 * Sets the next-step button background from four inputs: the watched one plus the phone, pwd and
 * confirmPwd fields. It handles no clear icon. The background becomes register_yes_shape only when
 * all four have content, and register_no_shape otherwise.
 */
package com.sellevo.signedblock.login.text_watcher;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.sellevo.signedblock.R;

public class ForgotAuthCodeTextWatcher implements TextWatcher {
    private EditText mPhoneNumber, mPassword, mConfirmPassword;
    private Button mButton;

    public ForgotAuthCodeTextWatcher(@NonNull Button btnNextStep, @NonNull EditText phone, @NonNull
            EditText pwd, @NonNull EditText confirmPwd) {
        mButton = btnNextStep;
        mPhoneNumber = phone;
        mPassword = pwd;
        mConfirmPassword = confirmPwd;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // s is the field being edited, and it may also be one of the three read below. Its length
        // is checked untrimmed, while the other three are trimmed before the emptiness test.
        int length = s.length();
        String phone = mPhoneNumber.getText().toString().trim();
        String pwd = mPassword.getText().toString().trim();
        String confirmPwd = mConfirmPassword.getText().toString().trim();
        // Only emptiness is tested here. For example, phone "138", pwd "a" and confirmPwd "" give
        // register_no_shape whatever s holds. Filling confirmPwd with "b" while s is non-empty
        // gives register_yes_shape.
        if ((length > 0) && !TextUtils.isEmpty(phone) && !TextUtils.isEmpty(pwd) && !TextUtils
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
