/*
 * Fills ManualCheckStatusActivity's status texts, buttons and toolbar from the layout and sends
 * clicks on the retry, confirm and back views to onClick(View) through debounced listeners. unbind
 * clears the fields and listeners and may run only once.
 */
package com.sellevo.signedblock.mine.manualcheck;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellevo.signedblock.R;

/**
 * Binds the views of ManualCheckStatusActivity and routes its clicks to onClick(View); ButterKnife loads it by name.
 */
public class ManualCheckStatusActivity_ViewBinding implements Unbinder {
  /**
   * Nulled in unbind; a null here marks the bindings as already cleared.
   */
  private ManualCheckStatusActivity target;

  /**
   * Held only so unbind can detach the listeners it attached.
   */
  private View btnSureView;
  private View btnRetryCheckView;
  private View ivBackView;

  /**
   * Uses the window's decor view as the root for every lookup.
   */
  public ManualCheckStatusActivity_ViewBinding(ManualCheckStatusActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ManualCheckStatusActivity_ViewBinding(final ManualCheckStatusActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws at bind time if the id is absent or the view has another type.
    target.tvAuthStatus = Utils.findRequiredViewAsType(source, R.id.tv_auth_status, "field 'tvAuthStatus'", TextView.class);
    target.tvUploadSuccessTips = Utils.findRequiredViewAsType(source, R.id.tv_upload_success_tips, "field 'tvUploadSuccessTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_retry_check, "field 'btnRetryCheck' and method 'onClick'");
    target.btnRetryCheck = Utils.castView(view, R.id.btn_retry_check, "field 'btnRetryCheck'", Button.class);
    btnRetryCheckView = view;
    // The debounced listener ignores a second click that comes before the first is handled, so one
    // tap on retry gives one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onClick'");
    target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", Button.class);
    btnSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvFailReason = Utils.findRequiredViewAsType(source, R.id.tv_fail_reason, "field 'tvFailReason'", TextView.class);
    // The toolbar field is bound to this id and must be a Toolbar in the layout, or binding fails.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.select_file_tv, "field 'toolbar'", Toolbar.class);
    // The back view is bound only for its click, with no field.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ManualCheckStatusActivity target = this.target;
    // Calling unbind twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the activity's view references.
    target.tvAuthStatus = null;
    target.tvUploadSuccessTips = null;
    target.btnRetryCheck = null;
    target.btnSure = null;
    target.tvFailReason = null;
    target.toolbar = null;

    // Removing the listeners breaks the references from the views back to the activity.
    btnSureView.setOnClickListener(null);
    btnSureView = null;
    btnRetryCheckView.setOnClickListener(null);
    btnRetryCheckView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
