/*
 * Passes the account and code fields together with their line views for focus handling.
 */
package com.sellevo.signedblock.callback;

import android.view.View;
import android.widget.EditText;

public interface RegisterCallback {
    void focusLine(EditText etAccount, EditText etAuthCode, View accountLine, View authCodeLine);
}
