/*
 * Finds the toolbar, recycler view, confirm button and title of a FlowRoleActivity and writes them
 * into its fields. Clicks on the confirm button and the back icon go to the activity's onClick
 * through debouncing listeners. unbind clears those fields and listeners, and it throws if called
 * a second time. The one-argument constructor binds against the window's decor view, so the
 * content view must already be set.
 */
package com.sellevo.signedblock.activity.setting;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellevo.signedblock.R;

/**
 * Binds the views of FlowRoleActivity and routes its clicks to onClick(View); ButterKnife loads it by name.
 */
public class FlowRoleActivity_ViewBinding implements Unbinder {
  private FlowRoleActivity target;

  private View ivBackView;
  private View flowRoleBtnConfirmView;

  public FlowRoleActivity_ViewBinding(FlowRoleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FlowRoleActivity_ViewBinding(final FlowRoleActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or wrong view type throws IllegalStateException, and the message includes the
    // quoted field description.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.flow_role_tl, "field 'mToolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.flow_role_rv, "field 'mRecyclerView'", RecyclerView.class);
    // The confirm button is both stored and made clickable, so its description names the field and
    // the method. That text appears in the exception if the id is missing.
    view = Utils.findRequiredView(source, R.id.flow_role_btn_confirm, "field 'mBtnAffirm' and method 'onClick'");
    target.mBtnAffirm = Utils.castView(view, R.id.flow_role_btn_confirm, "field 'mBtnAffirm'", Button.class);
    flowRoleBtnConfirmView = view;
    // The debouncing listener drops a click that arrives before the main thread has handled the
    // previous one, so onClick runs once per double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // The back icon is bound for clicks only, and ivBackView is its sole reference. It is kept so
    // that unbind can detach the listener.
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
    FlowRoleActivity target = this.target;
    // After the first unbind, target is null, so a repeat call stops here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRecyclerView = null;
    target.mBtnAffirm = null;
    target.mTvTitle = null;

    // Removing the listeners drops the anonymous classes' reference to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    flowRoleBtnConfirmView.setOnClickListener(null);
    flowRoleBtnConfirmView = null;
  }
}
