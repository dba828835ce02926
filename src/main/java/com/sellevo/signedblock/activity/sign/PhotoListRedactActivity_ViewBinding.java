/*
 * Connects a PhotoListRedactActivity to its layout by finding each required view under a root
 * view, storing it in the activity's fields, and sending clicks from four views to the activity's
 * single click(View) method. The one-argument constructor uses the window's decor view as the
 * root. The two-argument constructor does the lookups and attaches the listeners. unbind() clears
 * the fields and detaches the listeners, and it may run only once per binding.
 */
package com.sellevo.signedblock.activity.sign;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.huxq17.handygridview.HandyGridView;
import com.sellevo.signedblock.R;

public class PhotoListRedactActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), so a null here means the bindings were already cleared.
   */
  private PhotoListRedactActivity target;

  /**
   * The clickable views are kept only so unbind() can remove their listeners; the back and
   * drag-info views have no matching field on the activity.
   */
  private View nextView;
  private View addView;
  private View backView;
  private View dragInfoView;

  /**
   * The decor view is used as the lookup root, so the activity's content view must already be set
   * when this runs, or the required lookups fail.
   */
  public PhotoListRedactActivity_ViewBinding(PhotoListRedactActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PhotoListRedactActivity_ViewBinding(final PhotoListRedactActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.redact_tl, "field 'toolbar'", Toolbar.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.redact_gv, "field 'mGridView'", HandyGridView.class);
    target.mClPhoto = Utils.findRequiredViewAsType(source, R.id.redact_cl_photo_root, "field 'mClPhoto'", ConstraintLayout.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.item_redact_iv, "field 'mImageView'", ImageView.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.item_redact_tv_num, "field 'mTvNum'", TextView.class);
    // The description names both the field and the method, so a missing or wrongly typed view
    // produces an error that says which binding failed.
    View view = Utils.findRequiredView(source, R.id.redact_next, "field 'mBtnNext' and method 'click'");
    target.mBtnNext = Utils.castView(view, R.id.redact_next, "field 'mBtnNext'", TextView.class);
    nextView = view;
    // Every listener forwards to the same click(View), so the activity must tell the sources apart
    // by view id; the debouncing listener ignores rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mViewDrag = Utils.findRequiredView(source, R.id.redact_view_drag, "field 'mViewDrag'");
    target.mIvTrash = Utils.findRequiredViewAsType(source, R.id.redact_iv_trash, "field 'mIvTrash'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.redact_ll_add, "field 'mRedactLLAdd' and method 'click'");
    target.mRedactLLAdd = Utils.castView(view, R.id.redact_ll_add, "field 'mRedactLLAdd'", LinearLayout.class);
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'click'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.redact_ll_drag_info, "method 'click'");
    dragInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PhotoListRedactActivity target = this.target;
    // A second unbind() throws here, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mGridView = null;
    target.mClPhoto = null;
    target.mImageView = null;
    target.mTvNum = null;
    target.mBtnNext = null;
    target.mTvTitle = null;
    target.mViewDrag = null;
    target.mIvTrash = null;
    target.mRedactLLAdd = null;

    // Detaching the listeners stops these views from keeping the activity reachable through the
    // anonymous listeners, which capture target.
    nextView.setOnClickListener(null);
    nextView = null;
    addView.setOnClickListener(null);
    addView = null;
    backView.setOnClickListener(null);
    backView = null;
    dragInfoView.setOnClickListener(null);
    dragInfoView = null;
  }
}
