/*
 * Binds SelectPdfFileFragment to its inflated layout. The constructor looks up the list and the
 * two buttons, stores them in the fragment's fields, and routes each button's clicks to
 * target.click. unbind clears those fields and listeners and can run only once; a second call
 * throws IllegalStateException.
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

public class SelectPdfFileFragment_ViewBinding implements Unbinder {
  private SelectPdfFileFragment target;

  /**
   * Kept so unbind can remove the listener set on this view.
   */
  private View viewPreview;

  private View viewNext;

  @UiThread
  public SelectPdfFileFragment_ViewBinding(final SelectPdfFileFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the wrong type, so a mismatched
    // layout fails at bind time rather than later.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.select_file_rv, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.select_file_tv_preview, "field 'mTvPreview' and method 'click'");
    target.mTvPreview = Utils.castView(view, R.id.select_file_tv_preview, "field 'mTvPreview'", TextView.class);
    viewPreview = view;
    // Debounced so a rapid double tap does not call click twice.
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
    SelectPdfFileFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated unbind fails the null check above.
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
