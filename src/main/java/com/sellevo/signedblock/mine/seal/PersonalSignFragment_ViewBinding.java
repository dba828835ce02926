/*
 * Finds the fragment's refresh layout and list by id in the given root view and assigns them to
 * its fields, throwing if either is missing or of another type. unbind clears both fields and the
 * stored target, so a second call throws IllegalStateException.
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

public class PersonalSignFragment_ViewBinding implements Unbinder {
  private PersonalSignFragment target;

  @UiThread
  public PersonalSignFragment_ViewBinding(PersonalSignFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_personal_sign, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_personal_sign, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalSignFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
