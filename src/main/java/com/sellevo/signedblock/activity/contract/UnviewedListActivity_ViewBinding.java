/*
 * Finds the three views UnviewedListActivity marks with @BindView in a view tree and assigns them
 * to its fields. unbind clears them again and can run only once per binding.
 */
package com.sellevo.signedblock.activity.contract;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellevo.signedblock.R;

public class UnviewedListActivity_ViewBinding implements Unbinder {
  private UnviewedListActivity target;

  @UiThread
  public UnviewedListActivity_ViewBinding(UnviewedListActivity target) {
    // Without an explicit root, the views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnviewedListActivity_ViewBinding(UnviewedListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or has the wrong type, and the message
    // names the field.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.sr_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.enterprise_manager_rv, "field 'mRecyclerView'", RecyclerView.class);
    target.tvUnviewedNumber = Utils.findRequiredViewAsType(source, R.id.tv_unviewed_number, "field 'tvUnviewedNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnviewedListActivity target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.tvUnviewedNumber = null;
  }
}
