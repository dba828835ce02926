/*
 * Connects SealFragment's two view fields to the views with ids srl_seal and rv_seal inside a
 * given root view, and clears them again on unbind. unbind may run only once per binding: a second
 * call throws IllegalStateException because target is already null.
 */
package com.sellevo.signedblock.mine.seal;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellevo.signedblock.R;

public class SealFragment_ViewBinding implements Unbinder {
  private SealFragment target;

  @UiThread
  public SealFragment_ViewBinding(SealFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // without these views fails when it is bound.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_seal, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_seal, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SealFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
