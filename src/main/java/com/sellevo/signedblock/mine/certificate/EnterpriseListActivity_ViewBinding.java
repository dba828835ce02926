/*
 * Binds four EnterpriseListActivity fields (refresh layout, recycler view, title text, toolbar) to
 * views looked up by id under a root view. It also routes clicks on the back icon and the add
 * button to the activity's onClick. The one-argument constructor uses the window's decor view as
 * that root. A missing required view makes Utils throw during construction. unbind nulls the
 * activity fields and detaches both listeners, and it may run only once.
 */
package com.sellevo.signedblock.mine.certificate;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellevo.signedblock.R;

public class EnterpriseListActivity_ViewBinding implements Unbinder {
    private EnterpriseListActivity target;

    /**
     * Holds the back icon view so unbind can remove its click listener.
     */
    private View view7f0800a4;
    /**
     * Holds the add button view so unbind can remove its click listener.
     */
    private View view7f08017f;

    public EnterpriseListActivity_ViewBinding(EnterpriseListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public EnterpriseListActivity_ViewBinding(final EnterpriseListActivity target, View source) {
        this.target = target;

        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.enterprise_manager_srl, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.enterprise_manager_rv, "field 'mRecyclerView'", RecyclerView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.enterprise_manager_tl, "field 'mToolbar'", Toolbar.class);
        view7f0800a4 = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        // DebouncingOnClickListener drops a click that follows another too quickly, so a fast
        // double tap calls onClick only once.
        view7f0800a4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view7f08017f = Utils.findRequiredView(source, R.id.enterprise_btn_add, "method 'onClick'");
        view7f08017f.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is cleared before anything else, so a second unbind throws the exception
        // below rather than nulling fields again.
        EnterpriseListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.mRecyclerView = null;
        target.mTvTitle = null;
        target.mToolbar = null;

        // Removing the listeners drops the anonymous classes' hold on the activity, so it is not
        // kept alive through these views.
        view7f0800a4.setOnClickListener(null);
        view7f0800a4 = null;
        view7f08017f.setOnClickListener(null);
        view7f08017f = null;
    }
}
