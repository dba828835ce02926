/*
 * Attaches PhysicalSeaApplyForActivity to its layout. The constructor fills nine view fields by
 * id. It also gives tv_submit, cl_takeout_start_time, cl_takeout_back_time and cl_sel_seal a
 * debounced listener that calls the activity's click method. unbind nulls those fields, detaches
 * the four listeners and clears target, and it may run only once.
 */
package com.sellevo.signedblock.activity.physical_seal_apply_for;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.suke.widget.SwitchButton;
import com.sellevo.signedblock.R;

public class PhysicalSeaApplyForActivity_ViewBinding implements Unbinder {
  private PhysicalSeaApplyForActivity target;

  /**
   * Each of these four fields keeps one clicked view so that unbind can detach its listener.
   */
  private View view7f0907b4;

  private View view7f090147;

  private View view7f090146;

  private View view7f09013a;

  /**
   * Uses the window's decor view as the search root, so the layout must already be set.
   */
  public PhysicalSeaApplyForActivity_ViewBinding(PhysicalSeaApplyForActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PhysicalSeaApplyForActivity_ViewBinding(final PhysicalSeaApplyForActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing id, or a view of another class, throws here with the field named in the message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerViewPhoto, "field 'recyclerView'", RecyclerView.class);
    target.etSealCode = Utils.findRequiredViewAsType(source, R.id.et_seal_code, "field 'etSealCode'", EditText.class);
    target.etFileName = Utils.findRequiredViewAsType(source, R.id.et_file_name, "field 'etFileName'", EditText.class);
    target.tvTakeoutStartTime = Utils.findRequiredViewAsType(source, R.id.tv_takeout_start_time, "field 'tvTakeoutStartTime'", TextView.class);
    target.tvTakeoutBackTime = Utils.findRequiredViewAsType(source, R.id.tv_takeout_back_time, "field 'tvTakeoutBackTime'", TextView.class);
    target.switchButtonIsTakeout = Utils.findRequiredViewAsType(source, R.id.switch_button_is_takeout, "field 'switchButtonIsTakeout'", SwitchButton.class);
    target.llTakeoutParent = Utils.findRequiredViewAsType(source, R.id.ll_takeout_parent, "field 'llTakeoutParent'", LinearLayout.class);
    target.rlTakeoutParent = Utils.findRequiredViewAsType(source, R.id.rl_takeout_parent, "field 'rlTakeoutParent'", RelativeLayout.class);
    target.tvSealTypeName = Utils.findRequiredViewAsType(source, R.id.tv_seal_type_name, "field 'tvSealTypeName'", TextView.class);
    // These four views have no field in the activity. The lookup only attaches a debounced
    // listener that calls click with the tapped view, which lets the processor tell the views
    // apart.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'click'");
    view7f0907b4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_takeout_start_time, "method 'click'");
    view7f090147 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_takeout_back_time, "method 'click'");
    view7f090146 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_sel_seal, "method 'click'");
    view7f09013a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PhysicalSeaApplyForActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.etSealCode = null;
    target.etFileName = null;
    target.tvTakeoutStartTime = null;
    target.tvTakeoutBackTime = null;
    target.switchButtonIsTakeout = null;
    target.llTakeoutParent = null;
    target.rlTakeoutParent = null;
    target.tvSealTypeName = null;

    // Each listener is detached before its stored view is dropped, so the views stop calling into
    // the activity.
    view7f0907b4.setOnClickListener(null);
    view7f0907b4 = null;
    view7f090147.setOnClickListener(null);
    view7f090147 = null;
    view7f090146.setOnClickListener(null);
    view7f090146 = null;
    view7f09013a.setOnClickListener(null);
    view7f09013a = null;
  }
}
