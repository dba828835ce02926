/*
 * Binds StaffInfoSettingActivity's button, image, text and switch fields to its layout and routes
 * taps on the confirm button and on the hire-date and departure-date rows to its click method. The
 * search root is the activity's decor view unless another is passed, and each id must be present
 * and of the expected type. The three clickable views are kept so unbind can remove their
 * listeners. unbind nulls every field and may run only once.
 */
package com.sellevo.signedblock.activity.setting;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.suke.widget.SwitchButton;
import com.sellevo.signedblock.R;

public class StaffInfoSettingActivity_ViewBinding implements Unbinder {
  private StaffInfoSettingActivity target;

  private View btnConfirmView;

  private View clHireDateView;

  private View clDepartureDateView;

  public StaffInfoSettingActivity_ViewBinding(StaffInfoSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StaffInfoSettingActivity_ViewBinding(final StaffInfoSettingActivity target, View source) {
    this.target = target;

    View view;
    // btn_confirm is both a field and a click target, so it is found once as a plain View, cast to
    // Button for the field, and given the listener.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'click'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.img_default_head = Utils.findRequiredViewAsType(source, R.id.img_default_head, "field 'img_default_head'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_hire_date = Utils.findRequiredViewAsType(source, R.id.tv_hire_date, "field 'tv_hire_date'", TextView.class);
    target.tv_departure_date = Utils.findRequiredViewAsType(source, R.id.tv_departure_date, "field 'tv_departure_date'", TextView.class);
    // The switch is bound as a field only; nothing here listens for its changes.
    target.switchButtonNoClock = Utils.findRequiredViewAsType(source, R.id.switch_button_no_clock, "field 'switchButtonNoClock'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.cl_hire_date, "method 'click'");
    clHireDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_departure_date, "method 'click'");
    clDepartureDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StaffInfoSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnConfirm = null;
    target.img_default_head = null;
    target.tv_name = null;
    target.tv_phone = null;
    target.tv_hire_date = null;
    target.tv_departure_date = null;
    target.switchButtonNoClock = null;

    // Listeners are detached before the stored views are dropped, so those views no longer hold a
    // path back to the activity.
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    clHireDateView.setOnClickListener(null);
    clHireDateView = null;
    clDepartureDateView.setOnClickListener(null);
    clDepartureDateView = null;
  }
}
