/*
 * Watches one input, showing its clear icon while it has text. The button's background depends on
 * four values: the watched text plus the auth code, phone and password fields. The button gets
 * register_yes_shape only when all four are non-empty and register_no_shape otherwise. The other
 * three fields are read fresh on every edit of the watched one.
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

public class ForgotPasswordConfirmTextWatcher implements TextWatcher {

    private Button mButton;
    private ImageView mClear;
    private EditText mAuthCode, mPhoneNumber, mPassword;

    public ForgotPasswordConfirmTextWatcher(@NonNull ImageView clearPhoneNumber, @NonNull Button
            btnNextStep, @NonNull EditText authCode, @NonNull EditText phone, @NonNull
                                                    EditText password) {
        mClear = clearPhoneNumber;
        mButton = btnNextStep;
        mAuthCode = authCode;
        mPhoneNumber = phone;
        mPassword = password;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The untrimmed length drives both the icon and the first condition, so text made only of
        // spaces counts as present.
        int length = s.length();
        mClear.setVisibility(length > 0 ? View.VISIBLE : View.GONE);
        // Changes to these three fields do not reach this method unless a watcher is also attached
        // to them, so the button can lag until the watched field is edited again.
        String authCode = mAuthCode.getText().toString().trim();
        String phone = mPhoneNumber.getText().toString().trim();
        String password = mPassword.getText().toString().trim();
        // For example, watched "1", authCode "", phone "139" and password "x" give
        // register_no_shape. Entering an auth code and then editing the watched field switches the
        // background to register_yes_shape.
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
