/*
 * Connects HomeFragment's annotated fields to views in the inflated layout and sends clicks on
 * five of them to HomeFragment.click. Each lookup is required, and its description string names
 * the field so a missing id can be reported. The five clickable views are kept in fields so unbind
 * can remove their listeners. unbind clears every bound field and works only once.
 */
package com.sellevo.signedblock.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellevo.signedblock.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Kept only so unbind can remove the listener. The other four view fields below serve the same
   * purpose.
   */
  private View tvCompanyNameView;

  private View ivHomeCompanyArrowView;

  private View homeFgLlWaitMeSignView;

  private View homeFgLlWaitMeApproveView;

  private View homeFgLlCompletedView;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_home, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tl_title, "field 'toolbar'", Toolbar.class);
    View view;
    // One lookup serves as both the field and the click target. castView then checks that the view
    // is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_company_name, "field 'tvCompanyName' and method 'click'");
    target.tvCompanyName = Utils.castView(view, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    tvCompanyNameView = view;
    // The debouncing listener filters out rapid repeat clicks before calling HomeFragment.click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_home_company_arrow, "field 'ivHomeCompanyArrow' and method 'click'");
    target.ivHomeCompanyArrow = Utils.castView(view, R.id.iv_home_company_arrow, "field 'ivHomeCompanyArrow'", ImageView.class);
    ivHomeCompanyArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The logo has no click handler, so it is bound directly with a typed lookup and not kept for
    // unbind.
    target.ivCompanyLogo = Utils.findRequiredViewAsType(source, R.id.iv_company_logo, "field 'ivCompanyLogo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.home_fg_ll_wait_me_sign, "field 'homeFgLlWaitMeSign' and method 'click'");
    target.homeFgLlWaitMeSign = Utils.castView(view, R.id.home_fg_ll_wait_me_sign, "field 'homeFgLlWaitMeSign'", LinearLayout.class);
    homeFgLlWaitMeSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_fg_ll_wait_me_approve, "field 'homeFgLlWaitMeApprove' and method 'click'");
    target.homeFgLlWaitMeApprove = Utils.castView(view, R.id.home_fg_ll_wait_me_approve, "field 'homeFgLlWaitMeApprove'", LinearLayout.class);
    homeFgLlWaitMeApproveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_fg_ll_completed, "field 'homeFgLlCompleted' and method 'click'");
    target.homeFgLlCompleted = Utils.castView(view, R.id.home_fg_ll_completed, "field 'homeFgLlCompleted'", LinearLayout.class);
    homeFgLlCompletedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The three count labels and the list are display-only and get no listeners.
    target.waitSelfSign = Utils.findRequiredViewAsType(source, R.id.tv_wait_self_sign, "field 'waitSelfSign'", TextView.class);
    target.tv_wait_self_approval = Utils.findRequiredViewAsType(source, R.id.tv_wait_self_approval, "field 'tv_wait_self_approval'", TextView.class);
    target.tv_home_finished = Utils.findRequiredViewAsType(source, R.id.tv_home_finished, "field 'tv_home_finished'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields stops the fragment from holding destroyed views. Any later use of them
    // in HomeFragment will see null.
    target.mRefreshLayout = null;
    target.toolbar = null;
    target.tvCompanyName = null;
    target.ivHomeCompanyArrow = null;
    target.ivCompanyLogo = null;
    target.homeFgLlWaitMeSign = null;
    target.homeFgLlWaitMeApprove = null;
    target.homeFgLlCompleted = null;
    target.waitSelfSign = null;
    target.tv_wait_self_approval = null;
    target.tv_home_finished = null;
    target.mRecyclerView = null;

    // Listeners are removed before the references are dropped, so the views no longer point back
    // at the fragment.
    tvCompanyNameView.setOnClickListener(null);
    tvCompanyNameView = null;
    ivHomeCompanyArrowView.setOnClickListener(null);
    ivHomeCompanyArrowView = null;
    homeFgLlWaitMeSignView.setOnClickListener(null);
    homeFgLlWaitMeSignView = null;
    homeFgLlWaitMeApproveView.setOnClickListener(null);
    homeFgLlWaitMeApproveView = null;
    homeFgLlCompletedView.setOnClickListener(null);
    homeFgLlCompletedView = null;
  }
}
