/*
 * Connects MessageFragment's toolbar, pager and tab strip to the layout and sends the clear and
 * mark-all-read clicks to MessageFragment.click. Both buttons are kept in fields so unbind can
 * remove their listeners. unbind works only once.
 */
package com.sellevo.signedblock.fragment;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.view.HackyViewPager;

public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  private View messageLlClearView;

  private View messageLlAllReadedView;

  public MessageFragment_ViewBinding(final MessageFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tl_message, "field 'toolbar'", Toolbar.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_message, "field 'mViewPager'", HackyViewPager.class);
    target.mSlidingTabLayout = Utils.findRequiredViewAsType(source, R.id.stl_message, "field 'mSlidingTabLayout'", SlidingTabLayout.class);
    View view;
    // The button is required but not stored on the fragment. This binder keeps the only reference,
    // for use in unbind.
    view = Utils.findRequiredView(source, R.id.message_ll_clear, "method 'click'");
    messageLlClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.message_ll_all_readed, "method 'click'");
    messageLlAllReadedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MessageFragment target = this.target;
    // Guards against a second unbind. After the first call, target is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mViewPager = null;
    target.mSlidingTabLayout = null;

    // Removing the listeners drops the views' links back to the fragment.
    messageLlClearView.setOnClickListener(null);
    messageLlClearView = null;
    messageLlAllReadedView.setOnClickListener(null);
    messageLlAllReadedView = null;
  }
}
