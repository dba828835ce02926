/*
 * Connects SealCanUserActivity's annotated fields and click handler to the views of its layout,
 * and disconnects them again. The constructor resolves each id under a root view, writes the views
 * into the activity's package-visible fields, and puts a debouncing click listener on each of the
 * four clickable rows, forwarding to onClick. unbind undoes this, nulling the fields and removing
 * the listeners, and it may run only once per binding.
 */
package com.sellevo.signedblock.activity.seal;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellevo.signedblock.R;

public class SealCanUserActivity_ViewBinding implements Unbinder {
  private SealCanUserActivity target;

  /**
   * These click targets are kept only so that unbind can detach their listeners.
   */
  private View viewClSealAllUsable;
  private View viewClSealAssignUsable;
  private View viewClLayoutPersonnel;
  private View viewClLayoutDepartment;

  public SealCanUserActivity_ViewBinding(SealCanUserActivity target) {
    // The root defaults to the window's decor view, so the activity's content view must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public SealCanUserActivity_ViewBinding(final SealCanUserActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the id is missing under the root or the
    // view has another type.
    target.tvSealAllUsable = Utils.findRequiredViewAsType(source, R.id.tv_seal_all_usable, "field 'tvSealAllUsable'", TextView.class);
    target.ivSealAllUsableSelected = Utils.findRequiredViewAsType(source, R.id.iv_seal_all_usable_selected, "field 'ivSealAllUsableSelected'", ImageView.class);
    target.tvSealAssignUsable = Utils.findRequiredViewAsType(source, R.id.tv_seal_assign_usable, "field 'tvSealAssignUsable'", TextView.class);
    target.ivSealAssignUsableSelected = Utils.findRequiredViewAsType(source, R.id.iv_seal_assign_usable_selected, "field 'ivSealAssignUsableSelected'", ImageView.class);
    target.tvPersonnelTitle = Utils.findRequiredViewAsType(source, R.id.tv_personnel_title, "field 'tvPersonnelTitle'", TextView.class);
    target.tvPersonnelName = Utils.findRequiredViewAsType(source, R.id.tv_personnel_name, "field 'tvPersonnelName'", TextView.class);
    target.tvDepartmentTitle = Utils.findRequiredViewAsType(source, R.id.tv_department_title, "field 'tvDepartmentTitle'", TextView.class);
    target.tvDepartmentName = Utils.findRequiredViewAsType(source, R.id.tv_department_name, "field 'tvDepartmentName'", TextView.class);
    target.llLayoutSelect = Utils.findRequiredViewAsType(source, R.id.ll_layout_select, "field 'llLayoutSelect'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.cl_seal_all_usable, "method 'onClick'");
    viewClSealAllUsable = view;
    // The debouncing listener drops taps that arrive while an earlier tap is still being handled,
    // so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_seal_assign_usable, "method 'onClick'");
    viewClSealAssignUsable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_layout_personnel, "method 'onClick'");
    viewClLayoutPersonnel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_layout_department, "method 'onClick'");
    viewClLayoutDepartment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read and then cleared first, so a second unbind throws instead of touching
    // fields that are already null.
    SealCanUserActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSealAllUsable = null;
    target.ivSealAllUsableSelected = null;
    target.tvSealAssignUsable = null;
    target.ivSealAssignUsableSelected = null;
    target.tvPersonnelTitle = null;
    target.tvPersonnelName = null;
    target.tvDepartmentTitle = null;
    target.tvDepartmentName = null;
    target.llLayoutSelect = null;

    // Removing the listeners releases the anonymous classes, which capture the activity, from the
    // row views.
    viewClSealAllUsable.setOnClickListener(null);
    viewClSealAllUsable = null;
    viewClSealAssignUsable.setOnClickListener(null);
    viewClSealAssignUsable = null;
    viewClLayoutPersonnel.setOnClickListener(null);
    viewClLayoutPersonnel = null;
    viewClLayoutDepartment.setOnClickListener(null);
    viewClLayoutDepartment = null;
  }
}
