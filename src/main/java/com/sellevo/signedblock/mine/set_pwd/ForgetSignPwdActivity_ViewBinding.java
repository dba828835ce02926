/*
 * Connects three layout views to the activity's fields by id and routes their clicks to the
 * activity's click method; unbind undoes both steps. The views are looked up under a root, either
 * one passed in or the window's decor view. A click listener is attached to each clickable view
 * and also stored in a field, so unbind can detach it. A second unbind call throws instead of
 * clearing fields that are already cleared.
 */
package com.sellevo.signedblock.mine.set_pwd;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellevo.signedblock.R;

public class ForgetSignPwdActivity_ViewBinding implements Unbinder {
  private ForgetSignPwdActivity target;

  /**
   * The view behind the clear icon, kept so unbind can remove its listener.
   */
  private View clearPhoneNumberView;

  private View commitView;

  private View getAuthCodeView;

  public ForgetSignPwdActivity_ViewBinding(ForgetSignPwdActivity target) {
    // Uses the decor view as the root, so setContentView must already have run or the lookups
    // fail.
    this(target, target.getWindow().getDecorView());
  }

  public ForgetSignPwdActivity_ViewBinding(final ForgetSignPwdActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not an EditText; the quoted field name appears in
    // the error message.
    target.mPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_forgot_phone_number, "field 'mPhoneNumber'", EditText.class);
    target.mAuthCode = Utils.findRequiredViewAsType(source, R.id.et_forgot_auth_code, "field 'mAuthCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_forgot_clear_phone_number, "field 'mClearPhoneNumber' and method 'click'");
    target.mClearPhoneNumber = Utils.castView(view, R.id.iv_forgot_clear_phone_number, "field 'mClearPhoneNumber'", ImageView.class);
    clearPhoneNumberView = view;
    // DebouncingOnClickListener drops a click that follows too closely on another, then passes the
    // view to click, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_forgot_commit, "field 'mCommit' and method 'click'");
    target.mCommit = Utils.castView(view, R.id.btn_forgot_commit, "field 'mCommit'", Button.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forgot_get_auth_code, "field 'mGetAuthCode' and method 'click'");
    target.mGetAuthCode = Utils.castView(view, R.id.tv_forgot_get_auth_code, "field 'mGetAuthCode'", TextView.class);
    getAuthCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ForgetSignPwdActivity target = this.target;
    // A null target marks bindings already cleared, so a repeated call fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhoneNumber = null;
    target.mAuthCode = null;
    target.mClearPhoneNumber = null;
    target.mCommit = null;
    target.mGetAuthCode = null;

    // Detaching listeners stops these views from keeping the activity reachable through the
    // listeners' captured target.
    clearPhoneNumberView.setOnClickListener(null);
    clearPhoneNumberView = null;
    commitView.setOnClickListener(null);
    commitView = null;
    getAuthCodeView.setOnClickListener(null);
    getAuthCodeView = null;
  }
}
