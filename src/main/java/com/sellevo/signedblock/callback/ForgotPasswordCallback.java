package com.sellevo.signedblock.callback;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Declares handlers for a four-field form: one for focus lines, one commit that passes the fields,
 * a hint view and a user id, and one code request.
 */
public interface ForgotPasswordCallback {
    /**
     * Each input comes with its matching line view, so the implementer can restyle that line as
     * focus moves.
     */
    void focusLine(EditText etAccount, EditText etAuthCode, EditText etPassword, EditText etConfirmPassword, View accountLine, View authCodeLine, View passwordLine, View confirmPasswordLine);

    void commit(EditText etAccount, EditText etAuthCode, EditText etPassword, EditText etConfirmPassword
            , TextView hint, int userId);

    void authCode(EditText etAccount, TextView tvAuthCode, TextView tvHint);
}
