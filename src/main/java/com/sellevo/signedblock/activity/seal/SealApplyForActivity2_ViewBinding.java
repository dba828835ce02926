/*
 * Wires SealApplyForActivity2 to its layout. The constructor finds each required view, casts it
 * into the activity's fields and gives the next-step button a debounced listener that calls the
 * activity's click method. unbind reverses this and may run only once.
 */
package com.sellevo.signedblock.activity.seal;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.view.yviewpager.YViewPager;

public class SealApplyForActivity2_ViewBinding implements Unbinder {
    private SealApplyForActivity2 target;

    private View viewNextStep;

    /**
     * Binds against the activity's window decor view, so the content view must already be set.
     */
    public SealApplyForActivity2_ViewBinding(SealApplyForActivity2 target) {
        this(target, target.getWindow().getDecorView());
    }

    public SealApplyForActivity2_ViewBinding(final SealApplyForActivity2 target, View source) {
        this.target = target;

        // Each lookup throws, naming the field in its message, if the id is missing or the view
        // has the wrong type.
        target.mTotalPage = Utils.findRequiredViewAsType(source, R.id.include_pdf_top_tv_total, "field 'mTotalPage'", TextView.class);
        target.mCurrentPage = Utils.findRequiredViewAsType(source, R.id.include_pdf_top_tv_current, "field 'mCurrentPage'", TextView.class);
        target.mContractName = Utils.findRequiredViewAsType(source, R.id.include_pdf_top_tv_name, "field 'mContractName'", TextView.class);
        target.mYViewPager = Utils.findRequiredViewAsType(source, R.id.finished_yviewpager, "field 'mYViewPager'", YViewPager.class);
        target.clBottomActionLayout = Utils.findRequiredViewAsType(source, R.id.cl_bottom_action_layout, "field 'clBottomActionLayout'", ConstraintLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_next_step, "method 'click'");
        viewNextStep = view;
        // The debouncing listener ignores repeated clicks that arrive in quick succession, so a
        // fast double tap triggers click once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        SealApplyForActivity2 target = this.target;
        // A second unbind finds target already null and throws instead of passing silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTotalPage = null;
        target.mCurrentPage = null;
        target.mContractName = null;
        target.mYViewPager = null;
        target.clBottomActionLayout = null;

        // Removing the listener stops the button from keeping a reference to the activity through
        // the anonymous handler.
        viewNextStep.setOnClickListener(null);
        viewNextStep = null;
    }
}
