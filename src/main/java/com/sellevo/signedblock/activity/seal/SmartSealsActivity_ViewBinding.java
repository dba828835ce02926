/*
 * Looks up each required view of a SmartSealsActivity by id, casts it and stores it in the
 * activity's fields. Four views are wired through debouncing listeners to the activity's click
 * method. The one-argument constructor binds against the window's decor view, and the two-argument
 * form accepts another root. unbind undoes all of this: it clears the target's fields and
 * listeners, and it may run only once per binding. The private View fields exist so that unbind
 * can detach the listeners.
 */
package com.sellevo.signedblock.activity.seal;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellevo.signedblock.R;

/**
 * Binds the views of SmartSealsActivity and routes its clicks to click(View); ButterKnife loads it by name.
 */
public class SmartSealsActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a null value marks the binding as released.
   */
  private SmartSealsActivity target;

  private View toolbarBackView;
  private View btnStartUsingTheView;
  private View btnBleConnectStatusView;
  private View ivMaxSmartSealsView;

  public SmartSealsActivity_ViewBinding(SmartSealsActivity target) {
    // Lookups search the whole window. The activity's content must therefore be set before this
    // runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public SmartSealsActivity_ViewBinding(final SmartSealsActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws IllegalStateException with the quoted description if the id is
    // missing or the view has the wrong type. A layout change that drops one of these ids
    // therefore fails at bind time rather than later.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.iv_max_smart_seals, "field 'ivMaxSmartSeals' and method 'click'");
    target.ivMaxSmartSeals = Utils.castView(view, R.id.iv_max_smart_seals, "field 'ivMaxSmartSeals'", ImageView.class);
    ivMaxSmartSealsView = view;
    // The debouncing listener ignores a click that arrives before the main thread has handled the
    // previous one, and this applies across all such listeners. A double tap therefore reaches
    // click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ble_connect_status, "field 'btnBleConnectStatus' and method 'click'");
    target.btnBleConnectStatus = Utils.castView(view, R.id.btn_ble_connect_status, "field 'btnBleConnectStatus'", Button.class);
    btnBleConnectStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Text views that are only displayed get a field but no listener, so unbind only nulls them.
    target.tvHintConnectingBluetooth = Utils.findRequiredViewAsType(source, R.id.tv_hint_connecting_bluetooth, "field 'tvHintConnectingBluetooth'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_start_using_the, "field 'btnStartUsingThe' and method 'click'");
    target.btnStartUsingThe = Utils.castView(view, R.id.btn_start_using_the, "field 'btnStartUsingThe'", Button.class);
    btnStartUsingTheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvHintSmartSeals = Utils.findRequiredViewAsType(source, R.id.tv_hint_intelligent_seal, "field 'tvHintSmartSeals'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The back view is bound for its click only. The activity has no field for it, so
    // toolbarBackView is kept just so that unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'click'");
    toolbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SmartSealsActivity target = this.target;
    // A second unbind throws instead of clearing again, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.ivMaxSmartSeals = null;
    target.btnBleConnectStatus = null;
    target.tvHintConnectingBluetooth = null;
    target.btnStartUsingThe = null;
    target.tvHintSmartSeals = null;
    target.tvTitle = null;

    // Removing the listeners drops the anonymous classes' reference to the activity before the
    // view references are cleared.
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
    btnStartUsingTheView.setOnClickListener(null);
    btnStartUsingTheView = null;
    btnBleConnectStatusView.setOnClickListener(null);
    btnBleConnectStatusView = null;
    ivMaxSmartSealsView.setOnClickListener(null);
    ivMaxSmartSealsView = null;
  }
}
