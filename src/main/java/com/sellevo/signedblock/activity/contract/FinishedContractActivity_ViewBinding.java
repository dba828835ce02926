/*
 * Binds FinishedContractActivity's toolbar, PDF header labels, title and vertical pager from a
 * root view into the activity's fields, and routes taps on the more and back icons to its
 * click(View) method. The one-argument constructor searches the window's decor view. The
 * two-argument form lets a caller supply any root that holds these ids. unbind() reverses all of
 * this and may run only once.
 */
package com.sellevo.signedblock.activity.contract;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.view.yviewpager.YViewPager;

public class FinishedContractActivity_ViewBinding implements Unbinder {
    private FinishedContractActivity target;

    private View view7f0903a9;
    private View view7f09037d;

    public FinishedContractActivity_ViewBinding(FinishedContractActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public FinishedContractActivity_ViewBinding(final FinishedContractActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is absent under source or its view is not of the requested
        // class; the quoted text names the field in that error.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.tl_finished_contract, "field 'toolbar'", Toolbar.class);
        target.mTotalPage = Utils.findRequiredViewAsType(source, R.id.include_pdf_top_tv_total, "field 'mTotalPage'", TextView.class);
        target.mCurrentPage = Utils.findRequiredViewAsType(source, R.id.include_pdf_top_tv_current, "field 'mCurrentPage'", TextView.class);
        target.mTvFileName = Utils.findRequiredViewAsType(source, R.id.include_pdf_top_tv_name, "field 'mTvFileName'", TextView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
        target.mYViewPager = Utils.findRequiredViewAsType(source, R.id.finished_yviewpager, "field 'mYViewPager'", YViewPager.class);
        view = Utils.findRequiredView(source, R.id.iv_more, "method 'click'");
        view7f0903a9 = view;
        // ButterKnife's debouncing listener drops a repeat tap that arrives before the previous
        // one is released, then passes the view on so click(View) can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'click'");
        view7f09037d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind() {
        FinishedContractActivity target = this.target;
        // A second unbind() fails here because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.mTotalPage = null;
        target.mCurrentPage = null;
        target.mTvFileName = null;
        target.mTitle = null;
        target.mYViewPager = null;

        // Removing the listeners drops the hold that the anonymous classes keep on the activity.
        view7f0903a9.setOnClickListener(null);
        view7f0903a9 = null;
        view7f09037d.setOnClickListener(null);
        view7f09037d = null;
    }
}
