/*
 * Binds the two views of an ApprovalWebViewActivity, its CustomWebView and root FrameLayout, into
 * the activity's fields and clears them again on unbind.
 */
package com.sellevo.signedblock.activity.approval;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.web.CustomWebView;

public class ApprovalWebViewActivity_ViewBinding implements Unbinder {
  private ApprovalWebViewActivity target;

  /**
   * Looks the views up under the window's decor view, so the activity's content view must already
   * be set when this runs.
   */
  public ApprovalWebViewActivity_ViewBinding(ApprovalWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ApprovalWebViewActivity_ViewBinding(ApprovalWebViewActivity target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.cwv_web_view, "field 'mWebView'", CustomWebView.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.fl_root_web_view, "field 'mRootView'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ApprovalWebViewActivity target = this.target;
    // Unbinding twice throws, because the first call already released the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mRootView = null;
  }
}
