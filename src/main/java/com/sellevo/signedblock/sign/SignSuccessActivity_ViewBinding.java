/*
 * Binds the title TextView of SignSuccessActivity and sends taps on the detail and finish views to
 * its click(View) method through debouncing listeners. unbind() nulls the field and detaches both
 * listeners, and it throws if called a second time.
 */
package com.sellevo.signedblock.sign;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellevo.signedblock.R;

public class SignSuccessActivity_ViewBinding implements Unbinder {
  private SignSuccessActivity target;

  /**
   * Kept only so unbind() can remove the listener.
   */
  private View viewDetail;

  private View viewFinish;

  public SignSuccessActivity_ViewBinding(SignSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SignSuccessActivity_ViewBinding(final SignSuccessActivity target, View source) {
    this.target = target;

    View view;
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.sign_success_tv_name, "field 'mTvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sign_success_detail, "method 'click'");
    viewDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sign_finish, "method 'click'");
    viewFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SignSuccessActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;

    viewDetail.setOnClickListener(null);
    viewDetail = null;
    viewFinish.setOnClickListener(null);
    viewFinish = null;
  }
}
