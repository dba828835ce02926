/*
 * Connects RoleMemberActivity's annotated fields and its onClick handler to views in its layout,
 * and undoes this on unbind. The constructor looks up each required view and assigns it to the
 * activity. It also attaches click listeners to the back and add-member views that call onClick.
 * unbind clears those fields and listeners, and it can run only once.
 */
package com.sellevo.signedblock.activity.setting;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellevo.signedblock.R;

public class RoleMemberActivity_ViewBinding implements Unbinder {
  private RoleMemberActivity target;

  private View view2131297149;

  private View view2131297593;

  @UiThread
  public RoleMemberActivity_ViewBinding(RoleMemberActivity target) {
    // With only the activity given, lookups start from its window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoleMemberActivity_ViewBinding(final RoleMemberActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, so a
    // mismatched layout fails here instead of leaving a null field.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.role_member_tl, "field 'mToolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.role_member_rv, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.role_member_tv_name, "field 'mTvName'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.role_member_srl, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view2131297149 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // first, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.role_member_tv_add_member, "method 'onClick'");
    view2131297593 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RoleMemberActivity target = this.target;
    // target is cleared before anything else, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRecyclerView = null;
    target.mTvName = null;
    target.mTvTitle = null;
    target.mRefreshLayout = null;

    // The listeners capture the activity, and removing them keeps these views from holding it.
    view2131297149.setOnClickListener(null);
    view2131297149 = null;
    view2131297593.setOnClickListener(null);
    view2131297593 = null;
  }
}
