/*
 * Binds the list fragment's views by id and wires its four click targets to the fragment's
 * onClick, then undoes all of it in unbind. The constructor looks up each required view in source
 * and assigns the fragment's fields. Each clickable view gets a DebouncingOnClickListener that
 * forwards to target.onClick. Those views are also kept in fields so unbind can detach their
 * listeners.
 */
package com.sellevo.signedblock.activity.physical_seal_apply_for;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellevo.signedblock.R;

public class PhysicalSealApplyForListFragment_ViewBinding implements Unbinder {
    private PhysicalSealApplyForListFragment target;

    /**
     * Kept only so unbind can remove the click listeners from these exact views.
     */
    private View view7f0906c3;
    private View view7f0902c5;
    private View view7f090767;
    private View view7f090772;

    @UiThread
    public PhysicalSealApplyForListFragment_ViewBinding(final PhysicalSealApplyForListFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout, and the description string
        // goes into that error message.
        view = Utils.findRequiredView(source, R.id.tv_enterprise_name, "field 'tvEnterpriseName' and method 'onClick'");
        target.tvEnterpriseName = Utils.castView(view, R.id.tv_enterprise_name, "field 'tvEnterpriseName'", TextView.class);
        view7f0906c3 = view;
        // Debounced so that rapid repeated taps do not fire onClick several times.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mViewLine = Utils.findRequiredView(source, R.id.view_split_line, "field 'mViewLine'");
        // This id is only a click target, so no fragment field is assigned.
        view = Utils.findRequiredView(source, R.id.img_select_enterprise, "method 'onClick'");
        view7f0902c5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_seal_action, "method 'onClick'");
        view7f090767 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_seal_manage, "method 'onClick'");
        view7f090772 = view;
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
        PhysicalSealApplyForListFragment target = this.target;
        // A second unbind throws. The target reference is cleared first, so the binding no longer
        // holds the fragment.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvEnterpriseName = null;
        target.mRefreshLayout = null;
        target.mRecyclerView = null;
        target.mViewLine = null;

        // Removing the listeners stops these views from keeping a reference to the fragment.
        view7f0906c3.setOnClickListener(null);
        view7f0906c3 = null;
        view7f0902c5.setOnClickListener(null);
        view7f0902c5 = null;
        view7f090767.setOnClickListener(null);
        view7f090767 = null;
        view7f090772.setOnClickListener(null);
        view7f090772 = null;
    }
}
