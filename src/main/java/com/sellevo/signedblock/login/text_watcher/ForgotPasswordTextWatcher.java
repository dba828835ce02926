/*
 * Keeps a clear icon and a next-step button background in step with four inputs. The icon is
 * visible only while the watched field has text. The button gets register_yes_shape when the
 * watched text, the auth code, the phone and the password are all non-empty, and register_no_shape
 * otherwise. The other fields are read only when the watched field changes.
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

public class ForgotPasswordTextWatcher implements TextWatcher {

    private Button mButton;
    private EditText mPhoneNumber;
    private EditText mPassword;
    private EditText mAuthCode;
    private ImageView mClear;

    public ForgotPasswordTextWatcher(@NonNull ImageView clearPhone, @NonNull Button btnNextStep,
                                     @NonNull EditText authCode, @NonNull EditText phone,
                                     @NonNull EditText pwd) {
        mButton = btnNextStep;
        mClear = clearPhone;
        mAuthCode = authCode;
        mPhoneNumber = phone;
        mPassword = pwd;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // s is the watched field's current text. Its raw length is used, while the other fields
        // below are trimmed.
        int length = s.length();
        mClear.setVisibility(length > 0 ? View.VISIBLE : View.GONE);
        // The values are re-read on each call rather than cached, so the check uses whatever those
        // fields hold at the moment the watched field changes.
        String authCode = mAuthCode.getText().toString().trim();
        String phone = mPhoneNumber.getText().toString().trim();
        String password = mPassword.getText().toString().trim();
        // For example, password "   " trims to "" and keeps register_no_shape even when the other
        // three have content.
        if (length > 0 && !TextUtils.isEmpty(authCode) && !TextUtils.isEmpty(phone) && !TextUtils
                .isEmpty(password)) {
            mButton.setBackgroundResource(R.drawable.register_yes_shape);
        } else {
            mButton.setBackgroundResource(R.drawable.register_no_shape);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
