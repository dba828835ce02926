/*
 * Turns user input on the verification-code login screen into actions on its activity and view
 * model. Clicks are routed by view id. Text changes in the phone and code fields recompute whether
 * the login button is enabled and whether the phone clear icon shows. focusLine recolours the line
 * view under each field as focus moves. The processor keeps only the activity reference and reads
 * every value it needs from the activity or its view model when an event arrives.
 */
package com.sellevo.signedblock.event_processor;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.blankj.utilcode.util.RegexUtils;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.login.RegisterActivity;
import com.sellevo.signedblock.login.VerificationCodeLoginActivity;

public class VfCodeEventProcessor implements TextWatcher {

    private VerificationCodeLoginActivity mActivity;

    public VfCodeEventProcessor(VerificationCodeLoginActivity activity) {
        this.mActivity = activity;
    }

    /**
     * Dispatches a click by view id; ids with no case are ignored.
     */
    public void onClick(View view){
        switch (view.getId()){
            case R.id.btn_login:
                mActivity.getViewModel().clickLogin();
                break;
            case R.id.tv_register:
                RegisterActivity.open(mActivity,0);
                break;
            case R.id.iv_login_clear_phone_number:
                mActivity.clearPhoneNumber();
                break;
            case R.id.iv_login_clear_password:
                mActivity.clearVfCode();
                break;
            case R.id.tv_account_password_login:
                mActivity.enterAccountPasswordLogin();
                break;
            case R.id.verification_tv_send:
                mActivity.getViewModel().clickSendVfCode();
                break;

        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads both fields from the activity rather than using s, so the result is the same
        // whichever watched field changed.
        String phone = mActivity.getPhoneNumber();
        String vfCode = mActivity.getVfCode();
        boolean sendedVfCode = mActivity.getViewModel().isSendedVfCode();

        // The button is enabled only when a code has been sent, the code field is non-empty and
        // the phone passes the exact mobile-number check; failing any one of the three disables
        // it.
        if (sendedVfCode && !TextUtils.isEmpty(vfCode)&& RegexUtils.isMobileExact(phone)){
            mActivity.setNextBtnEnable(true);
        }else {
            mActivity.setNextBtnEnable(false);
        }
        // The clear icon follows the phone field alone, whatever the code field holds.
        mActivity.setClearPhoneVisibility(TextUtils.isEmpty(phone) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
    //焦点改变 login_view_phone_number
    public void focusLine(EditText mEtPhoneNumber, EditText mEtVfCode, View mViewPhoneNumber, View mViewPassword ){
        // Each call replaces any focus listener already set on these fields; a focused field's
        // line gets the first colour and an unfocused one the second.
        mEtPhoneNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                String color = b ? "#0B3082" : "#FFEBECED";
                mViewPhoneNumber.setBackgroundColor(Color.parseColor(color));
            }
        });
        mEtVfCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {

                String color = b ? "#0B3082" : "#FFEBECED";
                mViewPassword.setBackgroundColor(Color.parseColor(color));
            }
        });
    }

}
