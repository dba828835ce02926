/*
 * Binds the permission screen's refresh layout and list to the activity's fields and sends clicks
 * on the confirm button to its onClick. unbind undoes all of it and may run only once, since a
 * second call finds target cleared and throws.
 */
package com.sellevo.signedblock.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellevo.signedblock.R;

public class FunctionalAuthorityActivity_ViewBinding implements Unbinder {
    private FunctionalAuthorityActivity target;

    private View btnSure;

    public FunctionalAuthorityActivity_ViewBinding(FunctionalAuthorityActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public FunctionalAuthorityActivity_ViewBinding(final FunctionalAuthorityActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing from the layout or the view is not of
        // the requested type.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        btnSure = Utils.findRequiredView(source, R.id.btn_sure, "method 'onClick'");
        // The debouncing listener drops clicks that arrive in quick succession, so a double tap
        // reaches onClick only once.
        btnSure.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        FunctionalAuthorityActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.mRecyclerView = null;

        btnSure.setOnClickListener(null);
        btnSure = null;
    }
}
