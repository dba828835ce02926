/*
 * Links ForgotPasswordActivity's fields to views found under a root view and routes seven
 * clickable views to the activity's click(View). Each required lookup throws, naming the field,
 * when the id is missing or the view has another type, so the layout and the field declarations
 * must stay in step. The clickable views are also kept in private fields here. unbind() needs them
 * to detach the listeners after it has nulled the activity's own fields.
 */
package com.sellevo.signedblock.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellevo.signedblock.R;

public class ForgotPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(), which uses null to detect a second call.
   */
  private ForgotPasswordActivity target;

  /**
   * This and the six fields below are kept only so unbind() can remove each view's listener.
   */
  private View clickClearPhoneNumber;

  private View clickCommit;

  private View clickPasswordStatus;

  private View clickPasswordConfirmStatus;

  private View clickClearPassword;

  private View clickClearPasswordConfirm;

  private View clickGetAuthCode;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set.
   */
  @UiThread
  public ForgotPasswordActivity_ViewBinding(ForgotPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgotPasswordActivity_ViewBinding(final ForgotPasswordActivity target, View source) {
    this.target = target;

    View view;
    // These four inputs are fields only: looked up and cast in one step, with no listener.
    target.mPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_forgot_phone_number, "field 'mPhoneNumber'", EditText.class);
    target.mPassword = Utils.findRequiredViewAsType(source, R.id.et_forgot_new_password, "field 'mPassword'", EditText.class);
    target.mPasswordConfirm = Utils.findRequiredViewAsType(source, R.id.et_forgot_new_password_confirm, "field 'mPasswordConfirm'", EditText.class);
    target.mAuthCode = Utils.findRequiredViewAsType(source, R.id.et_forgot_auth_code, "field 'mAuthCode'", EditText.class);
    // Views that are both a field and a click target are first fetched untyped into view, so the
    // same instance can be cast into the field, saved for unbind() and given a listener.
    view = Utils.findRequiredView(source, R.id.iv_forgot_clear_phone_number, "field 'mClearPhoneNumber' and method 'click'");
    target.mClearPhoneNumber = Utils.castView(view, R.id.iv_forgot_clear_phone_number, "field 'mClearPhoneNumber'", ImageView.class);
    clickClearPhoneNumber = view;
    // The debouncing listener drops repeat clicks that land before its re-enable has run, then
    // hands the view to click(View), which dispatches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_forgot_commit, "field 'mCommit' and method 'click'");
    target.mCommit = Utils.castView(view, R.id.btn_forgot_commit, "field 'mCommit'", Button.class);
    clickCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_forgot_password_status, "field 'mPasswordStatus' and method 'click'");
    target.mPasswordStatus = Utils.castView(view, R.id.iv_forgot_password_status, "field 'mPasswordStatus'", ImageView.class);
    clickPasswordStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_forgot_password_confirm_status, "field 'mPasswordConfirmStatus' and method 'click'");
    target.mPasswordConfirmStatus = Utils.castView(view, R.id.iv_forgot_password_confirm_status, "field 'mPasswordConfirmStatus'", ImageView.class);
    clickPasswordConfirmStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_forgot_clear_password, "field 'mClearPassword' and method 'click'");
    target.mClearPassword = Utils.castView(view, R.id.iv_forgot_clear_password, "field 'mClearPassword'", ImageView.class);
    clickClearPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_forgot_clear_password_confirm, "field 'mPasswordConfirmClear' and method 'click'");
    target.mPasswordConfirmClear = Utils.castView(view, R.id.iv_forgot_clear_password_confirm, "field 'mPasswordConfirmClear'", ImageView.class);
    clickClearPasswordConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The get-code label follows the same pattern; each lookup is independent, so the order of
    // these blocks does not change behaviour.
    view = Utils.findRequiredView(source, R.id.tv_forgot_get_auth_code, "field 'mGetAuthCode' and method 'click'");
    target.mGetAuthCode = Utils.castView(view, R.id.tv_forgot_get_auth_code, "field 'mGetAuthCode'", TextView.class);
    clickGetAuthCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The notice text and the four underline views are fields only, not click targets.
    target.mNotice = Utils.findRequiredViewAsType(source, R.id.tv_login_notice, "field 'mNotice'", TextView.class);
    target.mViewNumber = Utils.findRequiredView(source, R.id.view_forgot_number, "field 'mViewNumber'");
    target.mViewAuthCode = Utils.findRequiredView(source, R.id.view_forgot_auth_code, "field 'mViewAuthCode'");
    target.mViewPassword = Utils.findRequiredView(source, R.id.view_new_password, "field 'mViewPassword'");
    target.mViewConfirmPassword = Utils.findRequiredView(source, R.id.view_forgot_confirm_password, "field 'mViewConfirmPassword'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgotPasswordActivity target = this.target;
    // A second call to unbind() throws instead of nulling everything again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the binding itself no longer holds the activity.
    this.target = null;

    // Nulling these fields drops the activity's references into its view tree.
    target.mPhoneNumber = null;
    target.mPassword = null;
    target.mPasswordConfirm = null;
    target.mAuthCode = null;
    target.mClearPhoneNumber = null;
    target.mCommit = null;
    target.mPasswordStatus = null;
    target.mPasswordConfirmStatus = null;
    target.mClearPassword = null;
    target.mPasswordConfirmClear = null;
    target.mGetAuthCode = null;
    target.mNotice = null;
    target.mViewNumber = null;
    target.mViewAuthCode = null;
    target.mViewPassword = null;
    target.mViewConfirmPassword = null;

    // Each anonymous listener captured target, so removing them breaks the link from the views
    // back to the activity.
    clickClearPhoneNumber.setOnClickListener(null);
    clickClearPhoneNumber = null;
    clickCommit.setOnClickListener(null);
    clickCommit = null;
    clickPasswordStatus.setOnClickListener(null);
    clickPasswordStatus = null;
    clickPasswordConfirmStatus.setOnClickListener(null);
    clickPasswordConfirmStatus = null;
    clickClearPassword.setOnClickListener(null);
    clickClearPassword = null;
    clickClearPasswordConfirm.setOnClickListener(null);
    clickClearPasswordConfirm = null;
    clickGetAuthCode.setOnClickListener(null);
    clickGetAuthCode = null;
  }
}
