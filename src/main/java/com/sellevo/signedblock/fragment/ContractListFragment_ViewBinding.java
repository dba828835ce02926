/*
 * Binds ContractListFragment's refresh layout, recycler view and split-line view from the given
 * root by id, and clears them on unbind. The first two are checked against their classes, while
 * the line view only has to exist. A missing view throws an error naming the field. A second
 * unbind throws IllegalStateException, because the first one clears target.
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

public class ContractListFragment_ViewBinding implements Unbinder {
    private ContractListFragment target;

    @UiThread
    public ContractListFragment_ViewBinding(ContractListFragment target, View source) {
        this.target = target;

        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fragment_contract_list_srl, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_contract_list_rv, "field 'mRecyclerView'", RecyclerView.class);
        // Looked up as a plain View with no type check, because the field is declared as View.
        target.mViewLine = Utils.findRequiredView(source, R.id.view_split_line, "field 'mViewLine'");
    }

    @Override
    @CallSuper
    public void unbind() {
        ContractListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.mRecyclerView = null;
        target.mViewLine = null;
    }
}
