/*
 * Fills EditStaffActivity's four view fields and routes three views (confirm button, back icon,
 * search area) to its onClick. It implements ButterKnife's Unbinder so these links can be dropped.
 * Each clickable view is stored in its own field so that unbind, after nulling the activity's
 * fields, can remove its listener. unbind is single-use and throws if called again.
 */
package com.sellevo.signedblock.activity.sign;

import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellevo.signedblock.R;

public class EditStaffActivity_ViewBinding implements Unbinder {
  private EditStaffActivity target;

  private View affirmBoundView;

  private View backBoundView;

  private View searchBoundView;

  /**
   * Uses the window's decor view as lookup root, which requires the content view to be set
   * already.
   */
  public EditStaffActivity_ViewBinding(EditStaffActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id or a view of the wrong class makes the lookups throw IllegalStateException, which
   * names the quoted field or method.
   */
  public EditStaffActivity_ViewBinding(final EditStaffActivity target, View source) {
    this.target = target;

    View view;
    target.mExpandableListView = Utils.findRequiredViewAsType(source, R.id.edit_staff_expan_lv, "field 'mExpandableListView'", ExpandableListView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.edit_staff_tl, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.edit_staff_btn_affirm, "field 'mBtnAffirm' and method 'onClick'");
    target.mBtnAffirm = Utils.castView(view, R.id.edit_staff_btn_affirm, "field 'mBtnAffirm'", Button.class);
    affirmBoundView = view;
    // The debouncing listener ignores a click while an earlier one is still being handled, then
    // forwards the clicked view to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Back and search have no fields; their views are kept only so unbind can clear their
    // listeners.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_person_cl_search, "method 'onClick'");
    searchBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditStaffActivity target = this.target;
    // Throws on a second call, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mExpandableListView = null;
    target.mTvTitle = null;
    target.mToolbar = null;
    target.mBtnAffirm = null;

    // Listener removal drops the anonymous listeners, which would otherwise keep the activity
    // reachable through target.
    affirmBoundView.setOnClickListener(null);
    affirmBoundView = null;
    backBoundView.setOnClickListener(null);
    backBoundView = null;
    searchBoundView.setOnClickListener(null);
    searchBoundView = null;
  }
}
