/*
 * Sets up focus highlighting on a registration form. Each of the two EditTexts colours its paired
 * line view dark blue while it has focus and light grey when it does not.
 */
package com.sellevo.signedblock.presenter;

import android.graphics.Color;
import android.view.View;
import android.widget.EditText;

import com.sellevo.signedblock.callback.RegisterCallback;

public class RegisterPresenter implements RegisterCallback {
    @Override
    public void focusLine(EditText mEditPhoneNumber, EditText mEditPassword, View mViewPhoneNumber, View mViewPassword) {

        // setOnFocusChangeListener keeps one listener, so calling focusLine again replaces the
        // earlier listeners rather than adding more.
        mEditPhoneNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // #FFEBECED is parsed as an ARGB value with full alpha, and #0B3082 as an opaque
                // RGB value.
                mViewPhoneNumber.setBackgroundColor(hasFocus ? Color.parseColor("#0B3082") : Color.parseColor("#FFEBECED"));
            }
        });

        mEditPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                mViewPassword.setBackgroundColor(hasFocus ? Color.parseColor("#0B3082") : Color.parseColor("#FFEBECED"));
            }
        });
    }
}
