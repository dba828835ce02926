/*
 * Binds ContractMessageActivity's root layout, list, refresh layout and toolbar by id. It routes
 * the "all read" and "clear" items to the activity's click method through debouncing listeners.
 * unbind nulls those fields, which is why setRefreshing checks for null, and removes both
 * listeners.
 */
package com.sellevo.signedblock.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.view.CustomLinearLayout;

public class ContractMessageActivity_ViewBinding implements Unbinder {
    private ContractMessageActivity target;

    private View view7f09042e;

    private View view7f09042f;

    public ContractMessageActivity_ViewBinding(ContractMessageActivity target) {
        // The one-argument form searches the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public ContractMessageActivity_ViewBinding(final ContractMessageActivity target, View source) {
        this.target = target;

        View view;
        target.mCLRoot = Utils.findRequiredViewAsType(source, R.id.contract_msg_cl_root, "field 'mCLRoot'", CustomLinearLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_contract_message, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_contract_message, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
        target.tlMessage = Utils.findRequiredViewAsType(source, R.id.tl_message, "field 'tlMessage'", Toolbar.class);
        // These two items have no fields; they are looked up only to attach click handlers.
        view = Utils.findRequiredView(source, R.id.message_ll_all_readed, "method 'click'");
        view7f09042e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.message_ll_clear, "method 'click'");
        view7f09042f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ContractMessageActivity target = this.target;
        // Throws on a second unbind because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCLRoot = null;
        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.tlMessage = null;

        // The stored views let the listeners be removed even though the activity keeps no field
        // for them.
        view7f09042e.setOnClickListener(null);
        view7f09042e = null;
        view7f09042f.setOnClickListener(null);
        view7f09042f = null;
    }
}
