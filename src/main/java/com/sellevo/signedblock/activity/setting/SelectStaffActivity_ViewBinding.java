/*
 * Binds SelectStaffActivity's annotated fields to views found by id and routes clicks on confirm,
 * back and add-staff to the activity's onClick through debouncing listeners. The single-argument
 * constructor searches the window's decor view. unbind clears the fields and removes the three
 * listeners, and may run only once.
 */
package com.sellevo.signedblock.activity.setting;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.view.EditTextRightClear;

public class SelectStaffActivity_ViewBinding implements Unbinder {
  private SelectStaffActivity target;

  /**
   * Kept so unbind can remove each listener.
   */
  private View viewBtnAffirm;

  private View viewIvBack;

  private View viewAddStaff;

  @UiThread
  public SelectStaffActivity_ViewBinding(SelectStaffActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectStaffActivity_ViewBinding(final SelectStaffActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.select_staff_rv, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.select_staff_tl, "field 'mToolbar'", Toolbar.class);
    // Fails with an exception if the id is missing; the description names the field and the method
    // for that error message.
    View view = Utils.findRequiredView(source, R.id.select_staff_btn_affirm, "field 'mBtnAffirm' and method 'onClick'");
    target.mBtnAffirm = Utils.castView(view, R.id.select_staff_btn_affirm, "field 'mBtnAffirm'", Button.class);
    viewBtnAffirm = view;
    // Debouncing suppresses repeated clicks arriving in quick succession, so a double tap reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditTextRightClear.class);
    // Back and add-staff have no fields in the activity, only click bindings.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_staff_tv_add_staff, "method 'onClick'");
    viewAddStaff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectStaffActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTvTitle = null;
    target.mToolbar = null;
    target.mBtnAffirm = null;
    target.etSearch = null;

    // Removing the listeners stops the views from keeping the activity reachable through the click
    // handlers.
    viewBtnAffirm.setOnClickListener(null);
    viewBtnAffirm = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewAddStaff.setOnClickListener(null);
    viewAddStaff = null;
  }
}
