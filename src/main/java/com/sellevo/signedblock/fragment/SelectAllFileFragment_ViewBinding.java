/*
 * Binds SelectAllFileFragment's list and its preview and next buttons. Both button clicks go
 * through a DebouncingOnClickListener to target.click. unbind clears the fields and listeners and
 * throws IllegalStateException if it is called a second time.
 */
package com.sellevo.signedblock.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellevo.signedblock.R;

public class SelectAllFileFragment_ViewBinding implements Unbinder {
  private SelectAllFileFragment target;

  /**
   * These two views are kept only so unbind can remove their listeners.
   */
  private View view2131297686;

  private View view2131297685;

  @UiThread
  public SelectAllFileFragment_ViewBinding(final SelectAllFileFragment target, View source) {
    this.target = target;

    View view;
    // The list is bound as a field only and gets no listener.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.select_file_rv, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.select_file_tv_preview, "field 'mTvPreview' and method 'click'");
    target.mTvPreview = Utils.castView(view, R.id.select_file_tv_preview, "field 'mTvPreview'", TextView.class);
    view2131297686 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_file_tv_next, "field 'mTvNext' and method 'click'");
    target.mTvNext = Utils.castView(view, R.id.select_file_tv_next, "field 'mTvNext'", TextView.class);
    view2131297685 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectAllFileFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail at the null check.
    this.target = null;

    target.mRecyclerView = null;
    target.mTvPreview = null;
    target.mTvNext = null;

    // Listeners are removed before the references are dropped, so the buttons no longer hold the
    // fragment.
    view2131297686.setOnClickListener(null);
    view2131297686 = null;
    view2131297685.setOnClickListener(null);
    view2131297685 = null;
  }
}
