/*
 * Binds ProofReportActivity's toolbar, title and pager from a root view into its fields, and
 * routes taps on the back icon and the email row to its click(View), which passes them on. The
 * one-argument constructor uses the window's decor view as the root. unbind() clears the fields
 * and both listeners, and throws if it is called again.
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

public class ProofReportActivity_ViewBinding implements Unbinder {
    private ProofReportActivity target;

    private View view7f09037d;
    private View view7f0904d6;

    public ProofReportActivity_ViewBinding(ProofReportActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ProofReportActivity_ViewBinding(final ProofReportActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing under source or has the wrong type; the quoted
        // text names the field in that error.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.tl_finished_contract, "field 'toolbar'", Toolbar.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
        target.mYViewPager = Utils.findRequiredViewAsType(source, R.id.finished_yviewpager, "field 'mYViewPager'", YViewPager.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'click'");
        view7f09037d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.proof_report_ll_email, "method 'click'");
        view7f0904d6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ProofReportActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.mTitle = null;
        target.mYViewPager = null;

        // Detaching both listeners releases the activity reference captured by the anonymous
        // listener classes.
        view7f09037d.setOnClickListener(null);
        view7f09037d = null;
        view7f0904d6.setOnClickListener(null);
        view7f0904d6 = null;
    }
}
