/*
 * Wires the @BindView fields and the @OnClick handler of ApprovalLevelActivityNew using
 * ButterKnife. The constructor looks up nine views under the given root and stores them in the
 * activity. It also attaches click listeners to five views, and each listener calls target.onClick
 * with the clicked view. The views that carry a listener are kept here so unbind can detach them;
 * unbind may run only once, and afterwards the activity's bound fields are null.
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

import com.lihang.ShadowLayout;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.view.CustomLinearLayout;

public class ApprovalLevelActivityNew_ViewBinding implements Unbinder {
    private ApprovalLevelActivityNew target;

    /**
     * The five click-target views, in binding order: the save button, the center layout, the back
     * icon, the add row and the add frame.
     */
    private View view7f090076;
    private View view7f0903fa;
    private View view7f09037d;
    private View view7f090078;
    private View view7f0902f5;

    @UiThread
    public ApprovalLevelActivityNew_ViewBinding(ApprovalLevelActivityNew target) {
        // With no explicit root, the lookups search the window's decor view, so each id may sit
        // anywhere in the activity's window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ApprovalLevelActivityNew_ViewBinding(final ApprovalLevelActivityNew target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException, naming the field from the
        // description, when the id is absent or the view has another type. A layout change
        // therefore fails here at bind time instead of later.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.approval_level_tl, "field 'mToolbar'", Toolbar.class);
        target.mClRoot = Utils.findRequiredViewAsType(source, R.id.approval_level_ccl, "field 'mClRoot'", CustomLinearLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.approval_level_rv, "field 'mRecyclerView'", RecyclerView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.approval_level_tv_name, "field 'mTvName'", TextView.class);
        // One lookup serves both the mBtnSave field and the click listener, which is why the
        // description names both.
        view = Utils.findRequiredView(source, R.id.approval_level_btn_save, "field 'mBtnSave' and method 'onClick'");
        target.mBtnSave = Utils.castView(view, R.id.approval_level_btn_save, "field 'mBtnSave'", Button.class);
        view7f090076 = view;
        // ButterKnife's DebouncingOnClickListener ignores further clicks until the main thread has
        // finished with the current one, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.itemRoleScvRoot = Utils.findRequiredViewAsType(source, R.id.item_role_scv_root2, "field 'itemRoleScvRoot'", ShadowLayout.class);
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
        // The back icon, the add row and the add frame only get click handlers; the activity has
        // no field for them.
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
        ApprovalLevelActivityNew target = this.target;
        // A second call finds target already null and throws instead of touching cleared state.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mClRoot = null;
        target.mRecyclerView = null;
        target.mTvTitle = null;
        target.mTvName = null;
        target.mBtnSave = null;
        target.itemRoleScvRoot = null;
        target.tvName = null;
        target.llCenterLayout = null;

        // Removing the listeners stops these views from calling into the activity if they outlive
        // the binding.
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
