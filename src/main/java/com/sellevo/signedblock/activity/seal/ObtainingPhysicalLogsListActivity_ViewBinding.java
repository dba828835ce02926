/*
 * Binds the list activity's refresh layout and recycler view by id, and clears both in unbind,
 * which throws if called twice. No listeners are attached here; the activity sets them in its
 * initEvent.
 */
package com.sellevo.signedblock.activity.seal;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellevo.signedblock.R;

public class ObtainingPhysicalLogsListActivity_ViewBinding implements Unbinder {
  private ObtainingPhysicalLogsListActivity target;

  @UiThread
  public ObtainingPhysicalLogsListActivity_ViewBinding(
      ObtainingPhysicalLogsListActivity target) {
    // Searches the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ObtainingPhysicalLogsListActivity_ViewBinding(
      ObtainingPhysicalLogsListActivity target, View source) {
    this.target = target;

    // Both lookups throw an exception naming the field if the id is missing or the view is of
    // another class.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.sr_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ObtainingPhysicalLogsListActivity target = this.target;
    // target is nulled first, so a repeated unbind stops at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
