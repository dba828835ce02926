/*
 * Wires InSignActivity's toolbar, pager, PDF header labels, title and bottom bar from a root view
 * into its fields, and routes taps on four views (more, back, recall and rush) to its single
 * click(View) handler. The one-argument constructor uses the window's decor view as the root. Each
 * click target is kept in a field so that unbind() can detach its listener. unbind() nulls every
 * field and may run only once.
 */
package com.sellevo.signedblock.activity.contract;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.view.yviewpager.YViewPager;

public class InSignActivity_ViewBinding implements Unbinder {
    private InSignActivity target;

    private View view7f0903a9;
    private View view7f09037d;
    private View view7f0906f1;
    private View view7f0906f2;

    /**
     * For an activity, the whole decor view is the search root, so every bound id must appear
     * somewhere in the window's content.
     */
    public InSignActivity_ViewBinding(InSignActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public InSignActivity_ViewBinding(final InSignActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing under source or its view is not of the given class; the
        // quoted text names the field in that error.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.tl_in_sign_approval, "field 'toolbar'", Toolbar.class);
        target.mYViewPager = Utils.findRequiredViewAsType(source, R.id.sign_yviewpager, "field 'mYViewPager'", YViewPager.class);
        target.mTotalPage = Utils.findRequiredViewAsType(source, R.id.include_pdf_top_tv_total, "field 'mTotalPage'", TextView.class);
        target.mCurrentPage = Utils.findRequiredViewAsType(source, R.id.include_pdf_top_tv_current, "field 'mCurrentPage'", TextView.class);
        target.mTvFileName = Utils.findRequiredViewAsType(source, R.id.include_pdf_top_tv_name, "field 'mTvFileName'", TextView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
        target.clInSignBottom = Utils.findRequiredViewAsType(source, R.id.cl_in_sign_bottom, "field 'clInSignBottom'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_more, "method 'click'");
        view7f0903a9 = view;
        // All four listeners forward to the same click(View), and the activity tells the views
        // apart by id. Debouncing drops a repeat tap that arrives before the previous one has been
        // released.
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
        view = Utils.findRequiredView(source, R.id.tv_in_sign_recall, "method 'click'");
        view7f0906f1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_in_sign_rush, "method 'click'");
        view7f0906f2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind() {
        InSignActivity target = this.target;
        // Guards against a second unbind(), because target is null after the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.mYViewPager = null;
        target.mTotalPage = null;
        target.mCurrentPage = null;
        target.mTvFileName = null;
        target.mTitle = null;
        target.clInSignBottom = null;

        // Listeners are detached through these fields before they are nulled, since the fields are
        // the only references this class uses to reach the views.
        view7f0903a9.setOnClickListener(null);
        view7f0903a9 = null;
        view7f09037d.setOnClickListener(null);
        view7f09037d = null;
        view7f0906f1.setOnClickListener(null);
        view7f0906f1 = null;
        view7f0906f2.setOnClickListener(null);
        view7f0906f2 = null;
    }
}
