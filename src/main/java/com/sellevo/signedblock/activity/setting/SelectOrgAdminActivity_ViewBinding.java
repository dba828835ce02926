/*
 * Binds SelectOrgAdminActivity's annotated fields to views found by id and routes clicks on the
 * right-hand label, the confirm button and the back icon to the activity's onClick. The
 * single-argument constructor searches the window's decor view; the two-argument one searches any
 * given root. unbind clears the fields and removes the listeners, and may be called only once.
 */
package com.sellevo.signedblock.activity.setting;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.view.treeview.TreeListView;

public class SelectOrgAdminActivity_ViewBinding implements Unbinder {
  private SelectOrgAdminActivity target;

  /**
   * The clickable views are kept here so unbind can remove their listeners later.
   */
  private View viewTvRight;

  private View viewBtnAffirm;

  private View viewIvBack;

  @UiThread
  public SelectOrgAdminActivity_ViewBinding(SelectOrgAdminActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectOrgAdminActivity_ViewBinding(final SelectOrgAdminActivity target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // Fails with an exception if the id is not in the layout; the description names both the field
    // and the method for that error message.
    View view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onClick'");
    target.mTvRight = Utils.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
    viewTvRight = view;
    // DebouncingOnClickListener suppresses repeated clicks that arrive in quick succession, so a
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.select_staff_tl, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.select_staff_btn_affirm, "field 'mBtnAffirm' and method 'onClick'");
    target.mBtnAffirm = Utils.castView(view, R.id.select_staff_btn_affirm, "field 'mBtnAffirm'", Button.class);
    viewBtnAffirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.treeListView = Utils.findRequiredViewAsType(source, R.id.treeListView, "field 'treeListView'", TreeListView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    // The back icon has no field in the activity, only a click binding, so it is looked up just
    // for its listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewIvBack = view;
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
    SelectOrgAdminActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvRight = null;
    target.mToolbar = null;
    target.mBtnAffirm = null;
    target.treeListView = null;
    target.recyclerView = null;
    target.mEtSearch = null;
    target.tvCompany = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // anonymous click handlers.
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
    viewBtnAffirm.setOnClickListener(null);
    viewBtnAffirm = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
