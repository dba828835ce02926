/*
 * Connects a SelectFileApprovalProcessActivity to its layout: it fills the enterprise-name,
 * apply-button and list fields and routes clicks on the enterprise name, apply button and
 * select-enterprise image to the activity's click method. Each clickable view is kept in a field
 * so that unbind can remove its listener as well as null the activity's fields.
 */
package com.sellevo.signedblock.activity.approval;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellevo.signedblock.R;

public class SelectFileApprovalProcessActivity_ViewBinding implements Unbinder {
  private SelectFileApprovalProcessActivity target;

  /**
   * Views that carry click listeners, kept only so that unbind can detach them.
   */
  private View view7f0906c3;

  private View view7f0900ac;

  private View view7f0902c5;

  public SelectFileApprovalProcessActivity_ViewBinding(SelectFileApprovalProcessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectFileApprovalProcessActivity_ViewBinding(final SelectFileApprovalProcessActivity target,
      View source) {
    this.target = target;

    View view;
    // The name text view is both a bound field and a click source, so it is looked up once and
    // then cast.
    view = Utils.findRequiredView(source, R.id.tv_enterprise_name, "field 'tvEnterpriseName' and method 'click'");
    target.tvEnterpriseName = Utils.castView(view, R.id.tv_enterprise_name, "field 'tvEnterpriseName'", TextView.class);
    view7f0906c3 = view;
    // The listener is debounced, so a rapid repeat click does not call click twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_apply_for, "field 'btnApplyFor' and method 'click'");
    target.btnApplyFor = Utils.castView(view, R.id.btn_apply_for, "field 'btnApplyFor'", Button.class);
    view7f0900ac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    // The select-enterprise image has no field in the activity and is bound only for its click.
    view = Utils.findRequiredView(source, R.id.img_select_enterprise, "method 'click'");
    view7f0902c5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SelectFileApprovalProcessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEnterpriseName = null;
    target.btnApplyFor = null;
    target.recyclerview = null;

    // Each listener captures the activity, so detaching them lets these views let go of it.
    view7f0906c3.setOnClickListener(null);
    view7f0906c3 = null;
    view7f0900ac.setOnClickListener(null);
    view7f0900ac = null;
    view7f0902c5.setOnClickListener(null);
    view7f0902c5 = null;
  }
}
