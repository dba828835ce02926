/*
 * Shows whether one input has text. When its length is above zero, the clear icon is visible and
 * the next-step button gets the register_yes_shape background. Otherwise the icon is gone and the
 * background is register_no_shape. Only the background changes; the button's enabled state is
 * never touched.
 */
package com.sellevo.signedblock.login.text_watcher;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.sellevo.signedblock.R;

public class AuthCodeTextWatcher implements TextWatcher {
    private Button mButton;
    private ImageView mClear;

    public AuthCodeTextWatcher(@NonNull ImageView clearAuthCode, @NonNull Button
            btnNextStep) {
        mClear = clearAuthCode;
        mButton = btnNextStep;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The length is not trimmed, so a single space counts as content and shows both the icon
        // and the yes shape.
        int length = s.length();
        mClear.setVisibility(length > 0 ? View.VISIBLE : View.GONE);
        mButton.setBackgroundResource(length > 0 ? R.drawable.register_yes_shape : R.drawable
                .register_no_shape);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
