/*
 * Binds ApprovalFilterActivity's annotated fields and its click handler to views under a given
 * root, and undoes that in unbind. tv_enterprise_name is both a field and a click target, while
 * img_select_enterprise and tv_sure are click targets only. All three get a
 * DebouncingOnClickListener that calls target.click and are kept in view fields so unbind can
 * detach them. unbind may run only once: it clears the target's fields and the listeners, and any
 * later call throws IllegalStateException.
 */
package com.sellevo.signedblock.activity.approval;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellevo.signedblock.R;

public class ApprovalFilterActivity_ViewBinding implements Unbinder {
  private ApprovalFilterActivity target;

  private View view7f0906c3;

  private View view7f0902c5;

  private View view7f0907b6;

  @UiThread
  public ApprovalFilterActivity_ViewBinding(ApprovalFilterActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApprovalFilterActivity_ViewBinding(final ApprovalFilterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, so every bound view must exist
    // there.
    view = Utils.findRequiredView(source, R.id.tv_enterprise_name, "field 'tvEnterpriseName' and method 'click'");
    target.tvEnterpriseName = Utils.castView(view, R.id.tv_enterprise_name, "field 'tvEnterpriseName'", TextView.class);
    view7f0906c3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    // Both recycler views are required and must be RecyclerView instances, or binding throws.
    target.recyclerviewApprovalStatus = Utils.findRequiredViewAsType(source, R.id.recyclerview_approval_status, "field 'recyclerviewApprovalStatus'", RecyclerView.class);
    target.recyclerviewApprovalType = Utils.findRequiredViewAsType(source, R.id.recyclerview_approval_type, "field 'recyclerviewApprovalType'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_select_enterprise, "method 'click'");
    view7f0902c5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'click'");
    view7f0907b6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ApprovalFilterActivity target = this.target;
    // The target is cleared first, so a second unbind fails here instead of clearing listeners on
    // views that are already detached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEnterpriseName = null;
    target.recyclerviewApprovalStatus = null;
    target.recyclerviewApprovalType = null;

    // Removing the listeners before dropping the references stops these views from calling back
    // into the activity.
    view7f0906c3.setOnClickListener(null);
    view7f0906c3 = null;
    view7f0902c5.setOnClickListener(null);
    view7f0902c5 = null;
    view7f0907b6.setOnClickListener(null);
    view7f0907b6 = null;
  }
}
