/*
 * Binds StaffManagerActivity's RecyclerView, two TextViews and Toolbar to its layout and routes
 * taps on the back icon and the add row to its onClick. It searches from the decor view unless
 * another root is given, and each id must be present with the expected type. unbind nulls the four
 * fields, removes both listeners and throws if called again.
 */
package com.sellevo.signedblock.activity.setting;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellevo.signedblock.R;

public class StaffManagerActivity_ViewBinding implements Unbinder {
  private StaffManagerActivity target;

  private View ivBackView;

  private View staffManagerLlAddView;

  public StaffManagerActivity_ViewBinding(StaffManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StaffManagerActivity_ViewBinding(final StaffManagerActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.staff_manager_rv, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.staff_manager_tv_name, "field 'mTvName'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.staff_manager_tl, "field 'mToolbar'", Toolbar.class);
    // Both listeners call the same onClick, which passes the view on to the event processor; the
    // debouncing wrapper drops a repeat tap in quick succession.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.staff_manager_ll_add, "method 'onClick'");
    staffManagerLlAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StaffManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTvTitle = null;
    target.mTvName = null;
    target.mToolbar = null;

    // Listeners are cleared before the references are released, so neither view keeps calling into
    // an unbound activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    staffManagerLlAddView.setOnClickListener(null);
    staffManagerLlAddView = null;
  }
}
