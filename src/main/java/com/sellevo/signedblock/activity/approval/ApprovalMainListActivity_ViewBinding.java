/*
 * Binds ApprovalMainListActivity's tab layout and view pager to views under a root, which defaults
 * to the window's decor view, and sets no click handlers. unbind clears both fields and throws
 * IllegalStateException if it is called again.
 */
package com.sellevo.signedblock.activity.approval;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.sellevo.signedblock.R;

public class ApprovalMainListActivity_ViewBinding implements Unbinder {
  private ApprovalMainListActivity target;

  @UiThread
  public ApprovalMainListActivity_ViewBinding(ApprovalMainListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApprovalMainListActivity_ViewBinding(ApprovalMainListActivity target, View source) {
    this.target = target;

    // Both views are required; a missing id or a view of the wrong type throws during binding.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApprovalMainListActivity target = this.target;
    // Guards against a second unbind once the target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
