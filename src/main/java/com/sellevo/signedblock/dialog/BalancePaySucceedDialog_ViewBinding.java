/*
 * Wires the confirm and cancel views of a BalancePaySucceedDialog layout to its onClick through
 * ButterKnife's DebouncingOnClickListener, which drops rapid repeat clicks. unbind removes both
 * listeners and the view references, and it may be called only once.
 */
package com.sellevo.signedblock.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellevo.signedblock.R;

public class BalancePaySucceedDialog_ViewBinding implements Unbinder {
  private BalancePaySucceedDialog target;

  private View tvConfirmView;
  private View tvCancelView;

  @UiThread
  public BalancePaySucceedDialog_ViewBinding(BalancePaySucceedDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source, and this text names the bound
    // method in that error.
    view = Utils.findRequiredView(source, R.id.dialog_confirm_tv_confirm, "method 'onClick'");
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_confirm_tv_cancel, "method 'onClick'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BalancePaySucceedDialog target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
