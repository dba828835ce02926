/*
 * Watches the phone input. Its clear icon is visible while it has text, and the login button gets
 * register_yes_shape only when the phone and the trimmed password field both have content. It is
 * the counterpart of PasswordTextWatcher.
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

public class PhoneTextWatcher implements TextWatcher {

    private EditText mPassword;
    private Button button;
    private ImageView mClearPhone;

    public PhoneTextWatcher(@NonNull EditText password, @NonNull Button btnLogin, @NonNull
            ImageView clearPhone) {
        mPassword = password;
        button = btnLogin;
        mClearPhone = clearPhone;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The phone length is raw, while the password is trimmed before its length is checked. For
        // example, phone "1" with password "  " gives register_no_shape.
        int length = s.length();
        mClearPhone.setVisibility(length > 0 ? View.VISIBLE : View.GONE);
        String strPassword = mPassword.getText().toString().trim();
        button.setBackgroundResource(length > 0 && strPassword.length() > 0 ? R.drawable
                .register_yes_shape : R.drawable.register_no_shape);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
