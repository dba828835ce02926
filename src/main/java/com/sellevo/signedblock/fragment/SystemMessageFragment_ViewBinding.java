/*
 * Binds the fragment's recycler list, swipe-refresh layout and root layout from a source view into
 * its fields, and clears them again in unbind. The constructor must run before those fields are
 * used, and unbind may run only once per binding.
 */
package com.sellevo.signedblock.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.view.CustomConstraintLayout;

public class SystemMessageFragment_ViewBinding implements Unbinder {
  private SystemMessageFragment target;

  @UiThread
  public SystemMessageFragment_ViewBinding(SystemMessageFragment target, View source) {
    // Kept so unbind can null out the same fragment's fields later.
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_contract_message, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_contract_message, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mCLRoot = Utils.findRequiredViewAsType(source, R.id.contract_msg_cl_root, "field 'mCLRoot'", CustomConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemMessageFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding is released exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mCLRoot = null;
  }
}
