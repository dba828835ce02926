/*
 * Connects SelectContractSubjectActivity's refresh layout, list and flow header to views under a
 * root view, and sends clicks on btn_next to the activity's onClick. Required lookups fail during
 * binding if an id is missing or has the wrong type. unbind clears the fields and the listener and
 * throws if it is called twice.
 */
package com.sellevo.signedblock.activity.sign_contract;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellevo.signedblock.R;

public class SelectContractSubjectActivity_ViewBinding implements Unbinder {
    private SelectContractSubjectActivity target;

    private View view7f0900c6;

    @UiThread
    public SelectContractSubjectActivity_ViewBinding(SelectContractSubjectActivity target) {
        // Searches from the window's decor view, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectContractSubjectActivity_ViewBinding(final SelectContractSubjectActivity target, View source) {
        this.target = target;

        View view;
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.sr_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.llFlowLayout = Utils.findRequiredViewAsType(source, R.id.ll_flow_layout, "field 'llFlowLayout'", LinearLayout.class);
        // btn_next is bound only for its click. No field holds it.
        view = Utils.findRequiredView(source, R.id.btn_next, "method 'onClick'");
        view7f0900c6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SelectContractSubjectActivity target = this.target;
        // A null target means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.mRecyclerView = null;
        target.llFlowLayout = null;

        // Removing the listener drops the view's reference to the activity captured in the
        // anonymous listener.
        view7f0900c6.setOnClickListener(null);
        view7f0900c6 = null;
    }
}
