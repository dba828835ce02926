/*
 * Watches the password input. Its clear icon is visible while it has text, and the login button
 * gets register_yes_shape only when the password and the trimmed phone field both have content. It
 * is the counterpart of PhoneTextWatcher, which watches the phone field against the password.
 */
package com.sellevo.signedblock.login.text_watcher;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.sellevo.signedblock.R;

public class PasswordTextWatcher implements TextWatcher {

    private EditText mPhoneNumber;
    private Button button;
    private ImageView mClearPassword;

    public PasswordTextWatcher(@NonNull EditText phone, @NonNull Button btnLogin, @NonNull
            ImageView clearPassword) {
        mPhoneNumber = phone;
        button = btnLogin;
        mClearPassword = clearPassword;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The password length is raw, while the phone is trimmed. For example, password " " with
        // phone "138" gives register_yes_shape, but phone "  " gives register_no_shape.
        int length = s.length();
        mClearPassword.setVisibility(length > 0 ? View.VISIBLE : View.GONE);
        String strPhone = mPhoneNumber.getText().toString().trim();
        button.setBackgroundResource(length > 0 && strPhone.length() > 0 ? R.drawable
                .register_yes_shape : R.drawable.register_no_shape);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
