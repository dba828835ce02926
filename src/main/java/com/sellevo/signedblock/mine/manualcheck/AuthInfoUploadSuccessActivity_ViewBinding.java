/*
 * Connects AuthInfoUploadSuccessActivity's annotated fields and its onClick handler to views under
 * a given root, and undoes that in unbind. The constructor looks up each required view, casts it
 * to its field type and installs debouncing click listeners on btn_next and iv_back. It keeps
 * those two views so unbind can later detach the listeners and clear the activity's fields.
 */
package com.sellevo.signedblock.mine.manualcheck;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellevo.signedblock.R;

public class AuthInfoUploadSuccessActivity_ViewBinding implements Unbinder {
  private AuthInfoUploadSuccessActivity target;

  private View btnNextClickView;

  private View backClickView;

  @UiThread
  public AuthInfoUploadSuccessActivity_ViewBinding(AuthInfoUploadSuccessActivity target) {
    // With no root given, the window's decor view is searched, so the activity's content must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthInfoUploadSuccessActivity_ViewBinding(AuthInfoUploadSuccessActivity target,
      View source) {
    this.target = target;

    target.tvUploadSuccessTips = Utils.findRequiredViewAsType(source, R.id.tv_upload_success_tips, "field 'tvUploadSuccessTips'", TextView.class);
    View view;
    // findRequiredView throws with the quoted description if the id is missing, and castView
    // likewise throws on a wrong view type, so layout mismatches fail at binding time.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    btnNextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imgStatus = Utils.findRequiredViewAsType(source, R.id.img_status, "field 'imgStatus'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.select_file_tv, "field 'toolbar'", Toolbar.class);
    // iv_back is only a click target, so no activity field is assigned, just the listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AuthInfoUploadSuccessActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUploadSuccessTips = null;
    target.btnNext = null;
    target.imgStatus = null;
    target.toolbar = null;

    btnNextClickView.setOnClickListener(null);
    btnNextClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
