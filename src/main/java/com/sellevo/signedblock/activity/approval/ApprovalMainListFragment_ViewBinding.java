/*
 * Binds ApprovalMainListFragment's refresh layout, recycler view, divider view, two filter texts
 * and tag row to views under the fragment's root. The two filter texts and the img_filter_action
 * icon each get a DebouncingOnClickListener that forwards to target.onClick, and they are kept in
 * view fields so unbind can detach them. unbind nulls all six fields and removes the three
 * listeners, which is why the fragment null-checks mRefreshLayout in setRefreshing. A second call
 * to unbind throws IllegalStateException.
 */
package com.sellevo.signedblock.activity.approval;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellevo.signedblock.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class ApprovalMainListFragment_ViewBinding implements Unbinder {
  private ApprovalMainListFragment target;

  private View view7f0906ce;

  private View view7f0906cf;

  private View view7f0902ad;

  /**
   * The caller passes the fragment's root view; unlike the activity bindings, there is no
   * constructor that takes the window's decor view.
   */
  @UiThread
  public ApprovalMainListFragment_ViewBinding(final ApprovalMainListFragment target, View source) {
    this.target = target;

    View view;
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_take_contract, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_take_contract_list, "field 'mRecyclerView'", RecyclerView.class);
    // Bound as a plain View with no cast, because the field is declared as View.
    target.mViewLine = Utils.findRequiredView(source, R.id.view_split_line, "field 'mViewLine'");
    // Each filter text is both a bound field and a click target, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.tv_filter_txt1, "field 'tvFilterTxt1' and method 'onClick'");
    target.tvFilterTxt1 = Utils.castView(view, R.id.tv_filter_txt1, "field 'tvFilterTxt1'", TextView.class);
    view7f0906ce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_filter_txt2, "field 'tvFilterTxt2' and method 'onClick'");
    target.tvFilterTxt2 = Utils.castView(view, R.id.tv_filter_txt2, "field 'tvFilterTxt2'", TextView.class);
    view7f0906cf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tagFlowLayout = Utils.findRequiredViewAsType(source, R.id.tagFlowLayout, "field 'tagFlowLayout'", TagFlowLayout.class);
    // The filter icon is only a click target, so it has no field on the fragment.
    view = Utils.findRequiredView(source, R.id.img_filter_action, "method 'onClick'");
    view7f0902ad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ApprovalMainListFragment target = this.target;
    // The target is cleared first, so a repeated unbind throws here instead of reaching views that
    // were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mViewLine = null;
    target.tvFilterTxt1 = null;
    target.tvFilterTxt2 = null;
    target.tagFlowLayout = null;

    // Removing the listeners before dropping the references stops these views from calling into
    // the fragment after unbind.
    view7f0906ce.setOnClickListener(null);
    view7f0906ce = null;
    view7f0906cf.setOnClickListener(null);
    view7f0906cf = null;
    view7f0902ad.setOnClickListener(null);
    view7f0902ad = null;
  }
}
