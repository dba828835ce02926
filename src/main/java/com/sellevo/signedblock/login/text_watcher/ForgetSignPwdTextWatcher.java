/*
 * Watches one input and also reads the EditText passed in as password and stored as mAuthCode. The
 * clear icon follows the watched field alone. The button gets register_yes_shape only when both
 * fields have content.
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

public class ForgetSignPwdTextWatcher implements TextWatcher {
    private EditText mAuthCode;
    private Button mButton;
    private ImageView mClear;

    public ForgetSignPwdTextWatcher(@NonNull ImageView clearAuthCode, @NonNull Button
            btnNextStep, @NonNull EditText password) {
        mClear = clearAuthCode;
        mButton = btnNextStep;
        mAuthCode = password;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The watched text's length is taken untrimmed, while the other field is trimmed. For
        // example, watched "1" with the other field "  " gives register_no_shape, but watched " "
        // with the other field "7" gives register_yes_shape.
        int length = s.length();
        mClear.setVisibility(length > 0 ? View.VISIBLE : View.GONE);
        String phoneNum = mAuthCode.getText().toString().trim();
        // The other field is read fresh on every keystroke. Edits made only to that field do not
        // run this check unless it has its own watcher.
        if (length > 0 && !TextUtils.isEmpty(phoneNum)) {
            mButton.setBackgroundResource(R.drawable.register_yes_shape);
        } else {
            mButton.setBackgroundResource(R.drawable.register_no_shape);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
