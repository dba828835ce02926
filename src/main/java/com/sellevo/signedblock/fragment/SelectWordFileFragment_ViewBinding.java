/*
 * Binds SelectWordFileFragment to its inflated layout. The constructor finds the list and both
 * buttons, assigns them to the fragment, and sends each button's clicks to target.click. unbind
 * releases the fields and listeners; it works once, and a second call throws
 * IllegalStateException.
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

public class SelectWordFileFragment_ViewBinding implements Unbinder {
  private SelectWordFileFragment target;

  /**
   * Held so unbind can clear the click listener attached to it.
   */
  private View viewPreview;

  private View viewNext;

  @UiThread
  public SelectWordFileFragment_ViewBinding(final SelectWordFileFragment target, View source) {
    this.target = target;

    // A missing id, or one of the wrong view type, throws here, so layout mismatches surface at
    // bind time.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.select_file_rv, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.select_file_tv_preview, "field 'mTvPreview' and method 'click'");
    target.mTvPreview = Utils.castView(view, R.id.select_file_tv_preview, "field 'mTvPreview'", TextView.class);
    viewPreview = view;
    // Debouncing keeps a fast double tap from reaching click twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_file_tv_next, "field 'mTvNext' and method 'click'");
    target.mTvNext = Utils.castView(view, R.id.select_file_tv_next, "field 'mTvNext'", TextView.class);
    viewNext = view;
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
    SelectWordFileFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first, so that any later unbind call hits the check above.
    this.target = null;

    target.mRecyclerView = null;
    target.mTvPreview = null;
    target.mTvNext = null;

    viewPreview.setOnClickListener(null);
    viewPreview = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
  }
}
