/*
 * Binds the seal screen's refresh layout, list and two buttons by id, and sends both buttons'
 * clicks to the activity's onClick. The two button views are kept in fields so unbind can detach
 * their listeners after clearing the activity's fields.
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

public class SealManageActivity_ViewBinding implements Unbinder {
    private SealManageActivity target;

    private View view7f090772;
    private View view7f090767;

    @UiThread
    public SealManageActivity_ViewBinding(SealManageActivity target) {
        // Searching from the decor view covers the whole window of the activity.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SealManageActivity_ViewBinding(final SealManageActivity target, View source) {
        this.target = target;

        View view;
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_seal, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_seal, "field 'mRecyclerView'", RecyclerView.class);
        // The description names both the field and the method, and it appears in the error message
        // that findRequiredView throws when the id is missing.
        view = Utils.findRequiredView(source, R.id.tv_seal_manage, "field 'tvSealManage' and method 'onClick'");
        target.tvSealManage = Utils.castView(view, R.id.tv_seal_manage, "field 'tvSealManage'", TextView.class);
        view7f090772 = view;
        // Debounced so that rapid repeated taps reach onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_seal_action, "field 'tvSealAction' and method 'onClick'");
        target.tvSealAction = Utils.castView(view, R.id.tv_seal_action, "field 'tvSealAction'", TextView.class);
        view7f090767 = view;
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
        SealManageActivity target = this.target;
        // Unbinding twice throws. Clearing the target first stops the binding from holding the
        // activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.mRecyclerView = null;
        target.tvSealManage = null;
        target.tvSealAction = null;

        // Removing the listeners releases the views' references to the activity.
        view7f090772.setOnClickListener(null);
        view7f090772 = null;
        view7f090767.setOnClickListener(null);
        view7f090767 = null;
    }
}
