/*
 * Binds ContractMessageFragment's root layout, RecyclerView and SwipeRefreshLayout from the
 * inflated view and clears them again. Butter Knife's findRequiredViewAsType throws when an id is
 * missing or the view has the wrong type. unbind nulls the three fields, so any later use must
 * check for null, as setRefreshing does.
 */
package com.sellevo.signedblock.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.view.CustomConstraintLayout;

public class ContractMessageFragment_ViewBinding implements Unbinder {
    private ContractMessageFragment target;

    @UiThread
    public ContractMessageFragment_ViewBinding(ContractMessageFragment target, View source) {
        this.target = target;

        target.mCLRoot= Utils.findRequiredViewAsType(source, R.id.contract_msg_cl_root, "field 'mCLRoot'", CustomConstraintLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_contract_message, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_contract_message, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ContractMessageFragment target = this.target;
        // Unbinding works only once; a second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCLRoot = null;
        target.mRecyclerView = null;
        target.mRefreshLayout = null;
    }
}
