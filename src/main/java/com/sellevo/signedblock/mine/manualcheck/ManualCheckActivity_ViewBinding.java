/*
 * Attaches ManualCheckActivity's ten view fields and its click method to views under a given root,
 * and detaches them in unbind. Five ids get debouncing click listeners that all call the same
 * click method, which then switches on the view id: the three image slots, the submit button and
 * btn_back. Those five views are kept in fields of their own so unbind can remove the listeners.
 * btn_back has no activity field, so its view is held only here.
 */
package com.sellevo.signedblock.mine.manualcheck;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellevo.signedblock.R;

public class ManualCheckActivity_ViewBinding implements Unbinder {
  private ManualCheckActivity target;

  private View frontImageClickView;

  private View backImageClickView;

  private View holdImageClickView;

  private View submitClickView;

  private View backClickView;

  @UiThread
  public ManualCheckActivity_ViewBinding(ManualCheckActivity target) {
    // Uses the window's decor view as the search root, which finds the views only once the
    // activity's content has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManualCheckActivity_ViewBinding(ManualCheckActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an IllegalStateException carrying the quoted description if the id is
    // absent from the root, and castView throws if the view is not of the field's type. A layout
    // change therefore surfaces at binding time rather than as a later null.
    view = Utils.findRequiredView(source, R.id.iv_front_id, "field 'mFrontImage' and method 'click'");
    target.mFrontImage = Utils.castView(view, R.id.iv_front_id, "field 'mFrontImage'", ImageView.class);
    frontImageClickView = view;
    // The debouncing listener lets one click through and drops any further click that arrives
    // before the main thread runs its next posted task, so a quick double tap reaches click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back_id, "field 'mBackImage' and method 'click'");
    target.mBackImage = Utils.castView(view, R.id.iv_back_id, "field 'mBackImage'", ImageView.class);
    backImageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_takephoto_with_face, "field 'mHoldImage' and method 'click'");
    target.mHoldImage = Utils.castView(view, R.id.img_takephoto_with_face, "field 'mHoldImage'", ImageView.class);
    holdImageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mEtPid = Utils.findRequiredViewAsType(source, R.id.et_pid, "field 'mEtPid'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mButton' and method 'click'");
    target.mButton = Utils.castView(view, R.id.btn_submit, "field 'mButton'", Button.class);
    submitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mFrontMask = Utils.findRequiredViewAsType(source, R.id.tv_front_mask, "field 'mFrontMask'", TextView.class);
    target.mBackMask = Utils.findRequiredViewAsType(source, R.id.tv_back_mask, "field 'mBackMask'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPidNumberTitle = Utils.findRequiredViewAsType(source, R.id.tv_pid_number_title, "field 'tvPidNumberTitle'", TextView.class);
    // btn_back is a click target only, so no activity field is assigned.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'click'");
    backClickView = view;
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
    ManualCheckActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFrontImage = null;
    target.mBackImage = null;
    target.mHoldImage = null;
    target.mEtName = null;
    target.mEtPid = null;
    target.mButton = null;
    target.mFrontMask = null;
    target.mBackMask = null;
    target.tvName = null;
    target.tvPidNumberTitle = null;

    // Removing the listeners drops the anonymous classes that reference the activity, along with
    // the view fields cleared above.
    frontImageClickView.setOnClickListener(null);
    frontImageClickView = null;
    backImageClickView.setOnClickListener(null);
    backImageClickView = null;
    holdImageClickView.setOnClickListener(null);
    holdImageClickView = null;
    submitClickView.setOnClickListener(null);
    submitClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
