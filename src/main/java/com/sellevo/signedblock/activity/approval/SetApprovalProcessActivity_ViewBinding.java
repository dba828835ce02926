/*
 * Binds the flow list of a SetApprovalProcessActivity and routes clicks on the confirm button to
 * its click method, then undoes both on unbind.
 */
package com.sellevo.signedblock.activity.approval;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellevo.signedblock.R;

public class SetApprovalProcessActivity_ViewBinding implements Unbinder {
  private SetApprovalProcessActivity target;

  /**
   * The confirm button, kept only so that unbind can remove its listener; the activity has no
   * field for it.
   */
  private View view7f0900db;

  public SetApprovalProcessActivity_ViewBinding(SetApprovalProcessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetApprovalProcessActivity_ViewBinding(final SetApprovalProcessActivity target,
      View source) {
    this.target = target;

    View view;
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_sure, "method 'click'");
    view7f0900db = view;
    // Debounced, so a rapid double tap on confirm calls click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SetApprovalProcessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;

    // Removing the listener lets the button release the activity that the listener captures.
    view7f0900db.setOnClickListener(null);
    view7f0900db = null;
  }
}
