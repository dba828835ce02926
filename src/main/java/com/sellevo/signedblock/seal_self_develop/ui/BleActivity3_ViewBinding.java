/*
 * Assigns each of the activity's seven annotated view fields from the layout by id, and unbind
 * sets them back to null. findRequiredViewAsType fails with an exception naming the field when a
 * view is missing or of the wrong type.
 */
package com.sellevo.signedblock.seal_self_develop.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellevo.signedblock.R;

public class BleActivity3_ViewBinding implements Unbinder {
  private BleActivity3 target;

  @UiThread
  public BleActivity3_ViewBinding(BleActivity3 target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BleActivity3_ViewBinding(BleActivity3 target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvHintSmartSeals = Utils.findRequiredViewAsType(source, R.id.tv_hint_intelligent_seal, "field 'tvHintSmartSeals'", TextView.class);
    target.ivMaxSmartSeals = Utils.findRequiredViewAsType(source, R.id.iv_max_smart_seals, "field 'ivMaxSmartSeals'", ImageView.class);
    target.tvHintConnectingBluetooth = Utils.findRequiredViewAsType(source, R.id.tv_hint_connecting_bluetooth, "field 'tvHintConnectingBluetooth'", TextView.class);
    target.btnStartUsingThe = Utils.findRequiredViewAsType(source, R.id.btn_start_using_the, "field 'btnStartUsingThe'", Button.class);
    target.btnBleConnectStatus = Utils.findRequiredViewAsType(source, R.id.btn_ble_connect_status, "field 'btnBleConnectStatus'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BleActivity3 target = this.target;
    // A second unbind finds the target cleared and throws instead of silently repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so this binding no longer
    // holds the activity.
    this.target = null;

    target.tvTitle = null;
    target.toolbar = null;
    target.tvHintSmartSeals = null;
    target.ivMaxSmartSeals = null;
    target.tvHintConnectingBluetooth = null;
    target.btnStartUsingThe = null;
    target.btnBleConnectStatus = null;
  }
}
