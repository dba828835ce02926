/*
 * Binds the views of ApprovalLevelActivity using ButterKnife. Eight fields are looked up under the
 * root view and assigned to the activity. Five views get debounced click listeners that call
 * target.onClick with the clicked view. Those five views are kept here for unbind, which nulls the
 * fields, removes the listeners and may run only once.
 */
package com.sellevo.signedblock.activity.setting;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.view.CustomLinearLayout;

public class ApprovalLevelActivity_ViewBinding implements Unbinder {
    private ApprovalLevelActivity target;

    /**
     * The click-target views, in binding order: the save button, the center layout, the back icon,
     * the add row and the add frame.
     */
    private View view7f090076;
    private View view7f0903fa;
    private View view7f09037d;
    private View view7f090078;
    private View view7f0902f5;

    @UiThread
    public ApprovalLevelActivity_ViewBinding(ApprovalLevelActivity target) {
        // Without an explicit root, the lookups search the whole window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ApprovalLevelActivity_ViewBinding(final ApprovalLevelActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws IllegalStateException naming the field if the id is missing
        // or the view has another type.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.approval_level_tl, "field 'mToolbar'", Toolbar.class);
        target.mClRoot = Utils.findRequiredViewAsType(source, R.id.approval_level_ccl, "field 'mClRoot'", CustomLinearLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.approval_level_rv, "field 'mRecyclerView'", RecyclerView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.approval_level_tv_name, "field 'mTvName'", TextView.class);
        // A single lookup feeds both the mBtnSave field and its click listener.
        view = Utils.findRequiredView(source, R.id.approval_level_btn_save, "field 'mBtnSave' and method 'onClick'");
        target.mBtnSave = Utils.castView(view, R.id.approval_level_btn_save, "field 'mBtnSave'", Button.class);
        view7f090076 = view;
        // Debouncing means a rapid second tap is ignored until the main thread has handled the
        // first one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_center_layout, "field 'llCenterLayout' and method 'onClick'");
        target.llCenterLayout = Utils.castView(view, R.id.ll_center_layout, "field 'llCenterLayout'", LinearLayout.class);
        view7f0903fa = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These three views are only click sources; no activity field receives them.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        view7f09037d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.approval_level_ll_add, "method 'onClick'");
        view7f090078 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_approval_level_fl_add, "method 'onClick'");
        view7f0902f5 = view;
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
        ApprovalLevelActivity target = this.target;
        // Calling unbind twice throws, because target is already null after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mClRoot = null;
        target.mRecyclerView = null;
        target.mTvTitle = null;
        target.mTvName = null;
        target.mBtnSave = null;
        target.tvName = null;
        target.llCenterLayout = null;

        // Detaching the listeners keeps views that outlive the binding from calling into the
        // activity.
        view7f090076.setOnClickListener(null);
        view7f090076 = null;
        view7f0903fa.setOnClickListener(null);
        view7f0903fa = null;
        view7f09037d.setOnClickListener(null);
        view7f09037d = null;
        view7f090078.setOnClickListener(null);
        view7f090078 = null;
        view7f0902f5.setOnClickListener(null);
        view7f0902f5 = null;
    }
}
