/*
 * Binds ModifyPasswordActivity's views by id under a source view and sends clicks on seven of them
 * to the activity's click method. The three EditTexts are only looked up. The button and the six
 * icons also get a DebouncingOnClickListener, and each of these is kept in a field so that unbind
 * can remove its listener. unbind clears the activity's view fields and those listeners, and
 * throws if it is called a second time.
 */
package com.sellevo.signedblock.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellevo.signedblock.R;

/**
 * Holds its target only until unbind; after that, this instance cannot be used again.
 */
public class ModifyPasswordActivity_ViewBinding implements Unbinder {
  private ModifyPasswordActivity target;

  /**
   * Each of these seven fields keeps one clickable view, so that unbind can remove the listener
   * set on it.
   */
  private View view7f0900c4;

  private View view7f0903a5;

  private View view7f0903a4;

  private View view7f0903a3;

  private View view7f0903a8;

  private View view7f0903a7;

  private View view7f0903a6;

  public ModifyPasswordActivity_ViewBinding(ModifyPasswordActivity target) {
    // Uses the window's decor view as the search root, so every id must be inside the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public ModifyPasswordActivity_ViewBinding(final ModifyPasswordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing or the view is not the given type; the
    // quoted text names the field in that error.
    target.mOldPassword = Utils.findRequiredViewAsType(source, R.id.et_modify_old_password, "field 'mOldPassword'", EditText.class);
    target.mNewPassword = Utils.findRequiredViewAsType(source, R.id.et_modify_new_password, "field 'mNewPassword'", EditText.class);
    target.mConfirmPassword = Utils.findRequiredViewAsType(source, R.id.et_modify_confirm_new_password, "field 'mConfirmPassword'", EditText.class);
    // The submit button is looked up once and used both as mButton and as a click source.
    view = Utils.findRequiredView(source, R.id.btn_modify_password, "field 'mButton' and method 'click'");
    target.mButton = Utils.castView(view, R.id.btn_modify_password, "field 'mButton'", Button.class);
    view7f0900c4 = view;
    // The debouncing listener ignores a second click arriving in quick succession and passes the
    // view on to click, which then acts on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The same find, cast, keep and listen steps repeat for each icon. All of them call the same
    // click method, which tells them apart by id.
    view = Utils.findRequiredView(source, R.id.iv_modify_clear_old_password, "field 'mClearOldPassword' and method 'click'");
    target.mClearOldPassword = Utils.castView(view, R.id.iv_modify_clear_old_password, "field 'mClearOldPassword'", ImageView.class);
    view7f0903a5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_modify_clear_new_password, "field 'mClearNewPassword' and method 'click'");
    target.mClearNewPassword = Utils.castView(view, R.id.iv_modify_clear_new_password, "field 'mClearNewPassword'", ImageView.class);
    view7f0903a4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_modify_clear_confirm_new_password, "field 'mClearConfirmPassword' and method 'click'");
    target.mClearConfirmPassword = Utils.castView(view, R.id.iv_modify_clear_confirm_new_password, "field 'mClearConfirmPassword'", ImageView.class);
    view7f0903a3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_modify_old_password_status, "field 'mOldPasswordStatus' and method 'click'");
    target.mOldPasswordStatus = Utils.castView(view, R.id.iv_modify_old_password_status, "field 'mOldPasswordStatus'", ImageView.class);
    view7f0903a8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_modify_new_password_status, "field 'mNewPasswordStatus' and method 'click'");
    target.mNewPasswordStatus = Utils.castView(view, R.id.iv_modify_new_password_status, "field 'mNewPasswordStatus'", ImageView.class);
    view7f0903a7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_modify_confirm_password_status, "field 'mConfirmPasswordStatus' and method 'click'");
    target.mConfirmPasswordStatus = Utils.castView(view, R.id.iv_modify_confirm_password_status, "field 'mConfirmPasswordStatus'", ImageView.class);
    view7f0903a6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ModifyPasswordActivity target = this.target;
    // The target is set to null on the first call, so a second call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Sets the activity's view fields to null so it no longer refers to the views after unbind.
    target.mOldPassword = null;
    target.mNewPassword = null;
    target.mConfirmPassword = null;
    target.mButton = null;
    target.mClearOldPassword = null;
    target.mClearNewPassword = null;
    target.mClearConfirmPassword = null;
    target.mOldPasswordStatus = null;
    target.mNewPasswordStatus = null;
    target.mConfirmPasswordStatus = null;

    // Each listener is removed before its field is cleared, because these listeners capture
    // target.
    view7f0900c4.setOnClickListener(null);
    view7f0900c4 = null;
    view7f0903a5.setOnClickListener(null);
    view7f0903a5 = null;
    view7f0903a4.setOnClickListener(null);
    view7f0903a4 = null;
    view7f0903a3.setOnClickListener(null);
    view7f0903a3 = null;
    view7f0903a8.setOnClickListener(null);
    view7f0903a8 = null;
    view7f0903a7.setOnClickListener(null);
    view7f0903a7 = null;
    view7f0903a6.setOnClickListener(null);
    view7f0903a6 = null;
  }
}
