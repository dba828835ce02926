/*
 * Links SelectAdminActivity's annotated fields and its onClick handler to views in its layout, and
 * unbind reverses this. The constructor assigns each required view to the activity, with the
 * confirm button serving as both a field and a click target. The back and add-staff views also get
 * listeners that call onClick. unbind clears the fields and listeners, and a second call throws.
 */
package com.sellevo.signedblock.activity.setting;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.view.EditTextRightClear;

public class SelectAdminActivity_ViewBinding implements Unbinder {
  private SelectAdminActivity target;

  private View view2131297688;

  private View view2131297149;

  private View view2131297691;

  @UiThread
  public SelectAdminActivity_ViewBinding(SelectAdminActivity target) {
    // When given only the activity, this searches from its window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectAdminActivity_ViewBinding(final SelectAdminActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is absent or the view has a different type, so a layout
    // mismatch appears here.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.select_staff_rv, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.select_staff_tl, "field 'mToolbar'", Toolbar.class);
    // The confirm view is found once, cast to Button (another type throws), and then also used for
    // the click listener.
    view = Utils.findRequiredView(source, R.id.select_staff_btn_affirm, "field 'mBtnAffirm' and method 'onClick'");
    target.mBtnAffirm = Utils.castView(view, R.id.select_staff_btn_affirm, "field 'mBtnAffirm'", Button.class);
    view2131297688 = view;
    // The debouncing listener ignores further clicks until the main thread has processed the first
    // one, so rapid taps call onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditTextRightClear.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view2131297149 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_staff_tv_add_staff, "method 'onClick'");
    view2131297691 = view;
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
    SelectAdminActivity target = this.target;
    // Clearing target first makes any repeated unbind fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTvTitle = null;
    target.mToolbar = null;
    target.mBtnAffirm = null;
    target.etSearch = null;

    // The listeners capture the activity, so detaching them lets these views stop referencing it.
    view2131297688.setOnClickListener(null);
    view2131297688 = null;
    view2131297149.setOnClickListener(null);
    view2131297149 = null;
    view2131297691.setOnClickListener(null);
    view2131297691 = null;
  }
}
