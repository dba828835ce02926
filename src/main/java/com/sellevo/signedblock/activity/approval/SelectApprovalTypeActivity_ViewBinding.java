/*
 * Fills the RecyclerView field of a SelectApprovalTypeActivity from its layout and empties that
 * field again on unbind.
 */
package com.sellevo.signedblock.activity.approval;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellevo.signedblock.R;

public class SelectApprovalTypeActivity_ViewBinding implements Unbinder {
  private SelectApprovalTypeActivity target;

  public SelectApprovalTypeActivity_ViewBinding(SelectApprovalTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectApprovalTypeActivity_ViewBinding(SelectApprovalTypeActivity target, View source) {
    this.target = target;

    // Fails with an exception if the layout has no view with this id or if that view is not a
    // RecyclerView.
    target.recylcerview = Utils.findRequiredViewAsType(source, R.id.recylcerview, "field 'recylcerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectApprovalTypeActivity target = this.target;
    // Unbinding twice throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recylcerview = null;
  }
}
