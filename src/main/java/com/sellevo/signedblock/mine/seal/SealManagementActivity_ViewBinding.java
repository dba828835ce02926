/*
 * Looks up the activity's tab layout, pager, toolbar and title views in a root view and stores
 * them in its fields, and routes clicks on iv_back to the activity's onClick. The one-argument
 * constructor uses the window's decor view as that root. unbind nulls the fields and detaches the
 * click listener. It may run once; a second call throws IllegalStateException.
 */
package com.sellevo.signedblock.mine.seal;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.sellevo.signedblock.R;

public class SealManagementActivity_ViewBinding implements Unbinder {
  private SealManagementActivity target;

  /**
   * Kept so that unbind can remove the click listener set here.
   */
  private View ivBackView;

  @UiThread
  public SealManagementActivity_ViewBinding(SealManagementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SealManagementActivity_ViewBinding(final SealManagementActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view's class does not match.
    target.mStl = Utils.findRequiredViewAsType(source, R.id.stl_seal_management, "field 'mStl'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_seal_management, "field 'mViewPager'", ViewPager.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.seal_manager_tl, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // The description string names this binding in the exception message if the view is missing.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // reaches onClick only once.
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
    SealManagementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStl = null;
    target.mViewPager = null;
    target.mToolbar = null;
    target.mTvTitle = null;

    // The listener is removed before the reference is dropped, so the view no longer calls into
    // the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
