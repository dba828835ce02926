/*
 * Declares a commit carrying two account fields, a double type, an authorization id, a retype data
 * type and a real-name type, plus an online-code request.
 */
package com.sellevo.signedblock.callback;

import android.widget.EditText;
import android.widget.TextView;

/**
 * @描述 验证手机回调
 */
public interface MobilePhoneNumberVerificationCallback {
    void commit(EditText etAccount, EditText etAccountSafe, double type, String authorizationId, int retypeDataType, String realNameType);

    void authOnlineCode(EditText etAccount, TextView tvAuthOnlineCode, int userType);
}
