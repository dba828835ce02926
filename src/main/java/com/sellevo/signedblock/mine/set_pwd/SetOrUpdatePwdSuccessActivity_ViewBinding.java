/*
 * A ButterKnife Unbinder for SetOrUpdatePwdSuccessActivity. It fills the btnNext and toolbar
 * fields, and it routes clicks on btn_next and iv_back to target.onClick. It keeps both clicked
 * views so unbind can remove their listeners and clear the fields. A second unbind throws.
 */
package com.sellevo.signedblock.mine.set_pwd;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellevo.signedblock.R;

public class SetOrUpdatePwdSuccessActivity_ViewBinding implements Unbinder {
  private SetOrUpdatePwdSuccessActivity target;

  /**
   * Holds the btn_next view so unbind can remove its listener.
   */
  private View view2131296454;

  /**
   * Holds the iv_back view so unbind can remove its listener.
   */
  private View view2131297149;

  public SetOrUpdatePwdSuccessActivity_ViewBinding(SetOrUpdatePwdSuccessActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SetOrUpdatePwdSuccessActivity_ViewBinding(SetOrUpdatePwdSuccessActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is missing. The text names the field and method for that
    // error.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    view2131296454 = view;
    // ButterKnife's debouncing listener suppresses rapid repeat clicks before forwarding to
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The toolbar field is bound to the view with id select_file_tv.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.select_file_tv, "field 'toolbar'", Toolbar.class);
    // iv_back has no field; only its click is bound.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view2131297149 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SetOrUpdatePwdSuccessActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of failing on the
    // null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnNext = null;
    target.toolbar = null;

    // Removing the listeners stops the views from keeping references to the activity after unbind.
    view2131296454.setOnClickListener(null);
    view2131296454 = null;
    view2131297149.setOnClickListener(null);
    view2131297149 = null;
  }
}
