/*
 * Binds AuthCodeActivity's views by ID and routes clicks on the clear icon, send button and commit
 * button to its click method, then undoes all of this in unbind. The one-argument constructor
 * looks up views from the window's decor view, so it must run after the content view is set. Click
 * listeners are debounced, so very rapid repeat taps may be ignored. The three clickable views are
 * kept so unbind can detach their listeners.
 */
package com.sellevo.signedblock.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellevo.signedblock.R;

public class AuthCodeActivity_ViewBinding implements Unbinder {
  private AuthCodeActivity target;

  private View clearAuthCodeView;

  private View sendAuthCodeView;

  private View commitAuthCodeView;

  @UiThread
  public AuthCodeActivity_ViewBinding(AuthCodeActivity target) {
    // Binding against the decor view lets lookups reach any view in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthCodeActivity_ViewBinding(final AuthCodeActivity target, View source) {
    this.target = target;

    View view;
    target.mAuthCodeLayout = Utils.findRequiredViewAsType(source, R.id.cl_auth_code, "field 'mAuthCodeLayout'", ConstraintLayout.class);
    target.mPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_auth_code_phone_number, "field 'mPhoneNumber'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.tv_auth_code_time, "field 'mTime'", TextView.class);
    // findRequiredView throws if the ID is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.iv_clear_auth_code, "field 'mClear' and method 'click'");
    // castView checks that the found view is an ImageView before storing it.
    target.mClear = Utils.castView(view, R.id.iv_clear_auth_code, "field 'mClear'", ImageView.class);
    clearAuthCodeView = view;
    // All three clickable views forward to the same click method, which tells them apart by view
    // ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mAuthCode = Utils.findRequiredViewAsType(source, R.id.et_auth_code, "field 'mAuthCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send_auth_code, "field 'mSendAuthCode' and method 'click'");
    target.mSendAuthCode = Utils.castView(view, R.id.tv_send_auth_code, "field 'mSendAuthCode'", TextView.class);
    sendAuthCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_auth_code_commit, "field 'mCommitButton' and method 'click'");
    target.mCommitButton = Utils.castView(view, R.id.btn_auth_code_commit, "field 'mCommitButton'", Button.class);
    commitAuthCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mViewLine = Utils.findRequiredView(source, R.id.view_auth_code_line, "field 'mViewLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthCodeActivity target = this.target;
    // A second unbind throws, because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAuthCodeLayout = null;
    target.mPhoneNumber = null;
    target.mTime = null;
    target.mClear = null;
    target.mAuthCode = null;
    target.mSendAuthCode = null;
    target.mCommitButton = null;
    target.mViewLine = null;

    // Removing the listeners stops later clicks from reaching the released activity.
    clearAuthCodeView.setOnClickListener(null);
    clearAuthCodeView = null;
    sendAuthCodeView.setOnClickListener(null);
    sendAuthCodeView = null;
    commitAuthCodeView.setOnClickListener(null);
    commitAuthCodeView = null;
  }
}
