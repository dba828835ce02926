/*
 * Declares three actions over a form's views: request a code, request an online code for a user
 * type, and commit the account, safety field, password and authorization type.
 */
package com.sellevo.signedblock.callback;

import android.widget.EditText;
import android.widget.TextView;

/**
 * @描述 忘记电子签名密码回调
 */
public interface ForgetSignPasswordCallback {
    void authCode(EditText etAccount, TextView tvAuthCode);

    void commit(EditText etAccount, EditText etAccountSafe, String password, int authorizationType);

    void authOnlineCode(EditText etAccount, TextView tvAuthOnlineCode, int userType);
}
