/*
 * Fills AssignFlowActivity's six view fields from its layout and routes the commit button and the
 * back icon to its onClick. It implements ButterKnife's Unbinder so these links can be dropped.
 * Both clickable views are stored so unbind can clear their listeners after nulling the fields.
 * unbind works once and throws on a second call.
 */
package com.sellevo.signedblock.activity.sign;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellevo.signedblock.R;

public class AssignFlowActivity_ViewBinding implements Unbinder {
  private AssignFlowActivity target;

  private View assignFlowButtonBoundView;

  private View backBoundView;

  /**
   * Looks views up under the window's decor view, so the content view must already be set.
   */
  public AssignFlowActivity_ViewBinding(AssignFlowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any id missing from source, or a view of the wrong class, makes the lookups throw
   * IllegalStateException, which names the quoted field or method.
   */
  public AssignFlowActivity_ViewBinding(final AssignFlowActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.assign_flow_rv, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.assign_flow_tv_name, "field 'mTvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.assign_flow_btn, "field 'mButton' and method 'onClick'");
    target.mButton = Utils.castView(view, R.id.assign_flow_btn, "field 'mButton'", Button.class);
    assignFlowButtonBoundView = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still being
    // handled, then forwards the view to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.assign_flow_srl, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    // The back icon has no field; only its listener is bound, and the view is kept so unbind can
    // remove it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AssignFlowActivity target = this.target;
    // Calling unbind twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mRecyclerView = null;
    target.mTvTitle = null;
    target.mTvName = null;
    target.mButton = null;
    target.mRefreshLayout = null;

    // Listeners are removed because the anonymous listeners keep the activity reachable through
    // target.
    assignFlowButtonBoundView.setOnClickListener(null);
    assignFlowButtonBoundView = null;
    backBoundView.setOnClickListener(null);
    backBoundView = null;
  }
}
