/*
 * Connects ApprovalFlowActivityNew's annotated fields and its onClick method to the views of its
 * layout, and undoes all of it in unbind. The constructor looks up six required views and two
 * click targets. It keeps the click targets so unbind can later detach their listeners. unbind
 * clears every bound field and may run only once.
 */
package com.sellevo.signedblock.activity.setting;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.view.CustomConstraintLayout;

public class ApprovalFlowActivityNew_ViewBinding implements Unbinder {
  private ApprovalFlowActivityNew target;

  private View ivBackView;

  private View llAddView;

  /**
   * With only the activity given, views are searched from the window's decor view, so the content
   * view must already be set.
   */
  public ApprovalFlowActivityNew_ViewBinding(ApprovalFlowActivityNew target) {
    this(target, target.getWindow().getDecorView());
  }

  public ApprovalFlowActivityNew_ViewBinding(final ApprovalFlowActivityNew target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails at once if the id is absent or the view has another type; the
    // quoted text names the field in that error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.approval_flow_tl, "field 'mToolbar'", Toolbar.class);
    target.mClRoot = Utils.findRequiredViewAsType(source, R.id.approval_flow_cl_root, "field 'mClRoot'", CustomConstraintLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.approval_flow_rv, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.approval_flow_tv_name, "field 'mTvName'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.approval_flow_srl, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    // Both the back icon and the add row call the same target.onClick, which forwards the view to
    // the processor; the debouncing listener drops a click that follows another too closely.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.approval_flow_ll_add, "method 'onClick'");
    llAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ApprovalFlowActivityNew target = this.target;
    // A second call throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mClRoot = null;
    target.mRecyclerView = null;
    target.mTvTitle = null;
    target.mTvName = null;
    target.mRefreshLayout = null;

    // The listeners are removed so these views stop referencing the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llAddView.setOnClickListener(null);
    llAddView = null;
  }
}
