/*
 * Password-change form helper that, on each edit, updates a clear icon and switches the next-step
 * button's background.
 */
package com.sellevo.signedblock.view;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.sellevo.signedblock.R;

/**
 * One instance can be shared by all three fields, since each callback re-reads every field rather
 * than relying on its arguments.
 */
public class ModifyPasswordTextWatcher implements TextWatcher {

    private Button nextStep;
    private EditText mOldPassword;
    private EditText mNewPassword;
    private EditText mConfirmPassword;
    private ImageView mClearOldPassword;

    public ModifyPasswordTextWatcher(Button nextStep, EditText mOldPassword, EditText mNewPassword, EditText mConfirmPassword, ImageView mClearOldPassword) {
        this.nextStep = nextStep;
        this.mOldPassword = mOldPassword;
        this.mNewPassword = mNewPassword;
        this.mConfirmPassword = mConfirmPassword;
        this.mClearOldPassword = mClearOldPassword;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        int length = s.length();
        // The icon tracks the length of whichever field fired this callback, so it is shown or
        // hidden based on that field alone.
        mClearOldPassword.setVisibility(length > 0 ? View.VISIBLE : View.GONE);
        // Trimming means a field holding only spaces counts as empty, so "  " keeps the button on
        // the no-shape background.
        String oldPassword = mOldPassword.getText().toString().trim();
        String newPassword = mNewPassword.getText().toString().trim();
        String confirmPassword = mConfirmPassword.getText().toString().trim();
        if (!TextUtils.isEmpty(oldPassword) && !TextUtils.isEmpty(newPassword) && !TextUtils.isEmpty(confirmPassword)) {
            // Only the background drawable changes here; click handling is left to whoever owns
            // the button.
            nextStep.setBackgroundResource(R.drawable.register_yes_shape);
        } else {
            nextStep.setBackgroundResource(R.drawable.register_no_shape);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
