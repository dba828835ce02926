/*
 * Links SelectAdminActivity2's annotated fields and its onClick handler to views in its layout,
 * and unbind reverses this. The constructor finds each required view and assigns it to the
 * activity, and the confirm button serves as both a field and a click target. The back and
 * add-staff views also get listeners that forward to onClick. unbind nulls the fields and detaches
 * the listeners, and it may be called only once.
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

public class SelectAdminActivity2_ViewBinding implements Unbinder {
  private SelectAdminActivity2 target;

  private View view2131297688;

  private View view2131297149;

  private View view2131297691;

  @UiThread
  public SelectAdminActivity2_ViewBinding(SelectAdminActivity2 target) {
    // With only the activity given, lookups start at its window's decor view, so this needs the
    // content view already set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectAdminActivity2_ViewBinding(final SelectAdminActivity2 target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is absent or the view's type differs, so a layout
    // mismatch fails at bind time instead of as a later null.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.select_staff_rv, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.select_staff_tl, "field 'mToolbar'", Toolbar.class);
    // The confirm button is looked up once and then cast to Button. A view of another type throws
    // here, and the same view also gets the click listener.
    view = Utils.findRequiredView(source, R.id.select_staff_btn_affirm, "field 'mBtnAffirm' and method 'onClick'");
    target.mBtnAffirm = Utils.castView(view, R.id.select_staff_btn_affirm, "field 'mBtnAffirm'", Button.class);
    view2131297688 = view;
    // The debouncing listener drops further clicks until the main thread has handled the first, so
    // a double tap reaches onClick once.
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
    SelectAdminActivity2 target = this.target;
    // target is read and cleared first, so a repeated unbind throws rather than touching fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTvTitle = null;
    target.mToolbar = null;
    target.mBtnAffirm = null;
    target.etSearch = null;

    // Each listener holds the activity, so clearing them stops these views from keeping it
    // reachable.
    view2131297688.setOnClickListener(null);
    view2131297688 = null;
    view2131297149.setOnClickListener(null);
    view2131297149 = null;
    view2131297691.setOnClickListener(null);
    view2131297691 = null;
  }
}
