/*
 * Connects VerificationCodeLoginActivity's annotated fields and its click method to views in a
 * layout. The constructor looks up each required view by id and stores it in the activity's field
 * after a type check. For the six clickable ids, it also installs a DebouncingOnClickListener that
 * forwards to target.click. The clickable views are kept in this object's own fields so that
 * unbind can remove their listeners later. unbind clears the activity's fields and these
 * listeners. It can succeed only once, and a second call throws.
 */
package com.sellevo.signedblock.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellevo.signedblock.R;

public class VerificationCodeLoginActivity_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind; a null value here marks the bindings as already cleared.
     */
    private VerificationCodeLoginActivity target;

    /**
     * These views are kept only so unbind can remove their listeners; the register and
     * account-password-login views have no field in the activity.
     */
    private View clearPhoneNumberView;
    private View clearPasswordView;
    private View loginButtonView;
    private View tvSendView;
    private View tvRegisterView;
    private View tvAccountPasswordLoginView;

    public VerificationCodeLoginActivity_ViewBinding(VerificationCodeLoginActivity target) {
        // Binds against the window's decor view, so every id is searched for in the whole window.
        this(target, target.getWindow().getDecorView());
    }

    public VerificationCodeLoginActivity_ViewBinding(VerificationCodeLoginActivity target,
                                                     View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is not found; the description string names the field
        // and method for that error message. castView then checks that the view is an ImageView.
        view = Utils.findRequiredView(source, R.id.iv_login_clear_phone_number,
                "field 'mClearPhoneNumber' and method 'click'");
        target.mClearPhoneNumber = Utils.castView(view, R.id.iv_login_clear_phone_number,
                "field 'mClearPhoneNumber'", ImageView.class);
        clearPhoneNumberView = view;
        // The ButterKnife debouncing listener filters out rapid repeat clicks before passing the
        // view to the activity's click method.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_login_clear_password,
                "field 'mClearPassword' and method 'click'");
        target.mClearPassword = Utils.castView(view, R.id.iv_login_clear_password,
                "field 'mClearPassword'",
                ImageView.class);
        clearPasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_login, "field 'mLoginButton' and method " +
                "'click'");
        target.mLoginButton = Utils.castView(view, R.id.btn_login, "field 'mLoginButton'", Button
                .class);
        loginButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });

        // Views without click handling use findRequiredViewAsType, which does the lookup and the
        // type check in one call.
        target.mEtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_login_phone_number,
                "field 'mEtPhoneNumber'", EditText.class);
        target.mPassword = Utils.findRequiredViewAsType(source, R.id.et_login_password, "field " +
                "'mPassword'", EditText.class);
        target.mNotice = Utils.findRequiredViewAsType(source,
                R.id.tv_login_notice, "field " +
                        "'mNotice'", TextView.class);

        target.mTvCountDown = Utils.findRequiredViewAsType(source,
                R.id.verification_tv_count_down, "field 'mTvCountDown'", TextView.class);

        view = Utils.findRequiredView(source, R.id.verification_tv_send,
                "field 'mTvSend' and method 'click'");
        target.mTvSend = Utils.castView(view, R.id.verification_tv_send, "field 'mTvSend'",
                TextView.class);
        tvSendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });

        // mViewPhoneNumber and mViewPassword are plain View fields, so they need no cast.
        target.mViewPhoneNumber = Utils.findRequiredView(source, R.id.view_phone_number,
                "field " +
                        "'mViewPhoneNumber'");
        target.mViewPassword = Utils.findRequiredView(source, R.id.view_password, "field " +
                "'mViewPassword'");

        // These two ids exist only for their click listeners; no activity field receives them.
        view = Utils.findRequiredView(source, R.id.tv_register, "method 'click'");
        tvRegisterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_account_password_login, "method 'click'");
        tvAccountPasswordLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The field is copied to a local and nulled first, so a repeated call fails with
        // IllegalStateException instead of clearing everything again.
        VerificationCodeLoginActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields drops the activity's references to the views of the bound layout.
        target.mClearPhoneNumber = null;
        target.mClearPassword = null;
        target.mLoginButton = null;
        target.mEtPhoneNumber = null;
        target.mPassword = null;
        target.mNotice = null;
        target.mTvCountDown = null;
        target.mTvSend = null;
        target.mViewPhoneNumber = null;
        target.mViewPassword = null;

        // Each listener captured the activity from the constructor argument, not from this.target.
        // Nulling that field alone would leave the views still referencing the activity; removing
        // the listeners breaks that link.
        clearPhoneNumberView.setOnClickListener(null);
        clearPhoneNumberView = null;
        clearPasswordView.setOnClickListener(null);
        clearPasswordView = null;
        loginButtonView.setOnClickListener(null);
        loginButtonView = null;
        tvSendView.setOnClickListener(null);
        tvSendView = null;
        tvRegisterView.setOnClickListener(null);
        tvRegisterView = null;
        tvAccountPasswordLoginView.setOnClickListener(null);
        tvAccountPasswordLoginView = null;
    }
}
